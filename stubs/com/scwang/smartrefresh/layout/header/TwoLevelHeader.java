// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout:1.1.x): a header behind the content that wraps a refresh header and opens a second floor on a long pull.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class TwoLevelHeader extends InternalAbstract implements RefreshHeader {
    /** Current spinner. */
    protected int mSpinner;
    /** Max drag rate handed to the layout. */
    protected float mMaxRage = 2.5f;
    /** Pull rate (spinner / header height) from which a release opens the second floor. */
    protected float mFloorRage = 1.9f;
    /** Second floor enabled. */
    protected boolean mEnableTwoLevel = true;
    /** Pull-to-close of the open second floor enabled. */
    protected boolean mEnablePullToCloseTwoLevel = true;
    /** Open/close duration, ms. */
    protected int mFloorDuration = 1000;
    /** Header height. */
    protected int mHeaderHeight;
    /** Wrapped refresh header. */
    protected RefreshInternal mRefreshHeader;
    protected RefreshKernel mRefreshKernel;
    private RefreshState state = RefreshState.None;

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Enables pull-to-close. */
    public void setEnablePullToCloseTwoLevel(boolean enable) {
        mEnablePullToCloseTwoLevel = enable;
    }

    /** Enables the second floor. */
    public void setEnableTwoLevel(boolean enable) {
        mEnableTwoLevel = enable;
    }

    /** Sets the floor rate. */
    public void setFloorRage(float rate) {
        mFloorRage = rate;
    }

    /** Sets the floor duration. */
    public void setFloorDuration(int duration) {
        mFloorDuration = duration;
    }

    /** Opens (true) or closes (false) the second floor. */
    public void openTwoLevel(boolean open) {
        if (mRefreshKernel != null) {
            mRefreshKernel.startTwoLevel(open);
        }
    }

    /** Closes the second floor. */
    public void finishTwoLevel() {
        openTwoLevel(false);
    }

    /** Sets the wrapped refresh header, sized width x height. */
    public void setRefreshHeader(RefreshHeader header, int width, int height) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), new RelativeLayout.LayoutParams(width, height));
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        RefreshInternal header = mRefreshHeader;
        if (header == null) {
            return;
        }
        if ((extendHeight + height) * 1.0f / height != mMaxRage && mHeaderHeight == 0) {
            mHeaderHeight = height;
            mRefreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRage);
            mRefreshHeader = header;
        }
        mHeaderHeight = height;
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        header.onInitialized(kernel, height, extendHeight);
    }

    /** Moves the wrapped header with the spinner. */
    protected void moveSpinner(int offset) {
        if (mSpinner != offset && mRefreshHeader != null) {
            mSpinner = offset;
            View view = mRefreshHeader.getView();
            if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.Translate) {
                view.setTranslationY(Math.min(0, offset - view.getHeight()));
            }
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        moveSpinner(offset);
        if (mRefreshHeader != null) {
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && mRefreshKernel != null) {
            boolean pulling = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
            if (mEnableTwoLevel && percent >= mFloorRage && pulling) {
                mRefreshKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (state == RefreshState.ReleaseToTwoLevel && (!mEnableTwoLevel || percent < mFloorRage)) {
                mRefreshKernel.setState(percent >= 1 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mRefreshHeader != null ? mRefreshHeader.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        // This stub only records the state and forwards it. The library's header also fades the
        // wrapped header out as the second floor opens and back in when it closes.
        super.onStateChanged(refreshLayout, oldState, newState);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
