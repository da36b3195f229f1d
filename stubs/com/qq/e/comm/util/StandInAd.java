// Stand-in for Tencent GDT SDK (com.qq.e.union:union): shared state of one placeholder ad (slot, price, bidding, load/show checks) and the placeholder views.
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInAd implements AdData {

    public static final int ERROR_NO_SLOT = 1;
    public static final int ERROR_DESTROYED = 2;
    public static final int ERROR_BID_LOST = 3;
    public static final int ERROR_NOT_LOADED = 4;
    public static final int ERROR_NO_ACTIVITY = 5;
    public static final int ERROR_ALREADY_SHOWN = 6;
    public static final long VIDEO_DURATION_MS = 15000;

    private static final int COLOR_BACKGROUND = 0xFFBBDEFB;
    private static final int COLOR_BUTTON = 0xFF64B5F6;
    private static final int COLOR_TEXT = 0xFF212121;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private static boolean tracking;
    private static WeakReference<Activity> resumedActivity;

    private final String positionId;
    private final String token;
    private String requestId;
    private boolean shown;
    private boolean lost;
    private boolean destroyed;
    private int winPrice = -1;

    public StandInAd(Context context, String positionId, String token) {
        this.positionId = positionId;
        this.token = token;
        trackActivities(context);
    }

    public String getTitle() {
        return "GDT ad " + positionId;
    }

    public String url(String file) {
        return "https://ads.invalid/" + positionId + "/" + file;
    }

    public AdError checkLoad() {
        if (destroyed) {
            return new AdError(ERROR_DESTROYED, "the ad was destroyed");
        }
        if (TextUtils.isEmpty(positionId)) {
            return new AdError(ERROR_NO_SLOT, "empty position id");
        }
        return null;
    }

    public void markLoaded() {
        String seed = positionId + "|" + token + "|" + REQUESTS.incrementAndGet();
        requestId = UUID.nameUUIDFromBytes(seed.getBytes()).toString();
        shown = false;
        lost = false;
    }

    public AdError checkShow() {
        if (destroyed) {
            return new AdError(ERROR_DESTROYED, "the ad was destroyed");
        }
        if (requestId == null) {
            return new AdError(ERROR_NOT_LOADED, "no ad was loaded");
        }
        if (lost) {
            return new AdError(ERROR_BID_LOST, "the ad lost the bid (winner price " + winPrice + ")");
        }
        if (shown) {
            return new AdError(ERROR_ALREADY_SHOWN, "the ad was already shown");
        }
        return null;
    }

    public void markShown() {
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public String getRequestId() {
        return requestId;
    }

    // The price in cents is the ad's own, derived from the slot id; -1 until an ad is loaded.
    @Override
    public int getECPM() {
        if (requestId == null) {
            return -1;
        }
        return 100 + (positionId.hashCode() & 0x7fffffff) % 4901;
    }

    @Override
    public String getECPMLevel() {
        int ecpm = getECPM();
        return ecpm < 0 ? null : String.format(Locale.US, "%.2f", ecpm / 100.0);
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        if (requestId != null) {
            info.put("request_id", requestId);
        }
        return info;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
        lost = false;
    }

    /**
     * The reason and winnerId are ignored here, and the lost flag only makes later checkShow calls
     * fail with ERROR_BID_LOST; the real SDK reports the loss to its server.
     */
    public void sendLossNotification(int price, int reason, String winnerId) {
        winPrice = price;
        lost = true;
    }

    public void destroy() {
        destroyed = true;
    }

    public static void post(Runnable action) {
        MAIN.post(action);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        MAIN.postDelayed(action, delayMillis);
    }

    public static void cancel(Runnable action) {
        MAIN.removeCallbacks(action);
    }

    public static FrameLayout placeholder(Context context, String title, View.OnClickListener onClick) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(COLOR_BACKGROUND);
        root.setMinimumHeight(dp(context, 50));
        root.setOnClickListener(onClick);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(COLOR_TEXT);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setOnClickListener(onClick);
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(COLOR_TEXT);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        label.setBackgroundColor(COLOR_BUTTON);
        label.setPadding(dp(context, 3), 0, dp(context, 3), 0);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.BOTTOM));
        return root;
    }

    public static TextView addButton(FrameLayout parent, String text, int gravity, View.OnClickListener onClick) {
        Context context = parent.getContext();
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(COLOR_TEXT);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        button.setBackgroundColor(COLOR_BUTTON);
        int pad = dp(context, 6);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        button.setOnClickListener(onClick);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(pad, pad, pad, pad);
        parent.addView(button, lp);
        return button;
    }

    // Runs the action (posted) once the view is attached to a window.
    public static void whenShown(View view, final Runnable action) {
        if (view.isAttachedToWindow()) {
            post(action);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void addOverlay(Activity activity, View overlay) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Application application() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Application) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    // The Activity to show a full-screen ad over: the context itself, the last resumed one, or any running one.
    public static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return usable((Activity) c) ? (Activity) c : null;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        Activity found = resumedActivity == null ? null : resumedActivity.get();
        if (usable(found)) {
            return found;
        }
        found = null;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Activity candidate = (Activity) field.get(record);
                if (usable(candidate)) {
                    found = candidate;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return found;
    }

    private static boolean usable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static synchronized void trackActivities(Context context) {
        if (tracking || context == null || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        resumedActivity = new WeakReference<>(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
