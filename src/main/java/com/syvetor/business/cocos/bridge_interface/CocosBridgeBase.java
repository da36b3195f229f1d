/*
 * Keeps the page host a bridge handler was made for, and caches that host's Application in the
 * constructor, so getApplication() still works after destroy() drops the host and getActivity()
 * starts returning null.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.app.Application;

import unnamed.PageHost;

public abstract class CocosBridgeBase {

    protected PageHost mGamePage;
    private Application mApplication;

    public CocosBridgeBase(PageHost gamePage) {
        mGamePage= gamePage;
        mApplication = mGamePage.getActivity().getApplication();
    }

    protected Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    protected Application getApplication() {
        return mApplication;
    }

    public void destroy() {
        mGamePage = null;
    }


}
