/*
 * Receives WeChat's pay response. An API built with the app's WeChat id routes the launching
 * intent, or a later one, to onResp. onResp hands the parsed result to the pending PayCallback,
 * shows a toast, posts a PayEvent and clears the callback. When no callback is pending, it only
 * toasts WeChat's error text for pay responses. The activity finishes afterwards in every case.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.WXPayHelper;
import com.syvetor.business.utils.AppDialogHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppKeys;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, AppKeys.wechatAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the API handles it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {

    }
    @Override
    public void onResp(BaseResp resp) {
        if (WXPayManager.getInstance().getCallback() != null) {
            Pair<Integer, String> result = WXPayHelper.parseResp(resp);
            WXPayManager.getInstance().getCallback().onPayResult(result);
            // Uses the application context because this activity finishes at the end of onResp.
            ToastUtils.showToast(AppDialogHelper.getApplication(), result.second);

            WXPayHelper.postPayEvent(result.first, result.second);
            // Clearing the callback after use means a later response cannot reach this payment's
            // callback a second time.
            WXPayManager.getInstance().setCallback(null);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ToastUtils.showToast(this, resp.errStr);
        }
        finish();
    }
}
