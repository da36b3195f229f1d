/*
 * Chooses the AdLoader for one ad position when the ad source is a GDTSource. The ad type in the
 * position config picks one worker class, and every worker gets the same six constructor
 * arguments. A null config becomes type -1, which matches no case. The result is therefore null
 * for a missing config, for any other source class and for types not listed, and callers must
 * handle that.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.GDTSource;

/**
 * @descrption AdLoader工厂类 (广点通)
 *
 */
public class GdtAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // -1 stands for a missing config and falls to the default branch.
        int adType = positionConfig!=null? positionConfig.getAdType():-1;
        AdLoader adWorker = null;
        // 广点通模块的广告源 (平台的类型名隐藏在本构建中, 按广告源的类认领)
        if (adPlan instanceof GDTSource) {
            // Each type code maps to exactly one worker class, e.g. 3 to GdtInterstitialAdWorker
            // and 6 to GdtNativeAdWorker; types not listed, such as 1, 2, 4, 5 or 14, get no
            // worker here.
            switch (adType) {
                case 3:
                    adWorker = new GdtInterstitialAdWorker(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 22:
                    adWorker = new SplashAdWorker2(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 23:
                    adWorker = new RewardVideoAdWorker(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 6:
                    adWorker = new GdtNativeAdWorker(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 7:
                    adWorker = new SplashAdWorker3(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 8:
                    adWorker = new RewardVideoAdWorker2(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 9:
                    adWorker = new GdtInterstitialAd(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 10:
                    adWorker = new GdtRewardVideoAdWorker(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 11:
                    adWorker = new NativeBannerAdWorker(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 12:
                    adWorker = new NativeAdWorker2(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 13:
                    adWorker = new BannerAdWorker(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }
        }
        // Null when no worker matched.
        return adWorker;
    }


}
