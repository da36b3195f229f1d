package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvetor.business.R;

/**
 * 加载失败/无数据时的提示页，带重试按钮
 */
public class CommonErrorView extends LinearLayout {

    private final View retryButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this);
        retryButton = findViewById(R.id.btn_error_retry);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }
}
