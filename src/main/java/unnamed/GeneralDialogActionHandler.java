/*
 * Reads a JSON message and, when its action field equals a decoded key, builds a general dialog
 * request from a nested object. The request holds an int type, a title, and a scene and step pair
 * wrapped in SceneAdPath. It is passed to the ISupportService that ServiceLocator returns. Elapsed
 * time is printed only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * general dialog
 */
public class GeneralDialogActionHandler extends BaseHandler {

    @Override
    public boolean canHandle(Context context, String content) {

        long start = System.currentTimeMillis();
        // True only when the nested object exists and the launch returns; a matching action with
        // no nested object still yields false.
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject dialogObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (dialogObject != null) {
                    // Absent keys give 0 from optInt and an empty string from optString, so a
                    // sparse object still launches a dialog.
                    int type = dialogObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String title = dialogObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String sceneCode = dialogObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String stepCode = dialogObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    SceneAdPath path = new SceneAdPath(sceneCode, stepCode);
                    // If the lookup returns null, the call below throws, the catch prints it, and
                    // the result stays false.
                    ISupportService supportService = ServiceLocator.getService(ISupportService.class);
                    supportService.LaunchGeneralDialog(context, type, title, path);
                    handled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long finalCost = System.currentTimeMillis() - start;
        if (finalCost > 1679569561670L) {
            System.out.println(finalCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;

    }
}
