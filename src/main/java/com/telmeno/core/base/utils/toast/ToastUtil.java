/*
 * Creates a Toast through the application context so the passed context is not held; the caller
 * still has to call show().
 */
package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * SDK 的 Toast
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
