/*
 * When the action field of a JSON message equals a decoded key, opens the withdraw screen through
 * the ISupportService that ServiceLocator returns and reports true. Malformed JSON, a null service
 * or a failing launch is printed and reported as false. Elapsed time is printed only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 提现页面-分发起跳proxy
 */
public class WithdrawActionHandler extends BaseHandler {

    @Override
    public boolean canHandle(Context context, String content) {

        long start = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // No other fields are read from the message; only the action decides what happens.
                ISupportService manager = ServiceLocator.getService(ISupportService.class);
                manager.launchWithdrawActivity(context);
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long finalCost = System.currentTimeMillis() - start;
        // The cost is printed with a decoded suffix only when it exceeds this fixed constant.
        if (finalCost > 1679569561669L) {
            System.out.println(finalCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;

    }
}
