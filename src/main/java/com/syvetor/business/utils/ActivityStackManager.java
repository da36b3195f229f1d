package com.syvetor.business.utils;

/**
 * LoginManager 使用的名字，即 {@link ActivityTracker}
 */
public class ActivityStackManager extends ActivityTracker {

    private ActivityStackManager() {
    }
}
