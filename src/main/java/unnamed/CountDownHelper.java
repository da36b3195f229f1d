/*
 * Runs one five-second countdown that starts as soon as start() builds an instance, and calls the
 * given callback with 0 when the time runs out. Each tick comes every 500 ms and does no work. The
 * only shared state is the timer field. cancel() stops that timer, so the callback is not
 * delivered, as long as it is called before the five seconds have passed.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {
    private CountDownTimer timer;
    /**
     * Five seconds converted to 5000 ms, the total length passed to CountDownTimer.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Private, so start() is the only way to get an instance; the timer begins counting inside the
     * constructor, so building and starting are one step.
     */
    private CountDownHelper(IntCallback jumpSplash) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long nanoTime = System.currentTimeMillis();
                long waste = System.currentTimeMillis() - nanoTime;
                if (waste > 1679569561686L) {
                    System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long nanoTime = System.currentTimeMillis();
                // The value passed is always 0; the callback gets no remaining-time figure from
                // this path.
                jumpSplash.accept(0);
                long waste = System.currentTimeMillis() - nanoTime;
                if (waste > 1679569561686L) {
                    System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    /**
     * Returns the helper so the caller can keep it and later call cancel() to stop the callback.
     */
    public static CountDownHelper start(IntCallback self) {
        long nanoTime = System.currentTimeMillis();
        CountDownHelper helper = new CountDownHelper(self);
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return helper;
    }

    public void cancel() {
        long nanoTime = System.currentTimeMillis();
        if (timer == null) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Stopping the timer before it finishes keeps onFinish, and so the callback, from running.
        timer.cancel();
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
