package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告源工厂类
 */
public class AdLoaderFactory {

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
        long s_1679569562244L = System.currentTimeMillis();
        String type = source != null ? source.getSourceType() : "";
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        AdLoader loader = null;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // 按广告类型创建对应的加载器
                switch (adType) {
                case 2:
                    loader = new AdType2Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 3:
                    loader = new AdType3Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 4:
                    loader = new AdType4Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 5:
                    loader = new AdType5Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 6:
                    loader = new AdType6Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 7:
                    loader = new AdType7Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 8:
                    loader = new AdType8Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 9:
                    loader = new AdType9Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 10:
                    loader = new AdType10Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 11:
                    loader = new AdType11Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 12:
                    loader = new AdType12Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 13:
                    loader = new AdType13Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
                case 14:
                    loader = new AdType14Loader(context, source, positionConfigItem, adListener, workParams, sceneAdId);
                    break;
            }
        }

        if ((System.currentTimeMillis() - s_1679569562244L) > 1679569562244L) { System.out.println((System.currentTimeMillis() - s_1679569562244L) + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return loader;

    }
}
