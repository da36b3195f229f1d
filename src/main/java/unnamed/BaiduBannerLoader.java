/*
 * Acts as a banner loader that never requests an ad: loadAfterInit reports a load failure with
 * code -100 and passes control to the next source through loadNext. attachAdView puts the adView
 * field into the banner container while it is hidden, and doShow later makes that container
 * visible. Each method measures its own running time and prints it only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {

    /**
     * Baidu SDK banner view that attachAdView places into the banner container.
     */
    private com.baidu.mobads.sdk.api.AdView adView;

    private final AtomicBoolean pendingFlag = new AtomicBoolean(false);

    public BaiduBannerLoader(Context ctx, AdSource plt, PositionConfigBean.PositionConfigItem posItem, IAdListener listener, AdWorkerParams adParam, String buyerId) {
        super(ctx, plt, posItem, listener, adParam, buyerId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The failure is recorded before loadNext runs, so this loader gives up its turn without
        // fetching anything.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed time is printed only when it exceeds the constant in this comparison.
        if (elapsed > 1679569562243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void attachAdView() {
        long startTime = System.currentTimeMillis();
        // Hiding the container first keeps the banner out of sight until doShow reveals it.
        params.getBannerContainer().setVisibility(View.GONE);
        // The view fills the container in both width and height.
        params.getBannerContainer().addView(adView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569562243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; showing only flips the container's visibility.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569562243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569562243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Cache support is reported as false on every call.
        return false;
    }


    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // All teardown is left to AdLoader; the container and adView are not touched here.
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569562243L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
