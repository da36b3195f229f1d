// Stand-in for Tencent GDT SDK (com.qq.e.union:union): reward video ad shown as an overlay placeholder over the running Activity.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD extends StandInAd {

    private final Context context;
    private final RewardVideoADListener listener;
    /**
     * Here volumeOn only adds "(muted)" to the title, as no video plays, while in the real SDK it
     * sets whether the video plays with sound.
     */
    private final boolean volumeOn;
    private ServerSideVerificationOptions verificationOptions;
    private FrameLayout overlay;

    public RewardVideoAD(Context context, String positionId, RewardVideoADListener listener) {
        this(context, positionId, listener, true, null);
    }

    public RewardVideoAD(Context context, String positionId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, positionId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String positionId, RewardVideoADListener listener, boolean volumeOn, String token) {
        super(context, positionId, token);
        this.context = context;
        this.listener = listener;
        this.volumeOn = volumeOn;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        post(() -> {
            AdError error = checkLoad();
            if (error != null) {
                listener.onError(error);
                return;
            }
            markLoaded();
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return isShown();
    }

    public void showAD() {
        AdError error = checkShow();
        final Activity host = error == null ? findActivity(context) : null;
        if (error == null && host == null) {
            error = new AdError(ERROR_NO_ACTIVITY, "no running Activity to show the reward video");
        }
        if (error != null) {
            final AdError showError = error;
            post(() -> listener.onError(showError));
            return;
        }
        markShown();
        final FrameLayout shown = placeholder(host, getTitle() + (volumeOn ? "" : " (muted)"), v -> listener.onADClick());
        overlay = shown;
        final View[] finish = new View[1];
        // No video plays here, so tapping Finish video marks the end of playback and fires
        // completion and reward at once; the real SDK fires them after the video has played.
        finish[0] = addButton(shown, "Finish video", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, v -> {
            shown.removeView(finish[0]);
            listener.onVideoComplete();
            listener.onReward(rewardInfo());
        });
        addButton(shown, "Close", Gravity.TOP | Gravity.END, v -> {
            removeFromParent(shown);
            overlay = null;
            listener.onADClose();
        });
        addOverlay(host, shown);
        whenShown(shown, () -> {
            if (overlay != shown) {
                return;
            }
            listener.onADShow();
            listener.onADExpose();
        });
    }

    private Map<String, Object> rewardInfo() {
        String userId = verificationOptions == null ? null : verificationOptions.userId;
        String customData = verificationOptions == null ? null : verificationOptions.customData;
        Map<String, Object> info = new HashMap<>();
        info.put("transId", UUID.nameUUIDFromBytes((getRequestId() + "|" + userId + "|" + customData).getBytes())
                .toString().replace("-", ""));
        return info;
    }
}
