package com.syvetor.business.utils;

import android.app.Activity;

/**
 * 记录用户最近离开的页面；由 {@link ActivityTracker} 在页面暂停时告知
 */
public class PageTracker {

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

    void onPaused(Activity activity) {
        lastPageName = activity.getClass().getSimpleName();
        lastPageClass = activity.getClass().getName();
    }
}
