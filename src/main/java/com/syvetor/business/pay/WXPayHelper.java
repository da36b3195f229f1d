/*
 * Starts a WeChat pay request and turns WeChat's answer into a (status, message) pair. startWxPay
 * stores the caller's PayCallback on the WXPayManager singleton before sending, so the entry
 * activity can later fetch it, run parseResp and report the result. postPayEvent then broadcasts
 * the same pair as a PayEvent. On both early failure paths the callback is answered at once with
 * UNKNOWN and then cleared.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WXPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayHelper {
    public static void startWxPay(final Activity activity, AppWXPayBean entity, final PayCallback callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, entity.appId, false);
        int wxSdkVersion = api.getWXAppSupportAPI();
        // The installed WeChat app reports the API level it supports. Below the SDK's pay
        // threshold, the caller gets UNKNOWN with a decoded message, the user sees a toast, and no
        // request is sent.
        if (wxSdkVersion < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            callBack.onPayResult(Pair.create(
                    PayEvent.Status.UNKNOWN,
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {})));
            // Drops any callback left over from an earlier payment, because this one has already
            // been answered directly.
            WXPayManager.getInstance().setCallback(null);
            ToastUtils.showToast(
                    activity,
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
            return;
        } else {
            // This must happen before sendReq, because the answer arrives later through the entry
            // activity, which reads the callback from the manager.
            WXPayManager.getInstance().setCallback(callBack);
        }

        // Copies the server-prepared order fields one to one; packageStr maps to packageValue and
        // timestamp to timeStamp.
        PayReq request = new PayReq();
        request.appId = entity.appId;
        request.partnerId = entity.partnerId;
        request.prepayId = entity.prepayId;
        request.packageValue = entity.packageStr;
        request.nonceStr = entity.nonceStr;
        request.timeStamp = entity.timestamp;
        request.sign = entity.sign;
        boolean sendResult = api.sendReq(request);
        // When sendReq reports that the request was not handed over, the registered callback is
        // answered here with UNKNOWN and then removed.
        if (!sendResult) {
            WXPayManager.getInstance().getCallback().onPayResult(Pair.create(
                    PayEvent.Status.UNKNOWN,
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {})));
            WXPayManager.getInstance().setCallback(null);
        }
    }

    /**
     * Only pay responses are decoded by errCode: 0 gives SUCCESS, -1 gives FAIL, -2 gives CANCEL,
     * and each comes with a decoded message. Any other code gives UNKNOWN. For example, errCode -2
     * yields (CANCEL, decoded cancel text).
     */
    public static Pair<Integer, String> parseResp(BaseResp resp) {
        int status = PayEvent.Status.UNKNOWN;
        String msg = StringDecoder.decode(
                new byte[] {},
                new byte[] {});
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                switch (resp.errCode) {
                    case 0:
                        status = PayEvent.Status.SUCCESS;
                        msg = StringDecoder.decode(
                                new byte[] {},
                                new byte[] {});
                        break;
                    case -1:
                        status = PayEvent.Status.FAIL;
                        msg = StringDecoder.decode(
                                new byte[] {},
                                new byte[] {});
                        break;
                    case -2:
                        status = PayEvent.Status.CANCEL;
                        msg = StringDecoder.decode(
                                new byte[] {},
                                new byte[] {});
                        break;
                    default:
                        status = PayEvent.Status.UNKNOWN;
                        // For an unknown code, WeChat's own error text is preferred; a decoded
                        // fallback is used only when errStr is null or empty.
                        msg = null == resp.errStr || "".equals(resp.errStr) ? StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}) : resp.errStr;
                }
                break;
            // Responses of another type keep the default message set before the switch.
            default:
                status = PayEvent.Status.UNKNOWN;
        }

        return Pair.create(status, msg);
    }

    /**
     * extra is left unset; subscribers get only the status code and message.
     */
    public static void postPayEvent(int errCode, String msg) {
        PayEvent event = new PayEvent();
        event.errCode = errCode;
        event.errMsg = msg;

        EventBus.getDefault().post(event);
    }
}
