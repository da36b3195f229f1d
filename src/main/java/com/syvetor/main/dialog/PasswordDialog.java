/*
 * Debug-password prompt that compares the typed text with a decoded password when OK is pressed. A
 * match closes the dialog and runs onPassed. A mismatch keeps the dialog open and marks the field
 * with an error. Cancel just closes it.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvetor.business.dialog.CustomDialog;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 调试密码弹窗，密码正确时执行 onPassed
 */
public class PasswordDialog extends CustomDialog {

    public PasswordDialog(Activity activity, final Runnable onPassed) {
        super(activity, R.layout.main_dialog_password);
        final EditText passwordInput = contentView.findViewById(R.id.et_debug_password);
        contentView.findViewById(R.id.btn_debug_password_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordInput.getText().toString();
                // TextUtils.equals compares exactly, with no trimming, so leading or trailing
                // spaces make the input wrong.
                if (TextUtils.equals(password, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    dismiss();
                    if (onPassed != null) {
                        onPassed.run();
                    }
                } else {
                    // The dialog stays open on a wrong entry so the user can edit the text and try
                    // again; the error text comes from resources.
                    passwordInput.setError(getContext().getString(R.string.main_debug_password_wrong));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.btn_debug_password_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
