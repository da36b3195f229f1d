/*
 * Counts ad shows at two position types and keeps the running total in an MMKV store, so it
 * survives restarts. The total is read from the store once, when an instance is created. After
 * that, reportEcpm raises it under a write lock, logs the position id and the new total, passes
 * the total to the callback as a string and writes it back. reportCount does no work, and
 * getAdType returns 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdReporter {
    private static final String tag = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String keyC = StringDecoder.decode(new byte[] {}, new byte[] {});

    private static final String countKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Field initialisers run in textual order, so the store is open before showCount reads from it
     * on the next line.
     */
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[] {}, new byte[] {}));
    /**
     * Starts from the saved total, or 0 when nothing is stored under countKey yet.
     */
    private int showCount = store.getInt(countKey, 0);
    @Override
    public void reportEcpm(AdLoader adLoader, Callback2 callback) {
        long startTime = System.currentTimeMillis();
        // A null loader returns at once and leaves the counter untouched.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561666L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Only position types 6 and 4 are counted
        if (positionType == 6 || positionType == 4) {
            // The write lock keeps the increment, callback and save together, so two concurrent
            // reports cannot produce the same total; a stored 3 becomes 4, then 5, never 4 twice.
            lock.writeLock().lock();
            try {
                showCount++;
                String positionId = adLoader.getPositionId();
                AppLog.logDebug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                AppLog.logDebug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}) + showCount);
                // The callback runs while the lock is held and before the save. If it throws, the
                // finally still releases the lock, but the raised total is not written.
                callback.onResult(String.valueOf(showCount));
                // Saved on every counted show, so a restart resumes from the last total passed to
                // a callback.
                store.encode(countKey, showCount);
            } finally {
                lock.writeLock().unlock();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void reportCount(Callback2 callback2) {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561666L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 5;
    }
}
