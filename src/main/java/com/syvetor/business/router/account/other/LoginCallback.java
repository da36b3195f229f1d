package com.syvetor.business.router.account.other;

public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();
}
