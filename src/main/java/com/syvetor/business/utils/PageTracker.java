package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录用户最近离开的页面；随 {@link ActivityTracker#register(Application)} 注册
 */
public class PageTracker implements Application.ActivityLifecycleCallbacks {

    private static final PageTracker INSTANCE = new PageTracker();

    private String lastPageName = "";
    private String lastPageClass = "";

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public String getLastPageName() {
        return lastPageName;
    }

    public String getLastPageClass() {
        return lastPageClass;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lastPageName = activity.getClass().getSimpleName();
        lastPageClass = activity.getClass().getName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
