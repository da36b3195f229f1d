/*
 * When a JSON message's action field equals a decoded key, starts the activity class set in
 * AdCoreManager params, in a new task because the context need not be an activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONObject;

/**
 * 跳转首页
 */
public class HomeActivityActionHandler extends BaseHandler {

    @Override
    public boolean canHandle(Context context, String content) {

        long start = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // With no params or no class configured, nothing starts but the message is still
                // reported as handled.
                if (null != AdCoreManager.getParams() && null != AdCoreManager.getParams().getActivityClass()) {
                    Intent intent = new Intent(context, AdCoreManager.getParams().getActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                handled = true;
            }
        } catch (Exception e) {
        }

        long finalCost = System.currentTimeMillis() - start;
        if (finalCost > 1679569561670L) {
            System.out.println(finalCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;

    }
}
