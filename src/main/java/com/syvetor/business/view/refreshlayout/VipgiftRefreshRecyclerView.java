/*
 * A VipgiftRefreshLayout that builds its own RecyclerView and drives it through a
 * BaseQuickAdapter. Pull-to-refresh stays with the layout, while load-more, the empty, loading and
 * error views and the no-more-data footer go through the adapter. initAttrs reads the XML
 * attributes that choose the layout manager and the default empty and load-more views, and
 * onFinishInflate then creates the RecyclerView and adds it as the content. Settings made before
 * setAdapter are kept in fields and applied again when the adapter arrives, so setters may come
 * before or after it. A scroll listener reports the reading position to an optional
 * UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /** 默认的LinearLayoutManager */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    /** 默认的GridLayoutManager */
    private static final int GRID_LAYOUT_MANAGER = 1;

    /**
     * Hides the parent's field of the same name. isEnableLoadMore is applied to the adapter in
     * setAdapter and setEnableLoadMore, never to the base layout.
     */
    private boolean isEnableRefresh = true;
    private boolean isEnableLoadMore = true;

    /** RecyclerView本身 */
    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    /** 内容为空的页面 */
    private EmptyView emptyView;
    /** 自定义加载更多 */
    private RefreshLoadMoreView loadMoreDataView;

    /** RecycelrView的布局管理器 */
    private RecyclerView.LayoutManager mLayoutManager;

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Whether the adapter shows the header or footer together with the empty view; these flags are
     * read from XML and applied again in setAdapter.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;

    private void initAttrs(AttributeSet attrs) {
        // Turns off the base layout's own load-more through super, which bypasses the override
        // below that only toggles the adapter.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Without attributes (construction from code), no empty view, no-more-data view or layout
        // manager is created here.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManagerType = ta.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean isNoMoreDataEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean isEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String commonHint = ta.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            ta.recycle();
            // An absent or empty hint falls back to the string from StringDecoder.decode.
            if(isNoMoreDataEnable){
                if (TextUtils.isEmpty(commonHint)) {
                    commonHint = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView=new RefreshLoadMoreView();
                loadMoreDataView.setNoMoreDataText(commonHint);
            }

            /* 设置空的占位图 */
            if (isEmptyEnable) {
                // The retry button runs the refresh path again: it shows the loading state and
                // then calls the stored refresh listener.
                emptyView=new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                    }
                });
            }

            // Only the linear type builds a manager here; any other value leaves mLayoutManager
            // null until setLayoutManager is called.
            if (layoutManagerType == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }


    @Override
    public void onFinishInflate() {
        // The RecyclerView is built and added before super.onFinishInflate, so it is already a
        // child when the base layout processes its children.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(params);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    if (lm instanceof LinearLayoutManager) {
                        // Near-top test: the first item is visible and its top lies within a third
                        // of the display height. On a 1800 px display the limit is 600 px, so a
                        // top of -200 reports top reached, while -700 falls through to position
                        // reporting.
                        if (((LinearLayoutManager) lm).findFirstVisibleItemPosition() == 0) {
                            View firstView = lm.findViewByPosition(0);
                            if (firstView != null && Math.abs(firstView.getTop()) < ScreenUtils2.getDisplayHeight() / 3) {
                                updateFlowNumCallback.onTopReached();
                            } else {
                                updateFlowNum(dy, updateFlowNumCallback);
                            }
                        } else {
                            updateFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void updateFlowNum(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                // A scroll upward reports only the direction; a scroll downward reports a 1-based
                // position.
                if (dy < 0) {
                    updateFlowNumCallback.onScrolledUp();
                } else {
                    int itemCount = adapter.getData().size();
                    if (itemCount > 0) {
                        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                        if (lm instanceof LinearLayoutManager) {
                            // For example, first visible 4 of 10 items gives onPositionChanged(5,
                            // 10). A position beyond the data size, as with header rows, is
                            // clamped to itemCount, and -1 (nothing visible) gives 0 and no
                            // callback.
                            int temp = ((LinearLayoutManager) lm).findFirstVisibleItemPosition() + 1;
                            temp = Math.min(temp, itemCount);
                            if (temp > 0) {
                                updateFlowNumCallback.onPositionChanged(temp, itemCount);
                            }
                        }
                    } else {
                        // An empty data list counts as top reached.
                        updateFlowNumCallback.onTopReached();
                    }
                }
            }
        });
        addView(recyclerView);

        super.onFinishInflate();
        /* 设置加载更多的样式 */
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    private UpdateFlowNumCallback updateFlowNumCallback;

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public interface UpdateFlowNumCallback {
        void onTopReached();

        void onPositionChanged(int index, int count);

        void onScrolledUp();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * After the manager is swapped, the adapter is bound to the RecyclerView again. Before
     * onFinishInflate the manager is only stored, and it is applied there.
     */
    public void setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            if (this.adapter != null) {
                this.adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    /**
     * 获取RecyclerView本身
     */
    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * 设置RecyclerView的上拉加载监听器
     */
    @Override
    public void setOnVipgiftLoadMoreListener(final OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        // Does not call super: the listener is hooked to the adapter's load-more. When no adapter
        // exists yet, setAdapter calls this method again.
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        if (adapter != null) {
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    /**
     * 设置RecyclerView的刷新监听器
     */
    @Override
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        // The parent stores this wrapper, so showLoadingRefresh and the retry button also go
        // through it and show loading before the caller's listener runs.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    /**
     * 设置RecyclerView运行自动刷新
     */
    @Override
    public boolean autoRefresh() {
        // Shows the empty view's loading state before the base layout's retry logic runs.
        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Completes the adapter's load-more, not the base layout's; finishOutsideLoadMore does the
        // latter.
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * Applies the stored flags, listener, empty view and load-more view to the adapter before
     * attaching it to the RecyclerView.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }
        this.adapter.setPreLoadNumber(3);//预加载，当从底部开始，滑动到倒数第 3 条时加载
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean isHeadAndEmptyEnable) {
        this.isHeadAndEmptyEnable = isHeadAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(isHeadAndEmptyEnable);
        }
    }

    public void setFootAndEmptyEnable(boolean isFootAndEmptyEnable) {
        this.isFootAndEmptyEnable = isFootAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    public void setLoadMoreView(RefreshLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }


    public void showNoMoreData() {
        if (adapter != null) {
            // The adapter switches its load-more view to the end state, which is the no-more-data
            // view configured in initAttrs or setLoadMoreView.
            adapter.loadMoreEnd();
        }
    }

    /**
     * 展示加载更多的失败
     */
    public void showLoadMoreFail(String failMessage) {
        // The message is set on the load-more view before the adapter switches to its fail state,
        // so the fail view shows the new text.
        if (loadMoreDataView != null) {
            loadMoreDataView.setFailPromptText(failMessage);
        }
        showLoadMoreFail();
    }

    /**
     * 展示加载更多的失败
     */
    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }


    /**
     * 设置RecyclerView使用下拉刷新、当前使用
     */

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean isEnableRefresh) {
        this.isEnableRefresh = isEnableRefresh;
        super.setEnableRefresh(isEnableRefresh);
        return this;
    }

    /**
     * 设置RecyclerView使用上拉加载更多、当前使用
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean isEnableLoadMore) {
        // Unlike the base method, this only records the flag and toggles the adapter;
        // setOutsideEnableLoadMore reaches the layout's own load-more.
        this.isEnableLoadMore = isEnableLoadMore;
        if (this.adapter != null) {
            this.adapter.setEnableLoadMore(isEnableLoadMore);
        }
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean isEnableLoadMore) {
        super.setEnableLoadMore(isEnableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    public void showLoadingRefresh() {
        showLoading();
        // Calls the wrapper stored by the parent, so with a listener registered showLoading runs
        // twice; with none, only the loading state is shown.
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onRefresh(VipgiftRefreshRecyclerView.this);
        }
    }

    public void showErrorPage(String networkError) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }

    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    public void closeDefaultAnimator() {
        // Zero durations make item adds, moves, removes and changes apply at once, and turning off
        // change animations stops the animation on item updates.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
