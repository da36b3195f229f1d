package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory4 {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String eventId) {
        long startTime = System.currentTimeMillis();
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfigItem != null) {
            adType = positionConfigItem.getAdType();
        }
        AdLoader adWorker = null;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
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
        return adWorker;
    }
}
