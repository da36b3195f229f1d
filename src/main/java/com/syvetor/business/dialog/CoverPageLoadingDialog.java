/*
 * Full-screen loading dialog that paints a cover background over its root view and shows an
 * optional caption. The constructor sets whether back presses and outside touches cancel it.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 全屏loading，包括背景
 */
public class CoverPageLoadingDialog extends AnimationDialog {

    private final String text;

    public CoverPageLoadingDialog(Activity activity, String text, boolean cancelable, boolean outsideCancelable) {
        super(activity);
        this.text = text;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(outsideCancelable);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.business_dialog_cover_page_loading;
    }

    @Override
    protected void init() {
        // Without a root view the dialog still shows, just without the cover colour.
        if (mDialogView != null) {
            mDialogView.setBackgroundResource(R.color.business_cover_page_background);
        }
        TextView textView = findViewById(R.id.tv_cover_loading_text);
        // An empty or null caption hides the text view; GONE, unlike INVISIBLE, also frees its
        // space.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
