package com.syvetor.business.pay.wxpay;

/**
 * 保存当前这笔微信支付的结果回调，直到微信返回结果
 */
public class WXPayManager {
    private static volatile WXPayManager instance;

    private PayCallback callback;

    private WXPayManager() {
    }

    public static WXPayManager getInstance() {
        if (instance == null) {
            synchronized (WXPayManager.class) {
                if (instance == null) {
                    instance = new WXPayManager();
                }
            }
        }
        return instance;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
