/*
 * Contract between an H5 page's script bridge and the Activity or view that shows the page.
 * Through it the bridge reads page context such as the title, ids, ad container and on-screen
 * position. It also drives the loading UI, closing, reloading and pull-to-refresh, and switches
 * optional host behaviours on or off.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载H5页面的宿主（Activity或View），供 BaseWebInterface 回调
 */
public interface WebHost {

    Activity getActivity();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void close();

    void reload();

    void updateTipStatus(int tipStatus);

    String getWebviewTitle();

    FeedAdContainerView getFeedAdContainer();

    String getPathId();

    String getPushArriveId();

    void setActionButtons(String buttons);

    void updateCoveredActionBar(JSONObject jsonObject);

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    int[] getWebViewLocationOnScreen();

    void pullToRefresh();

    void onRefreshComplete();
}
