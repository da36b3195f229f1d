/*
 * A bridge-enabled web view that reports scroll changes to an optional listener. After running any
 * script passed to evaluateJavascript, it may run one extra script, but only while a global flag
 * is on and a stored property equals an expected value. That check runs once and its result is
 * cached for the life of the view.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.GlobalFlag;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {
    private ScrollListener scrollListener;

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public ScrollListener getScrollListener() {
        return this.scrollListener;
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public static interface ScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Null until the first evaluateJavascript call made with the flag on; after that the cached
     * result is reused even if the property changes.
     */
    private Boolean scriptAllowed;

    @Override
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script);
        if (GlobalFlag.getEnabled()) {
            if (scriptAllowed == null) {
                scriptAllowed = checkAllowed();
            }
            if (scriptAllowed) {
                super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private boolean checkAllowed() {
        String propertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String defaultValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        return TextUtils.equals(PropertyStore.getInstance().getProperty(propertyKey, defaultValue), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
