/*
 * Picks the ad loader for a CSJSource by ad type, mapping each of eighteen type values to one
 * loader class built with the same six arguments. Any other source, a null config or a type with
 * no case returns null.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.CSJSource;

/**
 * @descrption AdLoader工厂类 (穿山甲)
 *
 */
public class CsjAdLoaderFactory {
    /**
     * positionId is passed unchanged to whichever loader is built.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        // A null config becomes -1. That reaches the empty default, so the result is null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        // Starts null and is set at most once, by the matching case.
        AdLoader adWorker = null;
        // 穿山甲模块的广告源 (平台的类型名隐藏在本构建中, 按广告源的类认领)
        if (adSource instanceof CSJSource) {
            // Types 11 and 19 to 21 have no case and fall to default, leaving adWorker null. For
            // example, type 22 builds a SplashAdWorker and type 7 builds a SplashAdAdapter.
            switch (adType) {
                case 1:
                    adWorker = new DrawFeedAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 2:
                    adWorker = new FullScreenVideoAdapter(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 3:
                    adWorker = new TTInteractionAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 4:
                    adWorker = new TtNativeExpressBannerAd(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 5:
                    adWorker = new ToutiaoNativeWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 6:
                    adWorker = new TTFeedAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 7:
                    adWorker = new SplashAdAdapter(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 8:
                    adWorker = new TtRewardVideoWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 9:
                    adWorker = new TtExpressNativeAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 10:
                    adWorker = new FullScreenVideoAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 12:
                    adWorker = new NativeAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 13:
                    adWorker = new NativeInteractionAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 14:
                    adWorker = new BannerExpressAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 15:
                    adWorker = new FullScreenVideoAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 16:
                    adWorker = new TtFullScreenAd(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 17:
                    adWorker = new TtExpressBannerAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 18:
                    adWorker = new FixedPriorityAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 22:
                    adWorker = new SplashAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                // Unknown types raise no error here; the caller receives null.
                default:
                    break;
            }
        }
        // Null whenever the source is not a CSJSource or no case matched.
        return adWorker;
    }
}
