// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): builds the light yellow placeholder views and overlays the ads show.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The placeholders play no video: finishing and skipping are reported only when the Finish video
 * or Skip button is tapped, and Close works from the start.
 */
final class KsAdViews {
    static final int ERROR_BAD_POSITION = 1;
    static final int ERROR_NO_BID = 2;
    static final int ERROR_NO_ACTIVITY = 3;
    static final int ERROR_ALREADY_SHOWN = 4;

    private static final int BACKGROUND = 0xFFFFF9C4;
    private static final int BUTTON = 0xFFFFF176;
    private static final int TEXT = 0xFF212121;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private KsAdViews() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static FrameLayout card(Context context, String title) {
        FrameLayout card = new FrameLayout(context);
        card.setBackgroundColor(BACKGROUND);
        TextView titleView = text(context, title, 14);
        titleView.setGravity(Gravity.CENTER);
        int pad = dp(context, 32);
        titleView.setPadding(pad, pad, pad, pad);
        card.addView(titleView, new FrameLayout.LayoutParams(MATCH, WRAP, Gravity.CENTER));
        card.addView(text(context, "AD", 10), new FrameLayout.LayoutParams(WRAP, WRAP, Gravity.TOP | Gravity.START));
        return card;
    }

    static TextView button(FrameLayout card, String label, int gravity) {
        Context context = card.getContext();
        TextView button = text(context, label, 12);
        button.setBackgroundColor(BUTTON);
        int pad = dp(context, 6);
        button.setPadding(pad * 2, pad, pad * 2, pad);
        card.addView(button, new FrameLayout.LayoutParams(WRAP, WRAP, gravity));
        return button;
    }

    // Runs first on the view's first attach to a window (at once if it is attached already),
    // later on each attach after that, hidden on each detach.
    static void track(View view, final Runnable first, final Runnable later, final Runnable hidden) {
        View.OnAttachStateChangeListener tracker = new View.OnAttachStateChangeListener() {
            private boolean seen;

            @Override
            public void onViewAttachedToWindow(View v) {
                Runnable task = seen ? later : first;
                seen = true;
                if (task != null) {
                    task.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (hidden != null) {
                    hidden.run();
                }
            }
        };
        view.addOnAttachStateChangeListener(tracker);
        if (view.isAttachedToWindow()) {
            tracker.onViewAttachedToWindow(view);
        }
    }

    // Puts a full-size video ad placeholder over the activity's content; returns 0, or the error code when it cannot.
    static int showOverlay(Activity activity, String title, Runnable shown, final Runnable click,
                           final Runnable finish, final Runnable skip, final Runnable close) {
        View found = activity.isFinishing() || activity.isDestroyed() ? null : activity.findViewById(android.R.id.content);
        if (!(found instanceof ViewGroup)) {
            return ERROR_NO_ACTIVITY;
        }
        final ViewGroup content = (ViewGroup) found;
        final FrameLayout overlay = card(activity, title);
        overlay.setOnClickListener(v -> click.run());
        final TextView finishButton = button(overlay, "Finish video", Gravity.BOTTOM | Gravity.START);
        final TextView skipButton = button(overlay, "Skip", Gravity.BOTTOM | Gravity.END);
        finishButton.setOnClickListener(v -> {
            finishButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            finish.run();
        });
        skipButton.setOnClickListener(v -> {
            finishButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            skip.run();
        });
        button(overlay, "Close", Gravity.TOP | Gravity.END).setOnClickListener(v -> {
            content.removeView(overlay);
            close.run();
        });
        track(overlay, shown, null, null);
        content.addView(overlay, new ViewGroup.LayoutParams(MATCH, MATCH));
        return 0;
    }

    private static TextView text(Context context, String value, int sp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(TEXT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
