package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** ToastUtil's short toast under its obfuscated name. */
public final class b {

    private b() {
    }

    public static void a(Context context, String text) {
        ToastUtil.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
