/*
 * Loads through the feed worker it extends but reports itself as a splash source. When the
 * caller's params supply a banner container, it renders into that container instead of using the
 * parent's wrapper, and the render argument is ignored in that branch. The single
 * BannerContainerRender it holds is shared by two methods: wrapperRender replaces it and destroy
 * releases it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker extends TTFeedAdWorker {

    /**
     * The most recent container render, owned here; it is released before being replaced and when
     * the worker is destroyed.
     */
    private BannerContainerRender bannerWorker;

    public SplashAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String _adSourceId) {
        super(context, adSource, positionConfigItem, listener, params, _adSourceId);
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        long startTimeStamp = System.currentTimeMillis();
        
        // Null params are handled like params without a container.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        NativeAdRender retRender;
        if (bannerContainer != null) {
            BannerContainerRender bannerWorker = new BannerContainerRender(application, bannerContainer);
            // Release the earlier render first so repeated calls keep only one live render.
            if (this.bannerWorker != null) {
                this.bannerWorker.release();
            }
            this.bannerWorker = bannerWorker;
            retRender = bannerWorker;
        } else {
            // With no params or no container, fall back to the parent's wrapping of the given
            // render.
            retRender = super.wrapperRender(render);
        }
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563354l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        
return retRender;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTimeStamp = System.currentTimeMillis();
        
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563354l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        
return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        long startTimeStamp = System.currentTimeMillis();
        
        // Parent cleanup runs first. The field is then nulled so a later destroy or wrapperRender
        // call does not release the same render twice.
        super.destroy();
        if (bannerWorker != null) {
            bannerWorker.release();
            bannerWorker = null;
        }
            long duration = System.currentTimeMillis() - startTimeStamp;
            if(duration > 1679569563354l){
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        
}
}
