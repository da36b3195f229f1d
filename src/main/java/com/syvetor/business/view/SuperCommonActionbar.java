/*
 * A reusable title bar view that inflates a back button and a title into itself. Callers set the
 * text with setTitle and attach their own click handling to the view returned by getBackView,
 * since the bar adds none.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 通用标题栏：返回按钮 + 标题
 */
public class SuperCommonActionbar extends FrameLayout {

    private final View backView;
    private final TextView titleView;

    public SuperCommonActionbar(Context context) {
        this(context, null);
    }

    public SuperCommonActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent attaches the layout as a child of the bar, so both
        // lookups below find their views, and the final fields keep them for the view's life.
        LayoutInflater.from(context).inflate(R.layout.business_super_common_actionbar, this);
        backView = findViewById(R.id.tv_actionbar_back);
        titleView = findViewById(R.id.tv_actionbar_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View getBackView() {
        return backView;
    }
}
