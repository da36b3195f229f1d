/*
 * Process-wide holder for one MyWebViewCacheInterceptor. init builds the interceptor from a
 * Builder, and the two interceptRequest overloads forward WebView requests to it, returning null
 * until init has run.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.Collections;

/**
 * 全局的网页资源缓存入口
 */
public class WebViewCacheManager {
    private static volatile WebViewCacheManager instance;

    private MyWebViewCacheInterceptor interceptor;

    private WebViewCacheManager() {
    }

    /**
     * Double-checked locking on a volatile field creates the manager only once across threads.
     */
    public static WebViewCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManager.class) {
                if (instance == null) {
                    instance = new WebViewCacheManager();
                }
            }
        }
        return instance;
    }

    public synchronized void init(MyWebViewCacheInterceptor.Builder builder) {
        // Only the first init takes effect; later builders are ignored even when their settings
        // differ.
        if (interceptor == null) {
            interceptor = new MyWebViewCacheInterceptor(builder);
        }
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // A null request or URL returns null, so the WebView loads normally.
        if (interceptor == null || request == null || request.getUrl() == null) {
            return null;
        }
        return interceptor.interceptRequest(request.getUrl().toString(), request.getMethod(),
                request.getRequestHeaders());
    }

    public WebResourceResponse interceptRequest(String url) {
        if (interceptor == null) {
            return null;
        }
        // The plain-URL overload treats the request as a GET with no headers.
        return interceptor.interceptRequest(url, "GET", Collections.<String, String>emptyMap());
    }
}
