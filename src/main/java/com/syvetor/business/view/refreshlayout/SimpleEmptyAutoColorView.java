/*
 * Default EmptyView that switches among three child views from one inflated layout: a loading
 * view, a no-data view and an error view. Each state method makes exactly one of them visible and
 * hides the other two, so the last call decides what is shown. The error view doubles as the retry
 * target.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

/**
 * 默认的空页面：加载中 / 无数据 / 加载失败（可重试）
 */
public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;
    private final View emptyView;
    private final View errorView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        // The children are looked up right after inflation, and the fields are final, so a layout
        // missing one of the three ids leaves a null field that the state methods would then
        // dereference.
        LayoutInflater.from(context).inflate(R.layout.business_simple_empty_view, this);
        loadingView = findViewById(R.id.empty_loading_view);
        emptyView = findViewById(R.id.empty_no_data_view);
        errorView = findViewById(R.id.empty_error_view);
    }

    /**
     * The listener goes on the whole error view, so a tap anywhere on it counts as a retry.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        errorView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
