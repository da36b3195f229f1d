/*
 * Contract for the user module: the WeChat login result, a device-based login reported through
 * Volley listeners, the WeChat and Alipay binding state, and the attribution time.
 */
package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 用户模块: 微信 / 支付宝绑定信息, 用户归因时间
 */
public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    /** 以公共头里的设备信息登录 */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();

    /** 用户归因的时间 (毫秒) */
    long getUserAttributionTime();
}
