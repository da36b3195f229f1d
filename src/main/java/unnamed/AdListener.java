/*
 * Callbacks through which an ad request reports a loaded ad, a failure, a close or a click.
 */
package unnamed;

import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;

public interface AdListener {
    void onAdLoaded(HudongAdWrapper hudongAdWrapper);

    void onAdFailed(String message);

    void onAdClosed();

    void onAdClicked();
}
