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
        if (k == null && header.d() == SpinnerStyle.Translate && !isInEditMode()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) header.c().getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            header.c().setLayoutParams(params);
            setTranslationY(-(getMeasuredHeight() - topPadding));
        }
        i = height;
        k = kernel;
        kernel.requestFloorDuration(h);
        kernel.requestTouchEventFor(this, !g);
        header.a(kernel, height, extendHeight);
    }

    @Override
    protected void a(int offset) {
        RefreshInternal header = j;
        if (a != offset && header != null) {
            a = offset;
            switch (header.d()) {
                case Scale:
                    View headerView = header.c();
                    int left = headerView.getLeft();
                    int top = headerView.getTop();
                    int right = headerView.getRight();
                    int bottom = headerView.getTop() + Math.max(0, offset);
                    headerView.layout(left, top, right, bottom);
                    break;
                case Translate:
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
        return f;
    }

    public float getFloorRate() {
        return d;
    }
}
