// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): callback of an express ad's dislike (close) action.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
