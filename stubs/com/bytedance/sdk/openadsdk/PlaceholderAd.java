// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): common state of a loaded ad and the placeholder views it shows.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

class PlaceholderAd {
    static final int COLOR = 0xFFFFE0B2;
    static final int BUTTON_COLOR = 0xFFFFB74D;
    static final int TEXT_COLOR = 0xFF212121;
    // Interaction type "landing page": a placeholder opens no app download.
    static final int LANDING_PAGE = 3;
    private static int requestCount;

    final Context context;
    final AdSlot slot;
    final String title;
    private final String requestId;
    boolean destroyed;

    PlaceholderAd(Context context, AdSlot slot, int index) {
        this.context = context;
        this.slot = slot;
        this.title = "Pangle ad " + slot.codeId + (slot.adCount > 1 ? " #" + (index + 1) : "");
        requestCount++;
        this.requestId = TextUtils.isEmpty(slot.bidAdm)
                ? slot.codeId + "-" + requestCount
                : "bid-" + Integer.toHexString(slot.bidAdm.hashCode()) + "-" + index;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("request_id", requestId);
        return info;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        // Placeholder ads are landing-page ads: no app download ever starts, so there is nothing to report.
    }

    public void destroy() {
        destroyed = true;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // Runs r (posted) the first time the view is attached to a window.
    static void whenShown(View view, final Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    FrameLayout placeholder(Context c, final Runnable onClick) {
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(COLOR);
        TextView text = new TextView(c);
        text.setText(title);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(14);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(c);
        label.setText("AD");
        label.setTextColor(TEXT_COLOR);
        label.setTextSize(10);
        label.setBackgroundColor(BUTTON_COLOR);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        root.setOnClickListener(v -> onClick.run());
        return root;
    }

    static TextView button(FrameLayout parent, String word, int gravity, final Runnable action) {
        TextView button = new TextView(parent.getContext());
        button.setText(word);
        button.setTextColor(TEXT_COLOR);
        button.setTextSize(14);
        button.setBackgroundColor(BUTTON_COLOR);
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(v -> action.run());
        parent.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    // Full-size placeholder over the activity's content, with a Close button that removes it.
    FrameLayout overlay(Activity activity, Runnable onShow, Runnable onClick, final Runnable onClose) {
        final FrameLayout overlay = placeholder(activity, onClick);
        button(overlay, "Close", Gravity.TOP | Gravity.END, () -> {
            removeFromParent(overlay);
            onClose.run();
        });
        whenShown(overlay, onShow);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(overlay,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }

    // "Finish video" and "Skip" buttons; the first one tapped ends the video and removes both.
    static void videoButtons(FrameLayout overlay, final Runnable onFinish, final Runnable onSkip) {
        final TextView[] buttons = new TextView[2];
        buttons[0] = button(overlay, "Finish video", Gravity.BOTTOM | Gravity.START, () -> {
            removeFromParent(buttons[0]);
            removeFromParent(buttons[1]);
            onFinish.run();
        });
        buttons[1] = button(overlay, "Skip", Gravity.BOTTOM | Gravity.END, () -> {
            removeFromParent(buttons[0]);
            removeFromParent(buttons[1]);
            onSkip.run();
        });
    }
}
