/*
 * Dialog telling the user there is no network, with a refresh button that closes it and calls
 * back. It can only be built through showNoNetworkDialog, which picks an Activity to host it,
 * shows it and returns it. When no live Activity is available, that method returns null instead.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.dialog.CustomDialog;
import com.syvetor.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.RefreshClickListener;

/**
 * 无网络弹窗，点刷新回调 RefreshClickListener
 */
public class NoNetworkDialog extends CustomDialog {

    private NoNetworkDialog(Activity activity, final RefreshClickListener listener) {
        super(activity, R.layout.main_dialog_no_network);
        contentView.findViewById(R.id.btn_no_network_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickRefresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static NoNetworkDialog showNoNetworkDialog(Context context, RefreshClickListener listener) {
        // The given context is resolved to its Activity first. A null context, or one with no
        // Activity behind it, falls back to the top Activity that ActivityUtils tracks.
        Activity activity = context == null ? null : ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        // Showing a dialog on a finishing Activity can fail, so the method gives up. Callers must
        // handle the null result; MainActivity does so by keeping its field null and trying again
        // on the next call.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        NoNetworkDialog dialog = new NoNetworkDialog(activity, listener);
        dialog.show();
        return dialog;
    }
}
