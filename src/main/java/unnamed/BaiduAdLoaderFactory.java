/*
 * Picks the ad loader for a source by ad type. When the source is a BaiduSource, the item's ad
 * type selects one of thirteen loader classes, each built with the same six arguments. Any other
 * source, a null item or a type with no case returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.BaiduSource;

/**
 * 广告源工厂类 (百度)
 */
public class BaiduAdLoaderFactory {

    /**
     * 根据广告源的类型，初始化对应的广告加载器
     *
     * @param context          上下文
     * @param source           广告源信息
     * @param positionConfigItem 广告位信息
     * @param adListener       广告对象监听器
     * @param workParams       广告请求参数
     * @return 创建好的广告加载器
     */
    public static AdLoader create(Context context, AdSource source,
                                                      PositionConfigBean.PositionConfigItem positionConfigItem,
                                                      IAdListener adListener, AdWorkerParams workParams, String sceneAdId) {
        // A null config item becomes -1. That matches no case, so the result is null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // Starts null. Only a matching case replaces it, because the switch has no default.
        AdLoader loader = null;
        // 百度模块的广告源 (平台的类型名隐藏在本构建中, 按广告源的类认领)
        if (source instanceof BaiduSource) {
                // 按广告类型创建对应的加载器
                switch (adType) {
                // Types 2 to 14 each have a case. For example, type 7 builds a BaiduSplashWorker,
                // while type 1 has no case and gives null.
                case 2:
                    // sceneAdId and the other arguments are passed unchanged to whichever loader
                    // is built.
                    loader = new FullScreenVideoAdSource(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 3:
                    loader = new ExpressInterstitialWorker(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 4:
                    loader = new BaiduExpressAd(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 5:
                    loader = new BaiduNativeAd(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 6:
                    loader = new BaiduFeedAd(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 7:
                    loader = new BaiduSplashWorker(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 8:
                    loader = new RewardVideoAdLoader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 9:
                    loader = new BaiduRewardVideoWorker(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 10:
                    loader = new BaiduFeedAdLoader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 11:
                    loader = new BaiduFeedAdWorker(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 12:
                    loader = new BaiduNativeAdWorker(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 13:
                    loader = new BaiduFeedAdWorker2(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 14:
                    loader = new BaiduBannerLoader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
            }
        }

        // A null here means no case covered this source and type.
        return loader;

    }
}
