// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): the slot's eCPM and the win/loss notices every ad object takes.
package com.baidu.mobads.sdk.api;

abstract class BiddingAd {
    final String slotId;
    private final String ecpm;
    private String winPrice;
    private String lossReason;

    BiddingAd(String slotId) {
        this.slotId = slotId == null ? "" : slotId;
        this.ecpm = String.valueOf(priceFor(this.slotId));
    }

    // eCPM in cents: 100 plus the number formed by the last (up to three) digits of the slot id.
    private static int priceFor(String slotId) {
        int value = 0;
        int scale = 1;
        for (int i = slotId.length() - 1; i >= 0 && scale < 1000; i--) {
            char c = slotId.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            value += (c - '0') * scale;
            scale *= 10;
        }
        return 100 + value;
    }

    public String getECPMLevel() {
        return ecpm;
    }

    public void biddingSuccess(String price) {
        winPrice = price;
    }

    public void biddingFail(String reason) {
        lossReason = reason == null ? "" : reason;
    }

    boolean lost() {
        return lossReason != null;
    }
}
