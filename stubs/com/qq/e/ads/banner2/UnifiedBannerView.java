// Stand-in for Tencent GDT SDK (com.qq.e.union:union): banner ad view; loads a placeholder banner, exposure when attached, click, close.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {

    private final UnifiedBannerADListener listener;
    private final StandInAd ad;
    private FrameLayout content;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String positionId, UnifiedBannerADListener listener) {
        this(activity, positionId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String positionId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        super(activity);
        this.listener = listener;
        this.ad = new StandInAd(activity, positionId, token);
    }

    // Only 0 (no rotation) is used: one banner per load.
    public void setRefresh(int seconds) {
        // The value is stored but never read, so this banner never rotates, unlike the real
        // banner, which reloads at the given interval when it is nonzero.
        refreshSeconds = seconds;
    }

    /**
     * Nothing is fetched here: after the load checks pass, a local placeholder banner is drawn,
     * whereas the real view requests an ad from the ad server.
     */
    public void loadAD() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                AdError error = ad.checkLoad();
                if (error != null) {
                    listener.onNoAD(error);
                    return;
                }
                ad.markLoaded();
                removeAllViews();
                content = StandInAd.placeholder(getContext(), ad.getTitle(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                StandInAd.addButton(content, "Close", Gravity.TOP | Gravity.END, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllViews();
                        StandInAd.removeFromParent(UnifiedBannerView.this);
                        listener.onADClosed();
                    }
                });
                addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                final View shownContent = content;
                StandInAd.whenShown(UnifiedBannerView.this, new Runnable() {
                    @Override
                    public void run() {
                        if (shownContent != content || ad.isDestroyed()) {
                            return;
                        }
                        AdError showError = ad.checkShow();
                        if (showError != null) {
                            removeAllViews();
                            listener.onNoAD(showError);
                            return;
                        }
                        ad.markShown();
                        listener.onADExposure();
                    }
                });
                listener.onADReceive();
            }
        });
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        ad.sendLossNotification(price, reason, winnerId);
    }

    public void destroy() {
        ad.destroy();
        content = null;
        removeAllViews();
    }
}
