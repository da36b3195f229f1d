/*
 * Publishes account operations as an ARouter IProvider, so other modules reach them through the
 * router instead of a direct dependency. The operations cover user, phone and channel identifiers,
 * the session and token, login with a callback, logout, and Weixin and Alipay authorisation.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.LoginCallback2;
import unnamed.PageCallback;
import unnamed.UserSession;

public interface IAccountService extends IProvider {
    String getUserId();

    void setUserId(String userId);
    String getPhoneId();
    UserSession getUserSession();
    String getToken();
    void logout();
    void login(LoginCallback2 loginCallback);
    void authorizeWeixin(Context context, PageCallback pageCallback);
    void authorizeAlipay(Context context, AlipayAuthCallback alipayCallback);
    void setActivityChannel(String activityChannel);
    String getUserChannel();
}
