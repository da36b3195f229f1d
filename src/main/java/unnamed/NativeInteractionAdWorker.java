/*
 * Shows an interstitial ad by drawing it through the native rendering path inherited from
 * TTFeedAdWorker. The constructor passes every argument on unchanged, and loading is inherited, so
 * only the show step is replaced.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * @description 插屏广告，以原生方式渲染
 */
public class NativeInteractionAdWorker extends TTFeedAdWorker {

    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener,
                                    AdWorkerParams params, String requestId) {
        super(context, adSource, positionItem, adListener, params, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // The whole display is handed to the inherited renderNativeInteraction with the given
        // activity.
        renderNativeInteraction(activity);
        long cost = System.currentTimeMillis() - start;
        // Elapsed time is printed only when it passes the fixed threshold; otherwise the
        // measurement has no effect.
        if (cost > 1679569563347L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
