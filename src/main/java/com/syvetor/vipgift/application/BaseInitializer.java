/*
 * Base for startup initializers: each keeps the Application it was built with and does its work in
 * initSdk.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

/**
 * 初始化链的基类
 */
public abstract class BaseInitializer {

    protected final Application application;

    public BaseInitializer(Application application) {
        this.application = application;
    }

    public abstract void initSdk();
}
