package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

/**
 * 可下拉刷新的 BaseWebView
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    private View refreshContent;
    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /**
     * 替换刷新的内容（如 WebView 渲染进程崩溃后新建的 WebView）
     */
    public void setRefreshContent(View content) {
        if (refreshContent != null) {
            removeView(refreshContent);
        }
        refreshContent = content;
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onRefreshComplete() {
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
