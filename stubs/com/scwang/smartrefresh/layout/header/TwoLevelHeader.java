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
    protected int a;
    /** Max drag rate handed to the layout. */
    protected float c = 2.5f;
    /** Pull rate (spinner / header height) from which a release opens the second floor. */
    protected float d = 1.9f;
    /** Second floor enabled. */
    protected boolean f = true;
    /** Pull-to-close of the open second floor enabled. */
    protected boolean g = true;
    /** Open/close duration, ms. */
    protected int h = 1000;
    /** Header height. */
    protected int i;
    /** Wrapped refresh header. */
    protected RefreshInternal j;
    protected RefreshKernel k;
    private RefreshState state = RefreshState.None;

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Enables pull-to-close. */
    public void a(boolean enable) {
        g = enable;
    }

    /** Enables the second floor. */
    public void b(boolean enable) {
        f = enable;
    }

    /** Sets the floor rate. */
    public void b(float rate) {
        d = rate;
    }

    /** Sets the floor duration. */
    public void c(int duration) {
        h = duration;
    }

    /** Opens (true) or closes (false) the second floor. */
    public void c(boolean open) {
        if (k != null) {
            k.startTwoLevel(open);
        }
    }

    /** Closes the second floor. */
    public void f() {
        c(false);
    }

    /** Sets the wrapped refresh header, sized width x height. */
    public void a(RefreshHeader header, int width, int height) {
        if (j != null) {
            removeView(j.c());
        }
        j = header;
        addView(header.c(), new RelativeLayout.LayoutParams(width, height));
    }

    @Override
    public SpinnerStyle d() {
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void a(RefreshKernel kernel, int height, int extendHeight) {
        RefreshInternal header = j;
        if (header == null) {
            return;
        }
        if ((extendHeight + height) * 1.0f / height != c && i == 0) {
            i = height;
            j = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(c);
            j = header;
        }
        i = height;
        k = kernel;
        kernel.requestFloorDuration(h);
        kernel.requestTouchEventFor(this, !g);
        header.a(kernel, height, extendHeight);
    }

    /** Moves the wrapped header with the spinner. */
    protected void a(int offset) {
        if (a != offset && j != null) {
            a = offset;
            View view = j.c();
            if (j.d() == SpinnerStyle.Translate) {
                view.setTranslationY(Math.min(0, offset - view.getHeight()));
            }
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        a(offset);
        if (j != null) {
            j.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && k != null) {
            boolean pulling = state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh;
            if (f && percent >= d && pulling) {
                k.setState(RefreshState.ReleaseToTwoLevel);
            } else if (state == RefreshState.ReleaseToTwoLevel && (!f || percent < d)) {
                k.setState(percent >= 1 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (j != null) {
            j.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return j != null ? j.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        state = newState;
        super.onStateChanged(refreshLayout, oldState, newState);
        if (j != null) {
            j.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
