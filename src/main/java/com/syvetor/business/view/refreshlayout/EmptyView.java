/*
 * Abstract placeholder shown when a list has no content; subclasses decide how their loading,
 * finished-loading and error states look.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表为空时的占位页
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
