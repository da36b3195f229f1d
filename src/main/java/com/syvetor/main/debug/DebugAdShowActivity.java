/*
 * A debug screen that loads a page into a pull-to-refresh web view. Separately, it has
 * BaseWebInterface load two ads natively, then shows both ten seconds later. It acts as the
 * WebHost for that interface, supplying itself as the activity, the ad container and the web
 * view's screen location; the other host callbacks do nothing or return null. The two JSON objects
 * built in initView are reused for both the load and the later show calls.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainThread;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebHost {
    /**
     * Handed to BaseWebInterface through getFeedAdContainer().
     */
    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        // 加载H5
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        // The decoded URL goes both to loadUrl and to the tracking SDK's loadUrl2.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        /**
         * 神策H5全埋点插件SDK JS与Native交互补充
         */
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // This activity is passed both as the first argument and as the WebHost.
        BaseWebInterface bwi = new BaseWebInterface(this, webView, this);
        // 另外使用 BaseWebInterface 方案调取广告，不经过H5
        try {
            // 走原生流程加载
            JSONObject adJson = new JSONObject();
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),358);
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),400);
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),60);
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),0);
            adJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),150);
            // Loading starts now; showing waits for the delayed task below.
            bwi.loadAdView(adJson);

            JSONObject secondAdJson = new JSONObject();
            secondAdJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),359);
            secondAdJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),400);
            secondAdJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),60);
            secondAdJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),150);
            secondAdJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),300);
            bwi.loadAdView(secondAdJson);
            // After 10 * 1000 ms both ads are shown with the same objects used to load them; if
            // the first show throws, the second is skipped and the exception is printed.
            MainThread.postDelayed(() -> {
                try {
                    bwi.showAdView(adJson);
                    bwi.showAdView(secondAdJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 10 * 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void close() {

    }

    @Override
    public void reload() {

    }

    @Override
    public void updateTipStatus(int tipStatus) {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void setActionButtons(String str) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void enableOnBackPressed(boolean visible) {

    }

    @Override
    public void enableOnResumeOnPause(boolean visible) {

    }

    @Override
    public void enablePullToRefresh(boolean visible) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to (0, 0) when the view has not been bound yet, i.e. before initView.
        int []lo = new int[]{0, 0};
        if (pullToRefreshWebView == null) {
            return lo;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }
}
