/*
 * Hosts a pull-to-refresh WebView together with a loading indicator, an error view and a feed-ad
 * container, and acts as the WebHost that the JavaScript bridge calls back into. Callers first
 * bind a bridge with setWebInterface, then call loadWithExtras or loadUrl. Both store the target
 * and go through reloadPage, which shows the loading state, arms a 30-second timeout on a
 * main-thread handler, and either posts JSON or loads the URL with headers. The flags pageLoaded,
 * loadFailed and timedOut are shared by reloadPage, the timeout task and the WebView and chrome
 * clients, and onPageFinished reads loadFailed to choose between the page and the error view.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.ProgressWebChromeClient;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.GlobalFlag;
import unnamed.LogUtil;
import unnamed.ViewUtils;

/**
 * The chrome client is built with this view as its file-chooser callback, and both chooser methods
 * pass the request on to fileChooserListener when one is set.
 */
public class QuanWebView extends RelativeLayout implements WebHost,ProgressWebChromeClient.FileChooserCallback {

    /**
     * Taken from refreshWebView on first setup and replaced in onRenderProcessGone; release sets
     * it to null, which most methods check before use.
     */
    protected BaseWebView webView;
    protected CommonPullToRefreshWebView refreshWebView;
    protected CommonErrorView errorView;
    protected View loadingView;
    protected View gameLoadingView;
    protected String url;

    private ViewGroup contentContainer;
    protected FeedAdContainerView feedAdContainer;
    protected BaseWebInterface webInterface;
    protected Handler handler;
    private String extraParams;

    private RefreshListener refreshListener;
    private LoadedListener loadedListener;
    private ProgressWebChromeClient.FileChooserCallback fileChooserListener;
    private ResumePauseListener resumePauseListener;
    private ReloadLoginListener reloadLoginListener;
    private ScrollListener scrollListener;
    /**
     * Timeout task posted by reloadPage; when it runs it marks the load as timed out and failed,
     * stops the refresh and shows the error view.
     */
    protected Runnable reloadTask;

    protected final String tag = getClass().getSimpleName();

    /**
     * Delay before reloadTask runs, unless progress reaching 100 cancels it first.
     */
    protected final long timeoutMillis = 30_000L;

    protected boolean debugEnabled = GlobalFlag.getEnabled();
    /**
     * Set by onReceivedError, by progress updates while offline, or by the timeout task;
     * onPageFinished reads it and clears it after showing the error view.
     */
    protected boolean loadFailed = false;
    protected boolean timedOut = false;
    /**
     * Set only after a finish without failure; while true, reloadPage leaves the current page
     * visible instead of switching to the loading view.
     */
    protected boolean pageLoaded = false;
    /**
     * When true, reloadPage adds the base request params to both the body and the headers.
     */
    protected boolean includeDeviceInfo = true;
    /**
     * False routes reloadPage to WebView.loadUrl instead of posting a JSON body.
     */
    private boolean useJsonLoad = true; //是否需要json方式加载
    /**
     * Picks gameLoadingView over loadingView in showLoadingPage.
     */
    private boolean useGameLoading = false;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUseGameLoading(boolean useGameLoading) {
        this.useGameLoading = useGameLoading;
    }

