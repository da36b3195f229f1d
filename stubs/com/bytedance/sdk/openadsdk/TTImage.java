// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): one image (icon or picture) of a self-rendered ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
