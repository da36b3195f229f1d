/*
 * Exposes two JavaScript-callable methods to a WebView page under NAME_INTERFACE. reward sets the
 * shared static flag NativeAdLoader.rewarded to true and logs the page URL. close asks the
 * container passed to the constructor to close and logs the call. Page script invokes these, and
 * Android runs JavascriptInterface methods on a WebView background thread, not the UI thread.
 */
package com.telmeno.core.adcore.ad.loader.tuia;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseWebInterface;
import com.telmeno.core.base.common.WebViewContainer;

import unnamed.AppLog;
import unnamed.NativeAdLoader;

public class TuiAHdWebInterface extends BaseWebInterface {
    public static final String NAME_INTERFACE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public TuiAHdWebInterface(Context context, WebView webView, WebViewContainer container) {
        super(context, webView, container);
    }

    @JavascriptInterface
    public void reward(String webUrl) {
        final long sstart = System.currentTimeMillis();

        // This method only ever sets the flag to true and never clears it.
        NativeAdLoader.rewarded = true;
        AppLog.logInfo(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}) + webUrl);

        final long elapsed = System.currentTimeMillis() - sstart;
        if(elapsed > 1679569561573L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @JavascriptInterface
    public void close() {
        final long sstart = System.currentTimeMillis();

        WebViewContainer container = getContainer();
        // getContainer may return null, and then only the log call below runs.
        if(container != null){
            container.close();
        }

        AppLog.logInfo(NAME_INTERFACE, StringDecoder.decode(new byte[]{}, new byte[]{}));

        final long elapsed = System.currentTimeMillis() - sstart;
        if(elapsed > 1679569561573L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
