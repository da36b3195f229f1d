package com.telmeno.core.adcore.core;

/** 需要用户登录时 SDK 调用的接入方回调 */
public interface LoginRequiredCallback {
    void onLoginRequired();
}
