/*
 * WebChromeClient that hands a page's file-selection request to the host through
 * FileChooserCallback. With no callback it falls back to the inherited behaviour; with one it
 * passes the result callback on and claims the request.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient：把网页的选择文件请求交给宿主
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private final FileChooserCallback fileChooserCallback;

    public ProgressWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Without a host callback the inherited WebChromeClient handling applies.
        if (fileChooserCallback == null) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // Returning true tells WebView that the host now owns filePathCallback and must eventually
        // deliver a result to it, passing null when the user cancels.
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        return true;
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> callback, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> callback);
    }
}
