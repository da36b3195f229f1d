package com.syvetor.vipgift.wxapi;

/**
 * 微信支付结果回调入口：微信按 <包名>.wxapi.WXPayEntryActivity 找到它
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
