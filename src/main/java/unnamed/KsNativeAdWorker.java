/*
 * Loads one native ad through the KsAdSDK load manager and plugs it into the inherited ad-worker
 * flow. loadAd waits until the SDK is ready and then issues the request. On success the first ad
 * is stored, wrapped as nativeAdData and reported to adListener. On error or an empty result the
 * worker moves to the next source and records a failure. Showing the ad and reading its advertiser
 * data both use the stored ad, so they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KsBidRewardLoader {

    /**
     * Set only in the success callback and null until then.
     */
    private KsNativeAd nativeAd;//ks原生广告
    public KsNativeAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem params, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, params, adListener, adWorkerParams,requestId);
    }

    private void getBidToken() {
        KsScene scene = createSceneBuilder()
                .build();
        KsAdSDK.getLoadManager().loadNativeAd(scene,
                new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        AppLog.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    }

                    @Override
                    public void onNativeAdLoad(List<KsNativeAd> list) {
                        // Only the first ad is used; a null list, an empty list or a null first
                        // element is treated as a failed load.
                        if (list != null && !list.isEmpty() && list.get(0) != null) {
                            nativeAd = list.get(0);
                            nativeAdData = new KsAdWrapper(nativeAd, adListener);
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                        } else {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
    }

    @Override
    protected void loadAd() {
        // Deferring the request keeps loadNativeAd from being called before the SDK has been set
        // up.
        runWhenSdkReady(KsNativeAdWorker.this::getBidToken);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 反射读取原生广告内部的 AdInfo
        Field adBaseField = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is not public, so access must be enabled; getDeclaredField throws if no such
        // field exists, and a null nativeAd throws before that.
        adBaseField.setAccessible(true);
        return (AdInfo) adBaseField.get(nativeAd);
    }

}