    /**
     * The views, handler and timeout task are set up only here, after XML inflation, because
     * initViews needs findViewById on the inflated children; the constructors do nothing beyond
     * super.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();

        // Runs after initViews, so the handler and reloadTask exist by the time any load is
        // requested.
        initComponents();
    }

    private void initComponents() {
        initHandler();
        initReloadTask();
    }

    private void initHandler() {
        // Bound to the main looper so the timeout task can hide and show views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {
        errorView = findViewById(R.id.no_data_view);
        feedAdContainer = findViewById(R.id.ad_container_view);
        // Retry goes through reloadPage, which does nothing until a web interface has been set.
        errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        loadingView = findViewById(R.id.page_loading);

        gameLoadingView = findViewById(R.id.page_loading_game);

        refreshWebView = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts off; page script can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);

        initWebView();
    }

    /**
     * Also re-run after render-process recovery: the refreshable view is only fetched when webView
     * is null, so a replacement WebView assigned beforehand is the one that gets configured.
     */
    protected void initWebView() {
        if (webView == null) {
            webView = refreshWebView.getRefreshableView();
        }
        webView.setOverScrollMode(OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugEnabled);
        webView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the listener is told, refresh stops, and the pending timeout is
                // cancelled; if the timeout already fired, only the timedOut flag is cleared.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }

                    onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;

                    } else {

                        if (handler != null && reloadTask != null) {
                            handler.removeCallbacks(reloadTask);
                        }
                    }
                } else {
                    // Progress below 100 with no network marks the load failed, so onPageFinished
                    // will show the error view.
                    if (!DeviceInfoUtils.isNetworkAvailable(getContext())) {
                        loadFailed = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回true表示拦截，拦截之后需要自己处理
                if (WebViewHelper.handleUrl(getContext(), url)) {
                    return true;
                } else {
                    // Flags are cleared so that only the new page's own errors decide
                    // onPageFinished, and a later reloadPage shows the loading view again.
                    pageLoaded = false;
                    loadFailed = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheManager.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().interceptRequest(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                if (debugEnabled) LogUtil.withTag(tag).d(StringDecoder.decode(new byte[]{},new byte[]{}));

                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only sets the flag; the view switch happens in onPageFinished.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时拒绝加载
                handler.cancel();
            }


            // On success the WebView and refresh views are shown; on failure the error view is
            // shown and loadFailed is cleared so the next load starts clean. Example: going
            // offline mid-load sets loadFailed through onProgressChanged, so the error view
            // appears here.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!loadFailed) {
                    pageLoaded = true;

                    hideLoadingPage();
                    hideErrorView();
                    showWebView();
                    showRefreshView();

                } else {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();

                    loadFailed = false;
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                //埋点
                try {
                    JSONObject eventObj = new JSONObject();
                    eventObj.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                    eventObj.put(StringDecoder.decode(new byte[]{},new byte[]{}),detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}),eventObj);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // On API 26 and up, with the global flag enabled, the event is logged and toasted.
                // If the renderer was killed rather than crashed, a new BaseWebView is swapped
                // into the refresh layout, the current bridge is rebound, clients are reattached
                // through initWebView and the page is reloaded; returning true marks the loss as
                // handled.
                if (GlobalFlag.getEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    LogUtils.log(StringDecoder.decode(new byte[]{},new byte[]{}) + detail.didCrash());

                    ToastUtils.showToast(getContext(),StringDecoder.decode(new byte[]{},new byte[]{}) + detail.didCrash());

                    if (!detail.didCrash()) {
                        if(webView != null) webView = null;
                        webView = new BaseWebView(getContext());
                        refreshWebView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);// 初始化绑定jsinterface
                        initWebView();
                        reloadPage();
                        return  true;
                    }
                    return false;
                }
                // Without the flag or below API 26, the default handling applies.
                return super.onRenderProcessGone(view, detail);
            }
        });

        refreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshview) {

                // A pull reloads the page directly rather than through reloadPage, so no timeout
                // is armed and the loading view is not shown.
                if (webView != null) {
                    webView.reload();

                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        /**
         * 加入对文件下载的支持
         */
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The file name stays null when the header is empty or the marker is missing;
                // otherwise it is the rest of the header from nine characters past where the
                // marker starts.
                String fileName = null;

                if (!TextUtils.isEmpty(contentDisposition)) {
                    int begin = contentDisposition.indexOf(StringDecoder.decode(new byte[]{},new byte[]{}));
                    if (begin >= 0) {
                        fileName = contentDisposition.substring(begin + 9);
                    }
                }
                //这里的downloadFile方法需完成文件下载的工作。
                try {
                    webInterface.downloadFile(fileName, url);
                } catch (Exception e) {

                }
            }
        });

        // Only the new vertical offset t is forwarded to the outside listener.
        webView.setScrollListener(new BaseWebView.ScrollListener() {

            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(t);
                }
            }
        });
    }

    //设置下拉刷新监听
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView(){
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    /**
     * A null host makes this view itself receive the bridge callbacks.
     */
    public void resetWebInterface() {
        setWebInterface((WebHost) null);
    }

    /**
     * 设置WebView的JavaScript接口
     */
    public void setWebInterface(WebHost webHost) {
        if (webView == null) {
            return;
        }
        if (webHost == null) {
            webInterface = new BaseWebInterface(getContext(), webView,this);
        }else{
            webInterface = new BaseWebInterface(getContext(), webView, webHost);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void initReloadTask() {
        reloadTask = new Runnable() {
            @Override
            public void run() {
                // Both flags are set so that a late onPageFinished still shows the error view and
                // a late progress of 100 only clears timedOut.
                timedOut = true;
                loadFailed = true;

                //停止刷新
                if (refreshWebView != null) {
                    refreshWebView.onRefreshComplete();
                }

                //隐藏WebView
                hideWebView();
                hideLoadingPage();
                //显示网络错误提示页面
                showErrorView();
            }
        };
    }


    /**
     * 加载页面，可附加额外参数
     *
     * @param url         页面地址
     * @param extraParams JSON格式的额外参数
     */
    public void loadWithExtras(String url, String extraParams, boolean includeDeviceInfo) {
        this.url = url;
        this.useJsonLoad = true;
        this.includeDeviceInfo = includeDeviceInfo;
        this.extraParams = extraParams;
        reloadPage();
    }

    /**
     * extraParams is not cleared here, so values from an earlier loadWithExtras still feed into
     * the params that decide whether headers are sent.
     */
    public void loadUrl(String url, boolean includeDeviceInfo) {
        this.useJsonLoad = false;
        this.url = url;
        this.includeDeviceInfo = includeDeviceInfo;
        reloadPage();
    }


    /**
     * Does nothing unless both webView and webInterface are set; loadWithExtras, loadUrl, retry
     * and reload all rely on this method.
     */
    protected void reloadPage() {
        if (webView == null || webInterface == null) {
            return;
        }

        // The loading view is shown only while no page has finished successfully; otherwise the
        // current content stays visible during the reload.
        if (!pageLoaded) {
            //重置加载失败标记
            loadFailed = false;
            //显示加载对话框，隐藏WebView，隐藏错误提示
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        //停止刷新
        onRefreshComplete();

        //取消刷新超时时间，然后重置
        if (handler != null && reloadTask != null) {
            handler.removeCallbacks(reloadTask);
            handler.postDelayed(reloadTask, timeoutMillis);
        }


        try {
            JSONObject params = new JSONObject();
            HashMap<String, String> extraHeaders = new HashMap<String, String>();

            // Base params go into the body under one key and, as a JSON string, into a single
            // request header.
            if (includeDeviceInfo) {
                JSONObject baseParams = RequestParams.buildBaseParams(getContext().getApplicationContext());
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}), baseParams);
                extraHeaders.put(StringDecoder.decode(new byte[]{},new byte[]{}), RequestParams.buildBaseParams(getContext()).toString());
            }

            // Extra keys are merged at top level and overwrite any key of the same name. Invalid
            // JSON throws into the catch below, so nothing loads and only the timeout task ends
            // the loading state.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject jsonObject = new JSONObject(extraParams);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    Object value = jsonObject.get(name);
                    params.put(name, value);
                }
            }

            if (useJsonLoad) {
                WebViewHelper.postJsonToUrl(webView, url, params);
            } else {
                String json = params.toString();
                // The header map is sent unless the serialized params are empty or equal the
                // decoded constant; in that case a plain load is used.
                if(!TextUtils.isEmpty(json) && !json.equals(StringDecoder.decode(new byte[]{},new byte[]{}))){
                    webView.loadUrl(url, extraHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, extraHeaders);
                }else{
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

        } catch (Exception e) {
            //Do nothing
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    /**
     * Reloads directly, without params, timeout or loading view, unlike reload().
     */
    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewUtils.show(webView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    protected  void showRefreshView(){
        ViewUtils.show(refreshWebView);
    }

    protected void hideRefreshView() {
        ViewUtils.hide(refreshWebView);
    }

    @Override
    public void showLoadingPage() {
        // Only the view chosen by the flag is shown.
        if (useGameLoading){
            ViewUtils.show(gameLoadingView);//使用gameLoading
        }else {
            ViewUtils.show(loadingView);//使用原生loading
        }
    }

    private void hideGameLoading(){
        ViewUtils.hide(gameLoadingView);
    }

    @Override
    public void hideLoadingPage() {
        // The game loading view hides after a 500 ms delay posted on this view, and the native one
        // hides at once; both are hidden whichever mode is active.
        postDelayed(this::hideGameLoading, 500);
        ViewUtils.hide(loadingView);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshWebView != null) {
            refreshWebView.setEnableRefresh(enable);
        }
    }

    /**
     * This and the following WebHost methods with empty bodies do nothing in this view.
     */
    @Override
    public void close() {

    }

    @Override
    public void setActionButtons(String s) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    public void enableOnBackPressed(boolean bln) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean bln) {

    }

    @Override
    public void updateTipStatus(int i) {

    }

    /**
     * Forwarded only when a listener is set, as in enableOnResumeOnPause.
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if(reloadLoginListener != null) reloadLoginListener.onReloadLoginChanged(enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if(resumePauseListener != null) resumePauseListener.onResumePauseChanged(enable);
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public Activity getActivity() {
        return ActivityUtils.getActivityByContext(getContext());
    }

    @Override
    public void pullToRefresh() {
        if (refreshWebView != null) {
            refreshWebView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {

        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    /**
     * Returns null here; reloadPage reads the extraParams field instead.
     */
    protected JSONObject getExtraParams() {
        return null;
    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewUtils.hide(errorView);
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    /**
     * Goes through reloadPage, so it rearms the timeout and resends params, unlike reloadWebView.
     */
    @Override
    public void reload() {
        reloadPage();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Zeros are returned once release has cleared the refresh view.
        int[] location = {0,0};
        if (refreshWebView == null)
            return location;
        return refreshWebView.getWebViewLocationOnScreen();
    }

    public interface RefreshListener{
        void onRefresh();
    }

    public interface LoadedListener {
        void onLoaded();
    }

    public interface ResumePauseListener{
        void onResumePauseChanged(boolean enable);
    }

    public interface ReloadLoginListener{
        void onReloadLoginChanged(boolean enable);
    }

    public interface ScrollListener{
        void onScrollChanged(int y);
    }

    /**
     * 释放WebView相关资源
     */
    public void release() {
        if (refreshWebView != null) {
            refreshWebView.onRefreshComplete();
            refreshWebView.clearAnimation();
            refreshWebView = null;
        }

        //销毁WebView
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        //销毁JavaScript接口对象
        if (webInterface != null) {
            // The bridge is destroyed after the WebView, and both references are set to null so
            // the null checks elsewhere apply.
            webInterface.destory();
            webInterface = null;
        }
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }

        setLoadedListener(null);
        setFileChooserListener(null);

        // Progress and reload paths check the handler for null before using it.
        handler = null;
        reloadTask = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> callback, String acceptType) {
        if (fileChooserListener != null) {
            fileChooserListener.openFileChooserCallBack(callback, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> callback) {
        if (fileChooserListener != null) {
            fileChooserListener.showFileChooserCallBack(callback);
        }
    }

    public void setFileChooserListener(ProgressWebChromeClient.FileChooserCallback fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setReloadLoginListener(ReloadLoginListener reloadLoginListener) {
        this.reloadLoginListener = reloadLoginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Passes the host's lifecycle on to WebView.onResume and onPause while a WebView exists.
     */
    public void resumeWebView() {
        if(webView != null){
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if(webView != null){
            webView.onPause();
        }
    }
}
