// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): a reward video ad shown as a placeholder over the activity; finishing the video earns the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TTRewardVideoAd extends PlaceholderAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(Context context, AdSlot slot, int index) {
        super(context, slot, index);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // An ad shows once; a second show, a destroyed ad or an unusable activity reports a video error.
    public void showRewardVideoAd(Activity activity) {
        if (destroyed || shown || !usable(activity)) {
            post(() -> {
                if (listener != null) {
                    listener.onVideoError();
                }
            });
            return;
        }
        shown = true;
        FrameLayout overlay = overlay(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        videoButtons(overlay, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                // No reward name or amount is configured on the slot; the server-side verification data is.
                Bundle extra = new Bundle();
                extra.putString("user_id", slot.userId);
                extra.putString("media_extra", slot.mediaExtra);
                listener.onRewardVerify(true, 0, "", 0, "");
                listener.onRewardArrived(true, 0, extra);
            }
        }, () -> {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        });
    }
}
