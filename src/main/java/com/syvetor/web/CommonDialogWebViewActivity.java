/*
 * Shows a web page inside a translucent dialog-style activity and tracks how its load went.
 * onCreate reads the parameters, builds the views and WebView, shows a loading indicator, arms a
 * 30-second timeout and sends the request through postUrlData. The hasError, loadSuccess and
 * timeout flags are shared by the WebView callbacks, the timeout runnable and the retry button,
 * and together decide whether the content, the loading dialog or the error view is visible. As a
 * WebHost it lets its caller close the dialog, reload it, and switch back-key and resume/pause
 * forwarding to the page.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebHost;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GlobalFlag;
import unnamed.LogUtil;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebHost {
    /**
     * Read once per instance; it gates debug logging and is passed on to
     * WebViewHelper.setupWebView.
     */
    private final boolean DEBUG = GlobalFlag.getEnabled();
    private final String TAG = this.getClass().getSimpleName();

    //载荷超时时长30S
    private final long LOAD_TIME_OUT = 30 * 1000;

    private View backgroundView;
    private ImageView closeButton;
    private BaseWebView contentWebView;
    private CommonErrorView carNoDataView;
    /**
     * Bound to the looper of the thread that constructs the activity, so the timeout runs there.
     * It is set to null in onDestroy, which is why later uses check it first.
     */
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;

    /**
     * Set by onReceivedError, by the timeout, and by a progress update while there is no network.
     * It is read when progress reaches 100 to choose between the content and the error view.
     */
    private boolean hasError = false;
    /**
     * True only after a load reached 100% without an error; onBackPressed hands the back key to
     * the page only while it is true.
     */
    private boolean loadSuccess = false;
    /**
     * Set by the timeout runnable so that a late 100% progress event leaves the error view in
     * place; that event then clears it.
     */
    private boolean timeout = false;

    /**
     * Intent extra keys read by initData; each is decoded once, when the class is initialised.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected boolean usePost;

    protected boolean withHead;

    //是否需要接管物理返回键
    protected boolean takeOverBackPressed;

    //是否允许回调pause和resume接口
    protected boolean callbackWhenResumAndPause;

    protected String data;

    protected String url;

    private BaseWebInterface webAppInterface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ARouter 的注入服务在没有路由表时找不到，由本页的注入器读取参数
        new CommonDialogWebViewActivity$$ARouter$$Autowired().inject(this);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData runs after the injector and reassigns url, data, usePost and withHead from the
        // Intent, with the two flags defaulting to true. takeOverBackPressed and
        // callbackWhenResumAndPause keep the injected values.
        initData();
        initTimeoutRunable();
        initView();

        hasError = false;
        showLoadingDialog();
        hideContentView();

        // Removing first leaves at most one pending timeout; it fires after 30000 ms unless
        // progress reaches 100 before then.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);

        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }


    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        //默认先设置成全透明
        backgroundView.getBackground().setAlpha(0);
        // Tapping the background layout, where no child consumes the touch, closes the dialog.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        closeButton = findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only proceeds while the WebView and its script interface exist. It resets
                // the flags, restores the loading state and restarts the 30-second timeout before
                // resending the same request.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = findViewById(R.id.dialog_webview);
        contentWebView.setBackgroundColor(0); //去掉WebView底色
        contentWebView.getBackground().setAlpha(0);
        //给WebView添加JS接口
        initWebViewInterface();
        //WebView的通用设置
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogUtil.withTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + newProgress);
                }
                // At 100% the close button appears and the background goes from alpha 0 to fully
                // opaque (255), whether the load succeeded or not.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // The timeout has already shown the error view; consuming the flag here stops
                    // this late completion from replacing it with the content.
                    if (timeout) {
                        timeout = false;
                        return;
                    }
                    if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        // An error seen during this load shows the retry view, and hasError is
                        // cleared so the next load starts clean.
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }
                    // Whatever the outcome, the pending timeout is cancelled so it cannot override
                    // this result.
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    //无网络时标记为加载出错
                    if (!DeviceInfoUtils.isNetworkAvailable(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    LogUtil.withTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // This only marks the failure; the views switch when progress reaches 100 or when
                // the timeout fires.
                hasError = true;

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // When WebViewHelper.handleUrl reports it handled the URL, nothing more is done.
                // Any other URL is loaded in this same WebView with the flags reset, and true is
                // returned so the WebView does not load it a second time.
                if (WebViewHelper.handleUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        // Passes this activity as the WebHost; destory() is called on this object in onDestroy.
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);

        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Sends the request for url either as a JSON POST or as a load carrying a string map,
     * depending on usePost.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;

        if (usePost) {
            JSONObject urlData = new JSONObject();
            try {
                // withHead adds the base request parameters under one key. The top-level keys of
                // data are then copied in and overwrite any key of the same name; for example
                // {"a":1,"b":{"c":2}} adds a and b unchanged. If data is not valid JSON, the
                // exception is printed and the request is still posted with whatever was added
                // before it.
                if (withHead) {
                    urlData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getApplicationContext()));
                }
                if (this.data != null && !TextUtils.isEmpty(this.data)) {
                    JSONObject dataJson = new JSONObject(this.data);
                    Iterator<String> iterator = dataJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        urlData.put(key, dataJson.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJsonToUrl(contentWebView, url, urlData);
        } else {
            // Without POST, the base params are sent in their string form and data as a raw
            // string, each under its own key; data is not parsed here.
            HashMap<String, String> urlData = new HashMap<>();
            if (withHead) {
                urlData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.buildBaseParams(getApplicationContext()).toString());
            }
            if (this.data != null && !TextUtils.isEmpty(this.data)) {
                urlData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.data);
            }
            // With withHead false and data empty, the map stays empty and the one-argument loadUrl
            // is used; otherwise the map is passed to the two-argument loadUrl.
            if (urlData.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, urlData);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, urlData);
            }
        }
    }

    private void initTimeoutRunable() {
        timeoutRunnable = new Runnable() {
            //加载超时处理
            @Override
            public void run() {
                if (DEBUG) {
                    LogUtil.withTag(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Raising timeout and hasError before switching the views lets a later 100%
                // progress event recognise the timeout instead of revealing the content.
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * The show/hide helpers only change visibility when it differs, and they do nothing once the
     * references are cleared in onDestroy. The WebView is hidden as INVISIBLE, keeping its layout
     * size, while the error view is removed with GONE.
     */
    private void showContentView() {
        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.VISIBLE) {
                contentWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideContentView() {
        if (contentWebView != null) {
            if (contentWebView.getVisibility() != View.INVISIBLE) {
                contentWebView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.VISIBLE) {
                carNoDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null) {
            if (carNoDataView.getVisibility() != View.GONE) {
                carNoDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the WebHost caller close the dialog, which plays the fade in finish().
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public void updateTipStatus(int tipStatus) {
        //空实现
    }

    @Override
    public void pullToRefresh() {
        //空实现
    }

    @Override
    public void enablePullToRefresh(boolean enablePullToRefresh) {
        //空实现
    }

    @Override
    public void onRefreshComplete() {
        //空实现
    }

    @Override
    public void setActionButtons(String buttons) {
        //空实现
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    /**
     * Lets the WebHost caller switch at runtime whether onResume and onPause notify the page,
     * replacing the value taken from the Intent.
     */
    @Override
    public void enableOnResumeOnPause(boolean enableOnResumeOnPause) {
        this.callbackWhenResumAndPause = enableOnResumeOnPause;
    }

    /**
     * Likewise switches at runtime whether onBackPressed hands the back key to the page.
     */
    @Override
    public void enableOnBackPressed(boolean enableOnBackPressed) {
        this.takeOverBackPressed = enableOnBackPressed;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enableUploadAdSdkStatistic) {
        //空实现
    }

    @Override
    public void showLoadingPage() {
        //空实现
    }

    @Override
    public void hideLoadingPage() {
        //空实现
    }

    @Override
    public void enableReloadWhenLogin(boolean enableReloadWhenLogin) {
        //空实现
    }

    /**
     * Resends the same request through postUrlData, which resets loadSuccess and hasError. Unlike
     * the retry button, it does not show the loading dialog or restart the timeout.
     */
    @Override
    public void reload() {
        postUrlData();
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the WebView's position relative to its window, or {0, 0} once the WebView has been
     * destroyed.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        int[] webViewLocation = {0, 0};
        if (contentWebView == null) {
            return webViewLocation;
        }
        contentWebView.getLocationInWindow(webViewLocation);
        return webViewLocation;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {
        //空实现
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    /**
     * Nulling the field makes repeated calls, from onDetachedFromWindow and again from onDestroy,
     * do nothing.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when forwarding is enabled is a script run in the page on each resume; onPause
        // mirrors this on each pause.
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.executeJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        // The page handles the back key only if takeover is enabled and the current page finished
        // loading without an error. While loading, or after an error or timeout, the activity's
        // normal back handling runs instead.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            //用户需要处理返回按钮的时机
            WebViewHelper.executeJavascript(contentWebView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        // Tears down the WebView, releases the script interface and the retry listener, and
        // removes the pending timeout so it cannot touch the views after destruction. handler and
        // timeoutRunnable are nulled, which the retry and progress code check for before using
        // them.
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if (carNoDataView != null) {
            carNoDataView.setOnRetryClickListener(null);
            carNoDataView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        // Plays the same fade pair as onCreate when the dialog closes.
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }
}
