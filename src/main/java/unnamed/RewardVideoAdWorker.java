/*
 * Reward-video worker that inherits all loading and showing from RewardVideoAdWorker2 and only
 * changes the source type it reports.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends RewardVideoAdWorker2{

    public RewardVideoAdWorker(Context ctx, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, config, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * REWARD_VIDEO is the value the base classes read to tell this worker's type apart from the
     * others.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
