/*
 * Extends the library TwoLevelHeader so that its content sits below a top padding. onInitialized
 * repeats the base setup. For a translating inner header, it pins that header to the bottom and
 * shifts this view up by its measured height less the padding. moveSpinner then slides the view
 * down with the drag offset, and never past its resting place. Both methods read topPadding, so
 * setTopPadding has to be called before the layout initializes this header.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class VipgiftTwoLevelHeaderContent extends TwoLevelHeader {


    /**
     * Pixel gap kept clear at the top. It is subtracted from the measured height in every
     * translation below.
     */
    private int topPadding;

    public VipgiftTwoLevelHeaderContent(Context context) {
        this(context, null);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftTwoLevelHeaderContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
        RefreshInternal header = mRefreshHeader;
        if (header == null) {
            return;
        }
        // Only when no header height is known yet and the layout's ratio differs from the wanted
        // rate. The inner header is detached while setHeaderMaxDragRate runs, then put back. For
        // example, height 200 with extendHeight 300 gives 2.5; if mMaxRage is also 2.5, this
        // branch is skipped.
        if ((extendHeight + height) * 1.0f / height != mMaxRage && mHeaderHeight == 0) {
            mHeaderHeight = height;
            mRefreshHeader = null;
            kernel.getRefreshLayout().setHeaderMaxDragRate(mMaxRage);
            mRefreshHeader = header;
        }
        // mRefreshKernel is still null only on the first initialization, so the header is pinned
        // and shifted once. Edit mode in the layout editor skips it.
        if (mRefreshKernel == null && header.getSpinnerStyle() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.getView().getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            header.getView().setLayoutParams(params);
            // Starts pulled up out of sight: a measured height of 300 with padding 40 gives a
            // translationY of -260.
            setTranslationY(-(getMeasuredHeight() - topPadding));
        }
        mHeaderHeight = height;
        mRefreshKernel = kernel;
        kernel.requestFloorDuration(mFloorDuration);
        kernel.requestTouchEventFor(this, !mEnablePullToCloseTwoLevel);
        header.onInitialized(kernel, height, extendHeight);
    }

    @Override
    protected void moveSpinner(int offset) {
        RefreshInternal header = mRefreshHeader;
        // A repeated offset is ignored, so identical drag events cause no relayout.
        if (mSpinner != offset && header != null) {
            mSpinner = offset;
            switch (header.getSpinnerStyle()) {
                // Scale keeps the header's top edge fixed and moves its bottom by the offset,
                // treating negative offsets as zero.
                case Scale:
                    View headerView = header.getView();
                    int left = headerView.getLeft();
                    int top = headerView.getTop();
                    int right = headerView.getRight();
                    int bottom = headerView.getTop() + Math.max(0, offset);
                    headerView.layout(left, top, right, bottom);
                    break;
                case Translate:
                    // For example, measured height 300, padding 40 and offset 100 give -160. An
                    // offset of 300 gives +40, which is clamped to 0, so the content never moves
                    // below its resting position.
                    offset = offset - (getMeasuredHeight() - topPadding);
                    offset = offset > 0 ? 0 : offset;
                    offset = offset > getMeasuredHeight() - topPadding  ? getMeasuredHeight() - topPadding : offset;
                    setTranslationY(offset);
                    break;
                default:
                    break;
            }
        }
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public boolean isTwoLevelEnabled() {
        return mEnableTwoLevel;
    }

    public float getFloorRate() {
        return mFloorRage;
    }
}
