/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package com.telmeno.core.base.utils;

/**
 * SDK 的当前时间
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
