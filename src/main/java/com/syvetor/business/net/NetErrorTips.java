/*
 * Shows a short toast for a failed network request and reports whether the failure was a Volley
 * error. Both showNetworkError overloads lead into showNetworkErrorWithMessage. That method picks
 * the text from the error's class and falls back to a generic network-error string when the text
 * is blank. It then shows the toast directly on the main thread, or posts it there from any other
 * thread.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;

import unnamed.MainThread;

/**
 * The class wraps some functions to tip network error
 * 应答失败，弹出错误信息
 */
public class NetErrorTips {

    public static boolean showNetworkError(Context context, Object error) {
        // Any error object that is not an Exception becomes null here, so the generic message is
        // shown and false is returned.
        return showNetworkErrorWithMessage(context, error != null && error instanceof Exception ? (Exception)error : null, null);
    }
    public static boolean showNetworkError(Context context, Exception ex) {
        return showNetworkErrorWithMessage(context, ex, null);
    }

    /*
     * showNetworkErrorWithMessage:
     *   content: 1. replaced by a message matching the error type when ex is a VolleyError
     *            2. when it's null or blank, a generic network error message is shown
     */
    public static boolean showNetworkErrorWithMessage(final Context context, final Exception ex, String content) {
        // Without a context no string resource or toast can be produced, so nothing is shown and
        // false is returned.
        if (null == context) {
            return false;
        }

        boolean tip = false;
        // For any VolleyError the caller's content is overwritten and the result becomes true; for
        // a null or non-Volley exception the caller's content is kept and the result stays false.
        if (null != ex && ex instanceof VolleyError) {
            VolleyError err = (VolleyError) ex;
            tip = true;
            // CommonServerError is tested first and the chain stops at the first match, so such an
            // error shows its own message even if it is also one of the later types.
            if (err instanceof CommonServerError) {
                content = err.getMessage();
            } else if (err instanceof TimeoutError) {
                content = context.getString(R.string.network_error_timeout_tips);
            } else if (err instanceof ServerError) {
                content = context.getString(R.string.network_error_server_error_tips);
            } else if (err instanceof ParseError) {
                content = context.getString(R.string.network_error_parse_error_tips);
            } else if (err instanceof NetworkError) {
                content = context.getString(R.string.net_work_error);
            } else if (err instanceof AuthFailureError) {
                content = context.getString(R.string.net_work_error);
            } else {
                content = context.getString(R.string.net_work_error);
            }
        }

        // Catches a blank message from the caller or from CommonServerError.getMessage(); for
        // example "  " trims to empty and is replaced by the generic text.
        if (null == content || TextUtils.isEmpty(content.trim())) {
            content = context.getString(R.string.net_work_error);
        }

        // A toast needs a looper thread, so off the main thread the text is copied into a final
        // local and the toast is posted through MainThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeToast(context, content, Toast.LENGTH_SHORT).show();
        } else {
            final String finalContent = content;
            MainThread.post(new Runnable() {

                @Override
                public void run() {
                    if (null != context) {
                        ToastUtils.makeToast(context, finalContent, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
        // True only when ex was a VolleyError, although a toast is shown on every path that
        // reaches here.
        return tip;
    }
}
