// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.1.x): a layout holding a header, the content and a footer that refreshes on a pull down and loads more on a pull up.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected RefreshState mState = RefreshState.None;
    /** The state asked for but not reached yet; every real state change overwrites it. */
    protected RefreshState mViceState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = true;
    protected boolean mEnableLoadMoreWhenContentNotFull = true;
    /**
     * Stored by its setter but read nowhere in this stub, unlike the library, where it keeps the
     * footer following the content once no more data is set.
     */
    protected boolean mEnableFooterFollowWhenNoMoreData;
    protected int mFloorDuration = 1000;
    protected int mReboundDuration = 300;
    /** Set while attached to a window. */
    protected Handler mHandler;
    protected RefreshKernel mKernel = new Kernel();
    protected float mLastTouchX;
    protected int mSpinner;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;
    protected float mDragRate = 0.5f;
    protected ValueAnimator reboundAnimator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private boolean mHeaderInitialized;
    private boolean mHeaderNeedTouchEvent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private SimpleMultiPurposeListener mMultiListener;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private boolean mDragDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(100);
        mFooterHeight = dp(60);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderInitialized = false;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    public void setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mEnableFooterFollowWhenNoMoreData = enabled;
    }

    public void setDragRate(float rate) {
        mDragRate = rate;
    }

    public void setReboundDuration(int duration) {
        mReboundDuration = duration;
    }

    /** Header height in dp. */
    public void setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        if (mHeaderInitialized) {
            initHeader();
        }
        requestLayout();
    }

    @Override
    public void setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        if (mHeaderInitialized) {
            initHeader();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        mMultiListener = listener;
    }

    /** Starts a refresh as if the header had been pulled and released; false if the layout is busy or refresh is off. */
    public boolean autoRefresh() {
        // This stub jumps straight to RefreshReleased and the open animation. The library's
        // autoRefresh first animates a pull of the header past its height, so the pull states and
        // header moves are seen before the release.
        if (mState != RefreshState.None || mHeader == null || !isEnableRefreshOrLoadMore(mEnableRefresh)) {
            return false;
        }
        startRefresh();
        return true;
    }

    /**
     * Here the finish starts at once. The library's no-argument finishRefresh waits until a short
     * minimum time has passed since refreshing began.
     */
    public RefreshLayout finishRefresh() {
        return finish(RefreshState.Refreshing, RefreshState.RefreshFinish, mHeader);
    }

    public RefreshLayout finishLoadMore() {
        return finish(RefreshState.Loading, RefreshState.LoadFinish, mFooter);
    }

    /** Ends a running refresh or load: the header or footer keeps its finished look a while, then the spinner goes back. */
    private RefreshLayout finish(RefreshState running, RefreshState finished, RefreshInternal internal) {
        if (mState != running) {
            return this;
        }
        mKernel.setState(finished);
        Runnable back = new Runnable() {
            @Override
            public void run() {
                animSpinner(0, mReboundDuration, RefreshState.None);
            }
        };
        int delay = internal.onFinish(this, true);
        if (mHandler != null) {
            mHandler.postDelayed(back, delay);
        } else {
            back.run();
        }
        return this;
    }

    protected boolean isEnableRefreshOrLoadMore(boolean enable) {
        return enable && isEnabled();
    }

    protected void setViceState(RefreshState state) {
        mViceState = state;
    }

    private void initHeader() {
        mHeaderInitialized = true;
        mHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate) - mHeaderHeight);
    }

    private void startRefresh() {
        mKernel.setState(RefreshState.RefreshReleased);
        mHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        animSpinner(mHeaderHeight, mReboundDuration, RefreshState.Refreshing);
    }

    private void release() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                mKernel.setState(RefreshState.LoadReleased);
                mFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
                animSpinner(-mFooterHeight, mReboundDuration, RefreshState.Loading);
                break;
            case ReleaseToTwoLevel:
                mKernel.startTwoLevel(true);
                break;
            case PullDownToRefresh:
                mKernel.setState(RefreshState.PullDownCanceled);
                animSpinner(0, mReboundDuration, RefreshState.None);
                break;
            case PullUpToLoad:
                mKernel.setState(RefreshState.PullUpCanceled);
                animSpinner(0, mReboundDuration, RefreshState.None);
                break;
            default:
                animSpinner(0, mReboundDuration, null);
                break;
        }
    }

    /** Moves the spinner to end in duration ms, then sets endState (if not null). */
    private void animSpinner(int end, int duration, final RefreshState endState) {
        ValueAnimator old = reboundAnimator;
        reboundAnimator = null;
        if (old != null) {
            old.cancel();
        }
        if (duration <= 0 || end == mSpinner) {
            mKernel.moveSpinner(end, false);
            if (endState != null) {
                mKernel.setState(endState);
            }
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mKernel.moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (reboundAnimator == animation) {
                    reboundAnimator = null;
                    if (endState != null) {
                        mKernel.setState(endState);
                    }
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
    }

    private View getContentView() {
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(View content, boolean down) {
        if (down) {
            return mHeader != null && isEnableRefreshOrLoadMore(mEnableRefresh) && !content.canScrollVertically(-1);
        }
        return mFooter != null && isEnableRefreshOrLoadMore(mEnableLoadMore) && !content.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || content.canScrollVertically(-1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        View content = getContentView();
        boolean twoLevel = mState == RefreshState.TwoLevel;
        if (content == null || reboundAnimator != null || (twoLevel && mHeaderNeedTouchEvent)
                || (!twoLevel && !mDragging && mState != RefreshState.None)) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = e.getY();
                mLastTouchX = e.getX();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mTouchY;
                mLastTouchX = e.getX();
                if (!mDragging) {
                    if (Math.abs(dy) < mTouchSlop) {
                        return super.dispatchTouchEvent(e);
                    }
                    if (twoLevel) {
                        if (dy < 0) {
                            mKernel.startTwoLevel(false);
                        }
                        return true;
                    }
                    if (!canPull(content, dy > 0)) {
                        return super.dispatchTouchEvent(e);
                    }
                    mDragging = true;
                    mDragDown = dy > 0;
                    mTouchY = e.getY();
                    dy = 0;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                // Here the drag maps to the spinner linearly and stops hard at the max drag
                // height. The library eases the spinner toward that max on a damping curve once
                // the pull passes the header height.
                int spinner = (int) (dy * mDragRate);
                if (mDragDown) {
                    spinner = Math.max(0, Math.min(spinner, (int) (mHeaderHeight * mHeaderMaxDragRate)));
                } else {
                    spinner = Math.min(0, Math.max(spinner, -(int) (mFooterHeight * mFooterMaxDragRate)));
                }
                mKernel.moveSpinner(spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            // Pointer-down and pointer-up events fall through here, so only the first pointer's y
            // is tracked. The library recomputes its touch position from all pointers when one is
            // added or lifted.
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            if (mHeader != null && child == mHeader.getView()) {
                if (mHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                    child.measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
            } else if (mFooter != null && child == mFooter.getView()) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
            } else {
                int innerHeight = height - getPaddingTop() - getPaddingBottom();
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                int headerTop = mHeader.getSpinnerStyle() == SpinnerStyle.Translate ? top - h : 0;
                child.layout(left, headerTop, left + w, headerTop + h);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        if (mHeader != null && !mHeaderInitialized) {
            initHeader();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The library also adds a default header and footer here when none is set. This stub
        // leaves them null, so canPull refuses every pull until setRefreshHeader or
        // setRefreshFooter is called.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public void setState(RefreshState state) {
            RefreshState old = mState;
            if (old == state) {
                return;
            }
            mState = state;
            mViceState = state;
            if (mHeader != null) {
                mHeader.onStateChanged(SmartRefreshLayout.this, old, state);
            }
            if (mFooter != null) {
                mFooter.onStateChanged(SmartRefreshLayout.this, old, state);
            }
            if (mMultiListener != null) {
                mMultiListener.onStateChanged(SmartRefreshLayout.this, old, state);
            }
            if (state == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            } else if (state == RefreshState.Loading && mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            } else if (state == RefreshState.None && mSpinner != 0 && reboundAnimator == null) {
                animSpinner(0, mReboundDuration, null);
            }
        }

        @Override
        public void moveSpinner(int spinner, boolean isDragging) {
            if (isDragging && spinner > 0 && (mState == RefreshState.None
                    || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh)) {
                setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (isDragging && spinner < 0 && (mState == RefreshState.None
                    || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad)) {
                setState(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            mSpinner = spinner;
            View content = getContentView();
            if (content != null) {
                content.setTranslationY(spinner);
            }
            if (mHeader != null && spinner >= 0) {
                if (mHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                    mHeader.getView().setTranslationY(spinner);
                }
                float percent = spinner * 1f / mHeaderHeight;
                int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
                mHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDrag);
                if (mMultiListener != null) {
                    mMultiListener.onHeaderScrolled(mHeader, isDragging, percent, spinner, mHeaderHeight, maxDrag);
                }
            }
            if (mFooter != null && spinner <= 0) {
                mFooter.getView().setTranslationY(spinner);
                mFooter.onMoving(isDragging, -spinner * 1f / mFooterHeight, -spinner, mFooterHeight,
                        (int) (mFooterHeight * mFooterMaxDragRate));
            }
        }

        @Override
        public void requestFloorDuration(int duration) {
            mFloorDuration = duration;
        }

        @Override
        public void requestTouchEventFor(RefreshInternal internal, boolean request) {
            if (internal == mHeader) {
                mHeaderNeedTouchEvent = request;
            }
        }

        @Override
        public void startTwoLevel(boolean open) {
            if (open) {
                setState(RefreshState.TwoLevelReleased);
                animSpinner(getMeasuredHeight(), mFloorDuration, RefreshState.TwoLevel);
            } else if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
                setState(RefreshState.TwoLevelFinish);
                animSpinner(0, mFloorDuration, RefreshState.None);
            }
        }
    }
}
