/*
 * Activity base that owns one lazily created loading dialog. It shows the dialog at most once at a
 * time and tears it down when the activity is destroyed.
 */
package com.syvetor.business.activity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * 带加载对话框的Activity基类
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        // Showing a dialog on a finishing or destroyed activity would fail on its window, so the
        // call is ignored.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Dismissing without animation closes the dialog before the window goes away, and the
            // reference is dropped afterwards.
            loadingDialog.dismissNoAnimation();
        }
        loadingDialog = null;
        super.onDestroy();
    }
}
