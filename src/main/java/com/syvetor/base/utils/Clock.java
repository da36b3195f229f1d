/*
 * Singleton that returns the current time in milliseconds by delegating each call to TimeProvider.
 */
package com.syvetor.base.utils;

/**
 * BaseActivity 使用的名字，时间来自 {@link TimeProvider}
 */
public class Clock {

    private static final Clock INSTANCE = new Clock();

    public static Clock getInstance() {
        return INSTANCE;
    }

    public long now() {
        return TimeProvider.getInstance().getCurrentTime();
    }
}
