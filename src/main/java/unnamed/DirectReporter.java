/*
 * Converts the eCPM of loaders whose position type is 5 through RevenueTracker and passes the
 * converted value straight to the callback. It keeps no state and does not accumulate. Null
 * loaders and other position types produce no callback.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * @Description Report the converted ecpm of ads with position type 5 directly.
 */
public class DirectReporter implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void reportEcpm(AdLoader loader, Callback2 callback) {
        if (loader == null) {
            return;
        }
        // This tests the loader's position type, not this reporter's ad type code.
        if (loader.getPositionType() == AdTypes.POSITION_TYPE_DIRECT) {
            final String posId = loader.getPositionId();
            RevenueTracker tracker = RevenueTracker.getInstance();
            tracker.toDecimal(loader.getEcpm(), ecpm -> reportDecimal(posId, callback, ecpm));
        }
    }

    private static void reportDecimal(final String posId, final Callback2 callback, final BigDecimal ecpm) {
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                + ecpm.toString());
        // Runs from toDecimal's result lambda; callback must be non-null because it is
        // dereferenced directly.
        callback.onResult(ecpm.toString());

    }

    @Override
    public void reportCount(Callback2 callback) {

    }

    @Override
    public int getAdType() {
        return AdTypes.DIRECT_TYPE;
    }

}
