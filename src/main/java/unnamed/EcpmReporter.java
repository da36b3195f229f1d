/*
 * Reports the ecpm of ads at two position types. reportEcpm passes the loader's ecpm to
 * RevenueTracker's toDecimal, and the lambda it supplies calls logEcpm with the BigDecimal result.
 * logEcpm logs the position id and the value, then hands the value's string form to the callback.
 * Null loaders and other position types get no callback; reportCount does nothing, and getAdType
 * returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdReporter {
    private static final String tag = StringDecoder.decode(new byte[] {}, new byte[] {});

    @Override
    public void reportEcpm(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561666L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position types 6 and 4 report their ecpm
        if (positionType == 6 || positionType == 4) {
            // The callback fires only when toDecimal calls the lambda back, now or later as
            // RevenueTracker decides. The loader and callback are captured, so both must still be
            // usable at that point.
            RevenueTracker.getInstance().toDecimal(adLoader.getEcpm(), (showEcpm) -> logEcpm(adLoader, callback, showEcpm));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * showEcpm must not be null, since toString is called on it for both the log and the callback.
     */
    private static void logEcpm(AdLoader adLoader, Callback2 callback, BigDecimal showEcpm) {
        long startTime = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
        AppLog.logDebug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
        AppLog.logDebug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + showEcpm.toString());
        // BigDecimal.toString can use exponent form, for example 1E+3 rather than 1000, so callers
        // parsing this string must accept that.
        callback.onResult(showEcpm.toString());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void reportCount(Callback2 callback2) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 7;
    }
}
