/*
 * Static helpers that configure, track and tear down dsbridge WebViews. setupWebView applies
 * settings and registers the view in a class-wide list of weak references. setBlockNetworkImage
 * later walks that list to switch image loading on every live view, and both pass drop cleared
 * references while holding the class lock. handleUrl decides whether a URL stays in the WebView or
 * goes out through an Intent, using shouldSkipUrl to filter prefixes. The remaining helpers post a
 * JSON envelope, run script and detach and destroy a view.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DeviceInfoUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * 初始化WebView的各项设置
     */
    public static void setupWebView(Context context, DWebView webView, boolean isDebug) {
        // A null view, or a view that returns null settings, ends setup early, so such a view is
        // never registered or given the later settings.
        if (webView == null) {
            return;
        }

        // The debugging switch is a KitKat (API 19) API, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DWebView.setWebContentsDebuggingEnabled(isDebug);
        }
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) {
            return;
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);

        //配置图片能从网络加载
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // getDir with mode 0 creates or opens a private app directory, and its path becomes the
        // WebView database location, so context must be non-null here.
        final String dbPath = context.getDir(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0).getPath();
        settings.setDatabasePath(dbPath);
        settings.setGeolocationEnabled(true);
        // Registration happens before the remaining settings, and from then on
        // setBlockNetworkImage also reaches this view.
        WebViewHelper.registerWebView(webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop (API 21).
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeUnsafeJsInterfaces(webView);
        SensorsHelper.showWebView(webView);

        String st = settings.getUserAgentString();
        // The user agent is read after all settings are applied and handed to
        // DeviceInfoUtils.setChannel.
        DeviceInfoUtils.setChannel(st);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * 已注册的WebView弱引用列表
     */
    private static ArrayList<WeakReference<DWebView>> activeWebViews = null;

    /**
     * 增加一个可管理的WebView
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        // The static list is created lazily and is only read or changed under the class lock, so
        // registration and the image toggle never run over it together.
        synchronized (WebViewHelper.class) {
            if (activeWebViews == null) {
                activeWebViews = new ArrayList<WeakReference<DWebView>>();
            }

            // Dead entries are gathered first and removed after the loop, because removing during
            // a for-each would throw ConcurrentModificationException.
            List<WeakReference<DWebView>> temp = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> wr : activeWebViews) {
                if (wr == null) {
                    temp.add(wr);
                    continue;
                }

                DWebView old = wr.get();
                if (old == null) {
                    temp.add(wr);
                    continue;
                } else {
                    if (old == webView) {
                        // Registering a view that is already present returns at once, leaving the
                        // list unchanged, including any dead entries found so far.
                        return;
                    }
                }
            }

            activeWebViews.removeAll(temp);
            // For example, with [A, cleared] in the list, registering B removes the cleared entry
            // and leaves [A, B].
            activeWebViews.add(new WeakReference<DWebView>(webView));
        }
    }

    /**
     * 设置WebView是否加载图片
     *
     * @param block 如果为true表示不从网络加载图片
     */
    public static void setBlockNetworkImage(boolean block) {
        synchronized (WebViewHelper.class) {
            // If nothing was ever registered, the call does nothing, and views registered later do
            // not pick up the flag.
            if (activeWebViews == null) {
                //没有加入
                return;
            }

            List<WeakReference<DWebView>> temp = new ArrayList<WeakReference<DWebView>>();
            for (WeakReference<DWebView> wr : activeWebViews) {
                if (wr == null) {
                    temp.add(wr);
                    continue;
                }
                DWebView old = wr.get();
                if (old == null) {
                    temp.add(wr);
                    continue;
                }
                WebSettings st = old.getSettings();
                if (st != null) {
                    // Passing true stops images from being fetched over the network, and false
                    // allows it again.
                    st.setBlockNetworkImage(block);
                }
            }
            activeWebViews.removeAll(temp);
        }
    }

    /**
     * 低版本系统上移除存在安全问题的JS接口
     */
    public static void removeUnsafeJsInterfaces(WebView wv) {
        if (null == wv) {
            return;
        }

        // Only devices below API 17 remove these three named interfaces; from 17 on, the method
        // does nothing.
        if (Build.VERSION.SDK_INT < 17) {
            wv.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            wv.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            wv.removeJavascriptInterface(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Returns false only for URLs with either of the first two prefixes; skipped URLs and URLs
     * handed to an activity both return true.
     */
    public static boolean handleUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))
                || url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return false;
        }
        if (shouldSkipUrl(url)) {
            return true;
        }
        try {
            // The Intent pairs a decoded action with the parsed URL; if startActivity throws, for
            // example when no activity can handle it, the error is swallowed and the method still
            // returns true.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                    new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * A null URL counts as skipped; otherwise the URL is skipped when it starts with any of four
     * decoded prefixes.
     */
    private static boolean shouldSkipUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 以POST方式向url提交JSON数据
     */
    public static void postJsonToUrl(WebView wv, String url, JSONObject params) {
        // The envelope holds two keys set to 0 and a third carrying params; if a put throws, the
        // trace is printed and the partly filled object is still posted.
        JSONObject postObject = new JSONObject();
        try {
            postObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            postObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), 0);
            postObject.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 隐藏的字符集在本构建中为空，按 Android 的默认字符集编码
        byte[] postData = postObject.toString().getBytes();
        // The same URL and bytes are then passed to the Sensors tracking helper, so the post is
        // both performed and reported.
        wv.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(wv, url, postData);
    }

    /**
     * 从父view移除并销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The view is detached from its parent only on API 15 and above; on older devices it
            // is destroyed while still attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewParent vp = webView.getParent();
                if (vp != null) {
                    // The cast assumes the parent is a ViewGroup; any other parent type throws
                    // ClassCastException.
                    ViewGroup viewGroup = (ViewGroup) vp;
                    viewGroup.removeView(webView);
                }
            }
            // Child views are cleared before destroy is called.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void executeJavascript(BaseWebView webView, String js) {
        try {
            if (webView != null && js != null) {
                // The trimmed copy only decides emptiness, so "  " is skipped, while non-blank
                // script is run untrimmed as given.
                String trim = js.trim();
                if (!TextUtils.isEmpty(trim)) {
                    webView.evaluateJavascript(js);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * url是否包含指定的关键字
     */
    public static boolean isSpecialUrl(String url) {
        // A null URL gives false; otherwise the result is true when the URL contains either of two
        // decoded substrings.
        return url != null && (url.contains(StringDecoder.decode(new byte[]{},
                new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{},
                new byte[]{})));
    }

}
