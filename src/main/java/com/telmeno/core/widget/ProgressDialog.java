/*
 * An AlertDialog whose only view is an indeterminate spinner centered in a padded FrameLayout.
 */
package com.telmeno.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 只有一个转圈进度条的等待弹窗
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        FrameLayout content = new FrameLayout(context);
        // Turns 24 dp into pixels. At density 2.0 this gives 48 px, and the cast drops any
        // fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Wrap-content size with center gravity keeps the spinner at its natural size in the
        // middle.
        content.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        setView(content);
    }
}
