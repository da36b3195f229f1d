/*
 * Sums the converted eCPM over ad impressions and derives an ARPU value from the sum. While the
 * user's attribution is at most 24 hours old, it hands that ARPU to the callback whenever it
 * differs from the previous one. The constructor restores the show count, the eCPM sum and the
 * last ARPU from MMKV as JSON. reportEcpm sends the raw eCPM to RevenueTracker.toDecimal, whose
 * result runs accumulate under a write lock; accumulate updates the totals and writes them back.
 * reportCount does nothing here.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @Description 累加广告的ecpm，在用户归因后24小时内，ARPU有变化时上报
 */
public class AccumulativeEcpmReporter implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is taken, which serializes accumulate calls that ReportManager may start
     * concurrently on background tasks.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV cache = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int adShowCount = 0;
    /**
     * Running sum of converted eCPM values; restored from storage and set to zero if absent, so it
     * is never null after construction.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * ARPU from the previous accumulate call, kept so a new value is reported only when it
     * changes; persisted with the sum.
     */
    private BigDecimal accumulativeArpu;

    public AccumulativeEcpmReporter() {
        // A missing key returns the null default, so a first run skips parsing and starts from
        // zero totals.
        String data = cache.decodeString(storageKey, null);
        if (!TextUtils.isEmpty(data)) {
            PersistedState state = com.alibaba.fastjson.JSON.parseObject(data,
                    PersistedState.class);
            if (state != null) {
                adShowCount = state.showCount;
                // The sums are stored as strings so the exact decimal value survives the JSON
                // round trip.
                accumulativeEcpm = new BigDecimal(state.ecpm);
                accumulativeArpu = new BigDecimal(state.arpu);
            }
        }
        // Covers both a missing and an unparsed state, so accumulate can add without null checks.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void reportEcpm(AdLoader loader, Callback2 callback) {
        reportPosition(loader.getPositionId(), loader.getEcpm(), callback);
    }

    /**
     * Shape of the stored JSON; the JSONField names fix the keys, so renaming these Java fields
     * does not change stored data.
     */
    private static class PersistedState {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String ecpm;
        @JSONField(name = "accumulativeARPU")
        public String arpu;

        public static String toJson(int count, String ecpm, String arpu) {
            PersistedState state = new PersistedState();
            state.showCount = count;
            state.ecpm = ecpm;
            state.arpu = arpu;
            return com.alibaba.fastjson.JSON.toJSONString(state);
        }
    }

    /**
     * Counting is left to CountingReporter, so this reporter ignores the count event.
     */
    @Override
    public void reportCount(Callback2 callback) {

    }

    /**
     * converts the ecpm and accumulates it, unless the user was attributed more than 24 hours ago
     */
    private void reportPosition(String posId, double ecpmCents, Callback2 callback) {

        // Without a registered user service the 24-hour check is skipped and the eCPM is still
        // accumulated.
        IUserService service = ServiceLocator.getService(IUserService.class);
        if (service != null) {
            long attributionTime = service.getUserAttributionTime();
            if (System.currentTimeMillis() - attributionTime > 86400000L) { // larger than 24 hours
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // The conversion delivers its result through a callback, and the service is passed along
        // so accumulate can repeat the age check when that result arrives.
        RevenueTracker.getInstance().toDecimal(ecpmCents,
                ecpm -> accumulate(posId, service, callback, ecpm));
    }

    private void accumulate(String posId, IUserService userService, Callback2 callback,
                            BigDecimal ecpm) {
        // Holding the lock across increment, sum, ARPU, comparison and save keeps concurrent
        // impressions from losing updates or storing a mixed state.
        lock.writeLock().lock();
        try {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU = accumulated ecpm * 100 / 1000, rounded up to three decimal places
            BigDecimal arpu = this.accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000),
                    3, RoundingMode.UP);
            // For example, a sum of 12.3456 gives 1234.56 / 1000 = 1.23456, which is rounded up to
            // 1.235.
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            if (userService != null) {
                long time = userService.getUserAttributionTime();
                // Checked again because the conversion may finish after the window closes; in that
                // case the totals still update but no value is reported.
                if (System.currentTimeMillis() - time <= 86400000L) {
                    // compareTo ignores scale, so a restored 0 equals a computed 0.000 and nothing
                    // is reported; a change such as 1.234 to 1.235 is reported.
                    if (arpu.compareTo(accumulativeArpu) != 0) {
                        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            callback.onResult(arpu.toString());
                        }
                    }
                } else {
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Updated even when nothing was reported, so the next comparison is against the latest
            // ARPU.
            accumulativeArpu = arpu;

            // Saved after every impression inside the lock, so a restart resumes from the same
            // totals.
            cache.encode(storageKey, PersistedState.toJson(adShowCount, this.accumulativeEcpm.toString(), accumulativeArpu.toString()));
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public int getAdType() {
        // ReportManager sends this code with each value, which marks it as accumulated ARPU.
        return AdTypes.ACCUMULATIVE_TYPE;
    }
}
