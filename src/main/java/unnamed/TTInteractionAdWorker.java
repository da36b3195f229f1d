/*
 * Loads and shows an interstitial ad through the TTAdSdk library as a loader that takes part in
 * bidding. getBidToken asks the SDK for a bidding token for a slot built by createAdSlot, the same
 * way loadAd builds the slot it requests. loadAd reports back through callbacks. On error it
 * passes control on with loadNext and records the failure. On success it stores the ad, builds the
 * interaction listener and reports onAdLoaded. doShow depends on that success callback having run,
 * because both fields stay null until then.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * desc   : 穿山甲插屏广告
 */
public class TTInteractionAdWorker extends AbstractBiddingAdLoader {

    /**
     * Set only in the load success callback. While it is null, doShow does nothing.
     */
    private TTInteractionAd interactionAd;
    /**
     * Built once per successful load. It is attached at load time and attached again before each
     * show.
     */
    private TTInteractionAd.AdInteractionListener interactionListener;

    public TTInteractionAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionItem, adListener, params, requestId);
    }

    @Override
    protected String getBidToken() {
        long start = System.currentTimeMillis();
        // The slot comes from the same createAdSlot used by loadAd. The other two arguments are
        // passed to the SDK unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 2);
        long cost = System.currentTimeMillis() - start;
        // The token is returned whether or not the elapsed time is printed.
        if (cost > 1679569563347L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // Results arrive later through this listener. The timing around the call covers only
        // issuing the request, not the load itself.
        createTtAdNative().loadInteractionAd(createAdSlot(), new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                AppLog.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure the chain moves on with loadNext, and loadFailStat records the code
                // and message joined into one string. adListener is not called on this path.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long cost = System.currentTimeMillis() - start;
                if (cost > 1679569563347L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                long start = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is kept for doShow. Its media extra info goes to setRequestIds, and a
                // download listener tied to this worker is attached before the interaction
                // listener is built.
                interactionAd = ad;
                setRequestIds(interactionAd.getMediaExtraInfo());
                //设置下载监听
                interactionAd.setDownloadListener(new InstallReminderDownloadListener(TTInteractionAdWorker.this));

                //设置广告互动监听回调
                interactionListener = new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Every forwarding callback checks adListener for null, so the ad still
                        // runs when no listener was supplied.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1679569563346L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sceneAdId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1679569563346L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        long start = System.currentTimeMillis();
                        AppLog.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1679569563346L) {
                            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // adListener hears onAdLoaded only after the ad and the listener are both stored
                // and attached. A show started from that callback therefore finds everything in
                // place.
                ad.setAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1679569563347L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long cost = System.currentTimeMillis() - start;
        if (cost > 1679569563347L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        //展示插屏广告
        if (interactionAd != null && activity != null) {
            // The stored listener is attached again right before showing. If there is no loaded ad
            // or no activity, the show is skipped and no callback fires.
            interactionAd.setAdInteractionListener(interactionListener);
            interactionAd.showInteractionAd(activity);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1679569563347L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
