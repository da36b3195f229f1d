package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录回调: 微信的响应, 授权结果, 服务器登录结果
 */
public interface IWxCallback {

    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);
}
