package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 广告展示后分发给各个上报器，上报器把要上报的值交给回调
 * @Description report ad impression info
 */
public interface AdReporter {

    public interface Callback2 {
        void onResult(String newCount);
    }

    /**
     * single ecpm for ad, increase revenue by current ecpm
     * 上报预估收益
     */
    public void reportEcpm(AdLoader loader, Callback2 callback) ;

    /**
     * ad show count +1, ad show counts report for current device.
     * 本地缓存计算
     */
        public void reportCount(Callback2 callback) ;

    public int getAdType();
}
