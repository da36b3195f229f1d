/*
 * Dialog shown when launch fails. Its only exit is the retry button, which closes the dialog and
 * then runs the given action.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.view.View;

import com.syvetor.business.dialog.CustomDialog;
import com.syvetor.main.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 启动失败（设备激活失败）弹窗，点重试执行 retryAction
 */
public class LaunchAppFailDialog extends CustomDialog {

    public LaunchAppFailDialog(Activity activity, final Runnable retryAction) {
        super(activity, R.layout.main_dialog_launch_fail);
        // Back and outside taps are both disabled, so the user cannot leave without pressing
        // retry.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contentView.findViewById(R.id.btn_launch_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the action runs; with a null action, the tap only
                // closes it.
                dismiss();
                if (retryAction != null) {
                    retryAction.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
