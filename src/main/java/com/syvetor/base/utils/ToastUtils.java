/*
 * Toast helpers that show a custom layout instead of the platform's text view. Both showToast
 * variants hand their work to MainThread.postOrRun and cancel the previous toast held in the
 * static field. They then create a new toast, patch it through Api25Toast on API 25, swap in the
 * custom view and show it. makeToast builds a toast but neither shows nor stores it, so
 * cancelToast cannot reach it.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.syvetor.company.base.R;

import com.syvetor.base.toast.Api25Toast;

import unnamed.MainThread;

public class ToastUtils {
    /**
     * The last toast created by showToast; it is replaced only inside the posted runnables and
     * read by cancelToast.
     */
    private static Toast toast;

    /**
     * 在主线程显示Toast
     */
    public static void showToast(final Context context, final String text) {
        // Null or empty text shows nothing and leaves the current toast on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //必须放到主线程执行
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                cancelToast();
                // Uses the application context so the static field does not keep the caller's
                // context alive. The empty text is replaced by the custom view below.
                toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                if (Build.VERSION.SDK_INT == 25) Api25Toast.hookHandler(toast);
                // The layout is inflated with the caller's context, not the application context.
                toast.setView(createToastView(context, text));
                toast.show();
            }
        }, false);
    }


    /**
     * 在主线程显示Toast
     */
    public static void showToast(final Context context, final String text, final boolean LengthLong) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //必须放到主线程执行
        MainThread.postOrRun(new Runnable() {
            @Override
            public void run() {
                cancelToast();
                // Same as the two-argument version, except the flag chooses between LENGTH_LONG
                // and LENGTH_SHORT.
                toast = Toast.makeText(context.getApplicationContext(), "",
                        LengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT == 25) Api25Toast.hookHandler(toast);
                toast.setView(createToastView(context, text));
                toast.show();
            }
        }, false);
    }


    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // Null text becomes empty so that makeText and setText always receive a value.
        text = (text == null) ? "" : text;
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == 25) Api25Toast.hookHandler(toast);
        toast.setView(createToastView(context, text));
        return toast;
    }

    //创建自定义的Toast视图
    private static View createToastView(Context context, CharSequence text) {
        // Inflated without a parent. The layout must contain a TextView with id text, otherwise
        // setText below throws.
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        return view;
    }



    public static Toast makeToast(Context context, int resId, int duration) {
        // getText keeps any styled spans defined in the resource.
        CharSequence text = context.getResources().getText(resId);
        return makeToast(context, text, duration);
    }


    public static void cancelToast() {
        // The field is not cleared, so later calls cancel the same, already-cancelled toast again.
        if (toast != null) {
            toast.cancel();
        }
    }
}
