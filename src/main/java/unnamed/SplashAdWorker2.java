/*
 * Splash-typed GDT native worker. When params supply a banner container, it renders into a
 * BannerContainerRender for that container before the parent wrapping. At most one such render is
 * held at a time: the previous one is released on each wrap, and the current one is released on
 * destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker2 extends GdtNativeAdWorker {
    public SplashAdWorker2(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        // With null params or no container, the parent wrapping is used and bannerView is left as
        // it was.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if(container == null){
            return super.wrapperRender(render);
        }
        // In this branch the incoming render is not passed on, and the container render takes its
        // place.
        BannerContainerRender bannerView = new BannerContainerRender(application,container);
        // The old render is released before it is replaced, so repeated wraps keep only one render
        // alive.
        if(this.bannerView != null){
            this.bannerView.release();
        }
        this.bannerView = bannerView;
        // 广点通的视图要放进 NativeAdContainer: 开屏样式也经父类包装
        return super.wrapperRender(this.bannerView);
    }


    private BannerContainerRender bannerView;

    @Override
    public void destroy() {
        super.destroy();
        // This runs after the parent teardown. Setting the field to null makes a second destroy
        // skip the release.
        if(bannerView != null){
            bannerView.release();
            bannerView = null;
        }
    }
}
