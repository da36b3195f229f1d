package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * @descrption AdLoader工厂类
 *
 */
public class AdLoaderFactory3 {
    public static AdLoader createLoader(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        String platform = adPlan!=null?adPlan.getSourceType():"";
        int adType = positionConfig!=null? positionConfig.getAdType():-1;
        AdLoader adWorker = null;
        if (platform.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 3:
                    adWorker = new AdType3Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 22:
                    adWorker = new AdType22Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 23:
                    adWorker = new AdType23Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 6:
                    adWorker = new AdType6Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 7:
                    adWorker = new AdType7Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 8:
                    adWorker = new AdType8Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 9:
                    adWorker = new GdtInterstitialAd(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 10:
                    adWorker = new AdType10Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 11:
                    adWorker = new AdType11Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 12:
                    adWorker = new AdType12Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                case 13:
                    adWorker = new AdType13Loader(context, adPlan, positionConfig, adListener, adWorkerParams, positionId);
                    break;
                default:
                    break;
            }
        }
        return adWorker;
    }


}
