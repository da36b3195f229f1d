// Stand-in for Tencent GDT SDK (com.qq.e.union:union): callbacks of an interstitial (half-screen or full-screen) ad.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {

    void onADReceive();

    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLeftApplication();

    void onADOpened();

    void onVideoCached();

    void onRenderSuccess();

    void onRenderFail();
}
