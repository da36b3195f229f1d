package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayCallback;

import unnamed.LoginCallback2;
import unnamed.PageCallback;
import unnamed.UserSession;

public interface IAccountService extends IProvider {
    String getUserId();

    void setUserId(String userId);
    String getPhoneId();
    UserSession getSession();
    void logout();
    void loginWithCallback(LoginCallback2 loginCallback);
    void openLoginPage(Context context, PageCallback pageCallback);
    void bindAlipay(Context context, AlipayCallback alipayCallback);
}
