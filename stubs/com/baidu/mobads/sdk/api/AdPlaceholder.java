// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): builds the green placeholder views and overlays the ads show.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdPlaceholder {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int STYLE_IMAGE = 28;
    static final int STYLE_VIDEO = 37;
    private static final int COLOR = 0xFFC8E6C9;
    private static final int BUTTON_COLOR = 0xFF81C784;
    private static final int TEXT_COLOR = 0xFF212121;

    private AdPlaceholder() {
    }

    static String title(String slotId) {
        return "Baidu ad " + slotId;
    }

    static String url(String slotId, String file) {
        return "https://ads.invalid/" + slotId + "/" + file;
    }

    static FrameLayout create(Context context, String title) {
        FrameLayout root = new FrameLayout(context);
        fill(root, title);
        return root;
    }

    // Fills root with the title and the "AD" label; returns the label.
    static TextView fill(FrameLayout root, String title) {
        Context context = root.getContext();
        root.setBackgroundColor(COLOR);
        root.setMinimumHeight(dp(context, 80));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(14);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(TEXT_COLOR);
        label.setTextSize(10);
        label.setPadding(dp(context, 4), dp(context, 2), dp(context, 4), dp(context, 2));
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        return label;
    }

    static LinearLayout buttonBar(FrameLayout root) {
        LinearLayout bar = new LinearLayout(root.getContext());
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return bar;
    }

    static TextView button(LinearLayout bar, String word, View.OnClickListener listener) {
        Context context = bar.getContext();
        int pad = dp(context, 6);
        TextView button = new TextView(context);
        button.setText(word);
        button.setTextColor(TEXT_COLOR);
        button.setTextSize(12);
        button.setBackgroundColor(BUTTON_COLOR);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad, pad, pad, pad);
        bar.addView(button, params);
        return button;
    }

    static FrameLayout overlay(Activity activity, String title) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout root = create(activity, title);
        content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    // Removes the view from its parent; false when it was not attached to one.
    static boolean remove(View view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return false;
        }
        ((ViewGroup) parent).removeView(view);
        return true;
    }

    // Runs the action once, after the view is attached to a window.
    static void onShown(View view, final Runnable action) {
        if (view.isAttachedToWindow()) {
            MAIN.post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                MAIN.post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return activity.isFinishing() || activity.isDestroyed() ? null : activity;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
