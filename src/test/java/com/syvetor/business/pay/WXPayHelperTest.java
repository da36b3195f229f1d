/*
 * Covers WXPayHelper without the WeChat app installed. Starting a pay must answer at once with
 * status UNKNOWN and leave WXPayManager holding no callback. parseResp must map WeChat error codes
 * to PayEvent statuses.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WXPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXPayHelperTest {

    @Test
    public void payWithoutWeChatIsAnsweredUnknownAndLeavesNoPendingPay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wx-app";
        order.prepayId = "prepay-1";
        List<Pair<Integer, String>> results = new ArrayList<>();

        // The result list is checked right after the call, so the answer must arrive synchronously
        // on this thread.
        WXPayHelper.startWxPay(activity, order, results::add);

        assertEquals(1, results.size());
        assertEquals(PayEvent.Status.UNKNOWN, (int) results.get(0).first);
        // No callback stays registered, so a later WeChat answer finds nothing pending.
        assertNull(WXPayManager.getInstance().getCallback());
    }

    @Test
    public void weChatAnswerCodesMapToPayStatuses() {
        // Codes 0, -1 and -2 map to SUCCESS, FAIL and CANCEL; any other code, such as -5, gives
        // UNKNOWN and passes errStr through as the message.
        assertEquals(PayEvent.Status.SUCCESS, (int) WXPayHelper.parseResp(payResp(0, null)).first);
        assertEquals(PayEvent.Status.FAIL, (int) WXPayHelper.parseResp(payResp(-1, null)).first);
        assertEquals(PayEvent.Status.CANCEL, (int) WXPayHelper.parseResp(payResp(-2, null)).first);
        Pair<Integer, String> other = WXPayHelper.parseResp(payResp(-5, "unsupported"));
        assertEquals(PayEvent.Status.UNKNOWN, (int) other.first);
        assertEquals("unsupported", other.second);
    }

    private static PayResp payResp(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return resp;
    }
}
