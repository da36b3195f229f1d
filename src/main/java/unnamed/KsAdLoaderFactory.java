/*
 * Chooses the AdLoader for one ad position when the ad source is a KuaiShouSource. The worker
 * class is picked from the ad type in the position config, and every worker gets the same six
 * arguments. A null config becomes type -1, which matches no case, so the method returns null
 * then, as well as for other source classes and for types not listed.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.kuaishoucore.KuaiShouSource;
import com.syvetor.vipgift.StringDecoder;

public class KsAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String eventId) {
        long startTime = System.currentTimeMillis();
        // -1 marks a missing config and falls to the default branch.
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        AdLoader adWorker = null;
        // 快手模块的广告源 (平台的类型名隐藏在本构建中, 按广告源的类认领)
        if (adSource instanceof KuaiShouSource) {
            switch (adType) {
                // Each type code maps to exactly one worker class, e.g. 4 to KsFeedAdWorker and 9
                // to KsRewardVideoWorker; types 6 and 8, and anything above 10, get no worker.
                case 1:
                    adWorker = new KsDrawAdWorker(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 2:
                    adWorker = new FullScreenVideoAdWrapper(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 3:
                    adWorker = new KsInterstitialSource(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 4:
                    adWorker = new KsFeedAdWorker(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 5:
                    adWorker = new KsNativeAdWorker(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 7:
                    adWorker = new KsSplashLoader(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 9:
                    adWorker = new KsRewardVideoWorker(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                case 10:
                    adWorker = new FullScreenVideoAdSource2(context, adSource, positionConfigItem, adListener, params, eventId);
                    break;
                default:
                    break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561120L) {
            System.out.println((elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when nothing matched.
        return adWorker;
    }
}
