/*
 * Loads and shows a splash-screen ad through KsAdSDK for the framework's loader base class. loadAd
 * hands the request to runWhenSdkReady, and getBidToken then asks the SDK's load manager for a
 * splash ad. An error or a null ad leads to loadNext and a recorded failure, while success stores
 * the ad in splashAd and reports onAdLoaded. doShow later puts the ad's view into the banner
 * container from the worker params, and the view's interaction callbacks are forwarded to the
 * framework listener. getAdvertisersInformation reads the first AdInfo of the stored ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;

/**
 * Extends the bid-reward loader; createSceneBuilder, runWhenSdkReady, loadNext, loadFailStat,
 * adListener, params and AD_LOG_TAG are all inherited rather than declared here.
 */
public class KsSplashLoader extends KsBidRewardLoader {

    /**
     * Set only by a successful load callback and read by doShow, showSplashView and
     * getAdvertisersInformation. It stays null until onSplashScreenAdLoad receives a non-null ad,
     * so showing and the advertiser lookup depend on a finished load.
     */
    private KsSplashScreenAd splashAd;

    /**
     * Passes every argument straight to the base loader; no request is made until loadAd runs.
     */
    public KsSplashLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String eventId) {
        super(context, adSource, positionConfigItem, adListener, params, eventId);
    }

    /**
     * Despite its name, this method issues the splash ad request itself. Results arrive in the
     * listener below, so the method can return before splashAd is set.
     */
    private void getBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                long callbackStart = System.currentTimeMillis();
                // An SDK error ends this source's attempt: loadNext is called first, then
                // loadFailStat records the code and message joined into one string.
                AppLog.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561117L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int i) {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561117L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                long callbackStart = System.currentTimeMillis();
                long elapsed;
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + splashScreenAd);
                // A null ad is handled like an error. The next source is tried and a failure is
                // recorded, and the early return keeps splashAd unset and onAdLoaded from firing.
                if (splashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1679569561117L) {
                        System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The ad is stored before the listener is notified, so a show started from within
                // onAdLoaded already finds splashAd set.
                splashAd = splashScreenAd;
                // adListener is null-checked before each direct call on it in this class.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561117L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561118L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {

        long startTime = System.currentTimeMillis();
        KsSplashLoader loader = this;
        // The request is handed to runWhenSdkReady, which decides when getBidToken runs on this
        // instance.
        loader.runWhenSdkReady(() -> loader.getBidToken());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561118L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561118L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing is skipped without any listener callback when no ad has loaded or the params
        // supply no container.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            showSplashView(activity, params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561118L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the SDK's view for the loaded ad, with a listener that maps splash events to
     * framework events, then attaches it to container. Callers must already have checked that
     * splashAd is non-null.
     */
    private void showSplashView(Activity activity, ViewGroup container) {
        long startTime = System.currentTimeMillis();
        View splashAdView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long callbackStart = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561117L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowError(int i, String s) {
                long callbackStart = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // Show errors go through IAdListener2.notifyShowFailed, with the SDK code and
                // message wrapped in an ErrorInfo, instead of a direct listener call.
                IAdListener2.notifyShowFailed(adListener, new ErrorInfo(i, s));
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long callbackStart = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // A natural end of the splash and a skip (onSkippedAd below) both map to
                    // onAdClosed, so the framework does not tell them apart.
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowStart() {
                long callbackStart = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The SDK's show start is reported to the framework as onAdShowed.
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSkippedAd() {
                long callbackStart = System.currentTimeMillis();
                AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long callbackStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callbackStart;
                if (elapsed > 1679569561118L) {
                    System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // getView may return null; then nothing is added to the container and no error reaches the
        // listener.
        if (splashAdView != null) {
            container.addView(splashAdView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561118L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The ad template is held in a private field of the SDK's splash ad, so it is read via reflection
        Field modelField = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, get on a private field throws IllegalAccessException.
        modelField.setAccessible(true);
        // The cast throws ClassCastException if the field holds an object of another type.
        AdTemplate adTemplate = (AdTemplate) modelField.get(splashAd);
        AdInfo adInfo = null;
        // Only the first entry is used; an empty list leaves adInfo null rather than throwing.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561118L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
