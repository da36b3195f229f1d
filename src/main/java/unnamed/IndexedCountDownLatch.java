/*
 * Lets a thread block until a fixed number of distinct indexes have been reported done. markDone
 * records each index in a SparseBooleanArray and counts the CountDownLatch down only on that
 * index's first report, so repeated reports cannot release waiters early. awaitAll and
 * awaitWithTimeout both block on the same latch.
 */
package unnamed;

import android.util.SparseBooleanArray;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class IndexedCountDownLatch {
    private final CountDownLatch latch;
    private final SparseBooleanArray markedIndexes;

    /**
     * The count is the number of distinct indexes needed. Zero lets every await return at once,
     * and a negative count makes CountDownLatch throw IllegalArgumentException.
     */
    public IndexedCountDownLatch(int i) {
        this.latch = new CountDownLatch(i);
        this.markedIndexes = new SparseBooleanArray();
    }

    // Counts down at most once per index
    public synchronized void markDone(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // With a count of 3, markDone(0), markDone(0), markDone(2) leave the count at 1. Distinct
        // indexes reported after zero are still recorded, but the latch stays at zero. The method
        // lock also guards the SparseBooleanArray, which isMarked and mark reach only from here.
        if (!isMarked(i)) {
            mark(i);
            this.latch.countDown();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed time is printed only when it exceeds the constant threshold. This check never
        // changes the result.
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void awaitAll() throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        this.latch.await();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean awaitWithTimeout(long j, TimeUnit timeUnit) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // True if the count reached zero within the timeout, false if the time ran out first.
        boolean await = this.latch.await(j, timeUnit);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return await;
    }

    private boolean isMarked(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.markedIndexes.get(i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    private void mark(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        this.markedIndexes.put(i, true);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
