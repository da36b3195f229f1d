/*
 * Footer for a load-more list that shows one of three child views (loading, failure, end)
 * according to an integer state. The children are looked up in onFinishInflate, so the view must
 * be inflated from XML that contains them before setState is called.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_ERROR_PROMPT = 3;

    private View loadingView;
    private View failView;
    private TextView failPromptText;
    private View endView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = (TextView) findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }

    /**
     * All three views are hidden first, so exactly one is shown for a known state and none for any
     * other value. STATE_FAIL and STATE_ERROR_PROMPT share the failure view but set different
     * prompt text.
     */
    public void setState(int state) {
        loadingView.setVisibility(GONE);
        failView.setVisibility(GONE);
        endView.setVisibility(GONE);
        if (state == STATE_FAIL) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(VISIBLE);
        } else if (state == STATE_ERROR_PROMPT) {
            failPromptText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            failView.setVisibility(VISIBLE);
        }
    }

    public void applyBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
