// Stand-in for Tencent GDT SDK (com.qq.e.union:union): one express native ad view; render() draws the placeholder, exposure when attached, click, close.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.Map;

public class NativeExpressADView extends FrameLayout {

    private final ADSize size;
    private final StandInAd ad;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, StandInAd ad, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.ad = ad;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return ad;
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    /**
     * Here render draws a local view and fails only when checkShow does, while the real SDK
     * renders the ad's own creative.
     */
    public void render() {
        final AdError error = ad.checkShow();
        if (error != null) {
            StandInAd.post(() -> listener.onRenderFail(this));
            return;
        }
        removeAllViews();
        FrameLayout content = StandInAd.placeholder(getContext(), ad.getTitle(), v -> listener.onADClicked(this));
        StandInAd.addButton(content, "Close", Gravity.TOP | Gravity.END, v -> {
            removeAllViews();
            StandInAd.removeFromParent(this);
            listener.onADClosed(this);
        });
        float density = getResources().getDisplayMetrics().density;
        int width = size != null && size.width > 0 ? Math.round(size.width * density) : LayoutParams.MATCH_PARENT;
        int height = size != null && size.height > 0 ? Math.round(size.height * density) : LayoutParams.WRAP_CONTENT;
        addView(content, new LayoutParams(width, height));
        StandInAd.whenShown(this, () -> {
            if (ad.isDestroyed() || ad.isShown()) {
                return;
            }
            ad.markShown();
            listener.onADExposure(this);
        });
        StandInAd.post(() -> listener.onRenderSuccess(this));
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String winnerId) {
        ad.sendLossNotification(price, reason, winnerId);
    }

    public void destroy() {
        ad.destroy();
        removeAllViews();
    }
}
