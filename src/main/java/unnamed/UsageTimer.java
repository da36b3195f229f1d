/*
 * Counts app usage time and keeps a running total in cache preferences. start records an uptime
 * stamp and posts this Runnable on a private HandlerThread after one minute. run adds a full
 * minute to savedTotal, saves it and starts again; stop adds the unsaved part of the current
 * minute and cancels the pending post. resume and pause only call start and stop, and getTotalTime
 * adds the minute in progress to the stored value.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements Runnable, TimerControl {

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }

    private static final String usageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Example: running for 150 s saves 60000 ms at 60 s and again at 120 s through run, then stop
     * adds the remaining 30000 ms, for 150000 in total.
     */
    private static final int SAVE_INTERVAL_MS = 60 * 1000; // 1 min

    private TimerHandler handler;

    /**
     * Uptime in ms at which the current minute began; 0 means the timer is not running.
     * uptimeMillis pauses during deep sleep, so that time is not counted.
     */
    private long startTime;

    private long savedTotal;

    public static UsageTimer getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final UsageTimer instance = new UsageTimer();
    }

    private UsageTimer() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        handler = new TimerHandler(handlerThread.getLooper());
        SharedPrefsHelper preferences = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        savedTotal = preferences.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
    }

    /**
     * 获得运行时长，毫秒
     */
    public long getTotalTime() {
        long totalTime = 0;
        if (startTime != 0) {
            totalTime = SystemClock.uptimeMillis() - startTime;
        }
        SharedPrefsHelper preferences = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        long savedTime = preferences.getLong(usageKey, 0L);
        return totalTime + savedTime;
    }

    @Override public void resume() {
        start();
    }

    @Override public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, SAVE_INTERVAL_MS);
    }

    @Override public void pause() {
        stop();
    }

    @Override public void stop() {
        if (startTime != 0) {
            long millis = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // run resets startTime every interval, so the part measured here is the tail of the
            // current minute.
            if (millis < SAVE_INTERVAL_MS) {
                accumulate(millis);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        startTime = 0;
        accumulate(SAVE_INTERVAL_MS);
        start();
    }

    private void accumulate(long millis) {
        SharedPrefsHelper preferences = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
        savedTotal += millis;
        preferences.putLong(usageKey, savedTotal);
        preferences.commit2();
    }
}
