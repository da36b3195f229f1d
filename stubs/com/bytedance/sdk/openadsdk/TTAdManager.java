// Stand-in for Pangle/CSJ ad SDK (open_ad_sdk): creates ad loaders and computes client bidding tokens.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    // A token that encodes the request; a slot without a code id cannot bid and gets "".
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        if (slot == null || TextUtils.isEmpty(slot.codeId)) {
            return "";
        }
        String raw = "csj|" + (express ? "express" : "native") + "|" + adType + "|" + slot.describe();
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
