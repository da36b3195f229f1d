/*
 * A SmartRefreshLayout preset with CommonSmartRefreshHeaderView as header, pull-to-refresh on and
 * the layout's own load-more off. Callers register the project's listener types, which are wrapped
 * in the library's OnRefreshListener and OnLoadMoreListener and called back with this layout. The
 * wrappers read the stored fields when they fire, so subclasses can reuse those fields.
 * finishRefresh and finishLoadMore return this for chaining, and autoRefresh tries a second time
 * after forcing the state to None.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class VipgiftRefreshLayout extends SmartRefreshLayout {
    protected boolean isEnableRefresh = true;

    public VipgiftRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs from the constructor, so a subclass override of setEnableRefresh is called here before
     * that subclass's own field initialisers have run.
     */
    private void init() {
        /* 设置顶部的刷新 */
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        /* 设置下拉刷新的可用 */
        setEnableRefresh(isEnableRefresh);
        /* 设置没有更多数据的时候是否可以显示Footer */
        setEnableFooterFollowWhenNoMoreData(true);
        /* 关闭底部的刷新 */
        setEnableLoadMore(false);
        /* 关闭内容不满一页时加载更多 */
        setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * One object serves as both the refresh and the load-more listener; both setters can be
     * overridden, so a subclass decides how each role is wired.
     */
    public void setOnVipgiftRefreshLoadMoreListener(OnVipgiftRefreshLoadMoreListener listener) {
        setOnVipgiftRefreshListener(listener);
        setOnVipgiftLoadMoreListener(listener);
    }

    protected OnVipgiftRefreshListener onVipgiftRefreshListener;

    /**
     * 下拉刷新监听器
     */
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        onVipgiftRefreshListener = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reads the field when the refresh fires, so the listener stored last is the one
                // called, and it receives this layout rather than the library's RefreshLayout
                // argument.
                onVipgiftRefreshListener.onRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    public void setOnVipgiftLoadMoreListener(final OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                VipgiftRefreshLayout.this.onVipgiftLoadMoreListener.onLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        boolean ret = super.autoRefresh();
        // A false result means the base layout refused to start. Setting mState to None and
        // calling again lets the refresh begin even when an earlier refresh left the state
        // elsewhere.
        if (!ret) {
            mState = RefreshState.None;
            ret = super.autoRefresh();
        }
        return ret;
    }
}
