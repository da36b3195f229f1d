// Stand-in for Tencent GDT SDK (com.qq.e.union:union): splash ad; fetchAdOnly loads, showAd fills the container with the placeholder, a Skip button and a 5 s countdown.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

public class SplashAD extends StandInAd {

    private static final long SHOW_MILLIS = 5000;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final SplashADListener listener;
    private final int fetchDelay;
    private long expireTimestamp;
    private FrameLayout view;
    private Runnable ticker;

    public SplashAD(Context context, String positionId, SplashADListener listener, int fetchDelay) {
        this(context, positionId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String positionId, SplashADListener listener, int fetchDelay, String token) {
        super(context, positionId, token);
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    // The placeholder answers at once, well within the fetch timeout (fetchDelay ms).
    public void fetchAdOnly() {
        post(() -> {
            AdError error = checkLoad();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            markLoaded();
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MILLIS;
            listener.onADLoaded(expireTimestamp);
        });
    }

    public void showAd(final ViewGroup container) {
        AdError error = checkShow();
        if (error == null && SystemClock.elapsedRealtime() > expireTimestamp) {
            error = new AdError(ERROR_NOT_LOADED, "the splash ad expired");
        }
        if (error == null && container == null) {
            error = new AdError(ERROR_NO_ACTIVITY, "no container to show the splash ad in");
        }
        if (error != null) {
            final AdError showError = error;
            post(() -> listener.onNoAD(showError));
            return;
        }
        markShown();
        final FrameLayout shown = placeholder(container.getContext(), getTitle(), v -> listener.onADClicked());
        view = shown;
        addButton(shown, "Skip", Gravity.TOP | Gravity.END, v -> dismiss(shown));
        container.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        whenShown(shown, () -> {
            if (view != shown) {
                return;
            }
            listener.onADPresent();
            listener.onADExposure();
            startCountdown(shown);
        });
    }

    private void startCountdown(final FrameLayout shown) {
        final long end = SystemClock.uptimeMillis() + SHOW_MILLIS;
        ticker = new Runnable() {
            @Override
            public void run() {
                long left = Math.max(0, end - SystemClock.uptimeMillis());
                listener.onADTick(left);
                if (left == 0) {
                    dismiss(shown);
                } else {
                    postDelayed(this, Math.min(1000, left));
                }
            }
        };
        ticker.run();
    }

    private void dismiss(FrameLayout shown) {
        if (view != shown) {
            return;
        }
        if (ticker != null) {
            cancel(ticker);
        }
        view = null;
        removeFromParent(shown);
        listener.onADDismissed();
    }
}
