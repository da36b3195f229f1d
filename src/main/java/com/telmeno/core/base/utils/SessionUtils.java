/*
 * Gives one random UUID per process. It is fixed when the class loads and stays the same on every
 * call until the process restarts.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * 本次进程的会话 id
 */
public final class SessionUtils {

    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
