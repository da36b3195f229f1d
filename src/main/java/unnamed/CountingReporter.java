/*
 * Counts reportCount calls made within 24 hours of user attribution and passes each new total to
 * the callback as a string. The count is loaded once in the constructor, then incremented and
 * saved to MMKV under a write lock. reportEcpm does nothing here.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @Description Report ad show counts for current device.
 */
public class CountingReporter implements AdReporter {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV cache = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    private int count = 0;

    public CountingReporter() {
        // Resumes from the stored total, or from 0 on a first run.
        count = cache.getInt(countKey, 0);
    }

    @Override
    public void reportEcpm(AdLoader loader, Callback2 callback) {

    }

    @Override
    public void reportCount(Callback2 callback) {
        IUserService service = ServiceLocator.getService(IUserService.class);
        if (service != null) {
            long attributionTime = service.getUserAttributionTime();
            // Past the 24-hour window the count neither grows nor is reported; without a user
            // service the window is not enforced.
            if (System.currentTimeMillis() - attributionTime > 86400000L) { // larger than 24 hours
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                return;
            }
        }

        lock.writeLock().lock();
        try {
            // Increment, callback and save share one lock, so two concurrent calls yield
            // consecutive totals such as 5 and 6 rather than 5 twice.
            count++;
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);

            // The callback is dereferenced without a null check, so callers must pass one.
            callback.onResult(String.valueOf(count));
            cache.encode(countKey, count);

        } finally {
            lock.writeLock().unlock();
        }

    }

    @Override
    public int getAdType() {
        return AdTypes.COUNTING_TYPE;
    }

}
