/*
 * Reuses the banner express loading of its parent unchanged except for the requested height: the
 * constructor passes every argument straight up and then sets expressHeight to 45.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class FixedPriorityAdWorker extends BannerExpressAdWorker {

    public FixedPriorityAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSourceId);
        this.expressHeight = 45;
    }
}
