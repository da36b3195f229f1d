package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * SDK 网页的 JS 接口基类
 */
public class BaseWebInterface {

    protected final Context context;
    private final WeakReference<WebView> webViewReference;
    private final WeakReference<WebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, WebViewContainer container) {
        this.context = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    public WebViewContainer getContainer() {
        return containerReference.get();
    }
}
