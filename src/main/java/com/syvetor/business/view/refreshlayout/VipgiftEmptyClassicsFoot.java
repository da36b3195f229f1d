/*
 * A footer that is GONE from construction and returns false from setNoMoreData, so the layout has
 * a footer object that never shows. VipgiftRefreshRecyclerView installs it because its load-more
 * runs through the adapter rather than through the layout's own footer.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class VipgiftEmptyClassicsFoot extends InternalAbstract implements RefreshFooter {
    public VipgiftEmptyClassicsFoot(Context context) {
        this(context, null);
    }

    public VipgiftEmptyClassicsFoot(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected VipgiftEmptyClassicsFoot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
