/*
 * Single source of wall-clock time for the app, returning System.currentTimeMillis. getTime is an
 * alias for getCurrentTime, so both names give the same value.
 */
package com.syvetor.base.utils;

/**
 * 应用的时间来源
 */
public class TimeProvider {

    private static final TimeProvider INSTANCE = new TimeProvider();

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getTime() {
        return getCurrentTime();
    }
}
