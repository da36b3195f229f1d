package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果：状态（PayEvent.Status）与提示文字
 */
public interface PayCallback {
    void onPayResult(Pair<Integer, String> result);
}
