/*
 * Turns a JSON message with a matching action and a nested web object into an Intent for one of
 * two web view activities. Each nested field is copied into an extra under a decoded name, with
 * the optBoolean defaults shown. The scene and step codes are stored raw and also appended to the
 * URL through StatisticsUtils.appendSceneAdPath. SdkBridge.putPayload then adds the nested object
 * itself. Style 1 selects CommonWebViewStyle1Activity with two extras forced false, and any other
 * style selects CommonWebViewActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtils;

import org.json.JSONObject;

/**
 * webview
 */
public class WebViewActionHandler extends BaseHandler {

    @Override
    public boolean canHandle(Context context, String content) {

        long start = System.currentTimeMillis();
        // True only when the action matches, the nested object exists and startActivity returns
        // without throwing.
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject yields null when the key is absent or not an object, which the check
            // below treats as unhandled.
            JSONObject webJsonObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && webJsonObject != null) {
                // optInt defaults to 0, so a missing style opens CommonWebViewActivity.
                int style = webJsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), style);

                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String url = webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                // Each two-argument optBoolean uses its second argument when the key is absent or
                // not a boolean; here that is true.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

                String sceneCode = webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String stepCode = webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneCode);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), stepCode);

                // Despite its name, this holds the URL with the scene and step path appended, not
                // a page title.
                String title = StatisticsUtils.appendSceneAdPath(url, new SceneAdPath(sceneCode, stepCode));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);

                // setFlags replaces any earlier flags, leaving only NEW_TASK, which is needed to
                // start an activity from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The one-argument optBoolean defaults to false when the key is missing.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webJsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                SdkBridge.putPayload(intent, webJsonObject);
                // Written after putPayload, so this URL value wins if the payload uses the same
                // extra name.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                if (style == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // Forced false for style 1 whatever the JSON says. These values are written
                    // after the earlier extras, so they override any extra with the same name.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    webJsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // Failing to resolve the activity throws, the catch prints it, and the result
                // stays false.
                context.startActivity(intent);
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long finalCost = System.currentTimeMillis() - start;
        if (finalCost > 1679569561669L) {
            System.out.println(finalCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;

    }
}
