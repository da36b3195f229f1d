package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Calendar;

/**
 * Timer that periodically checks the minutes counted by UsageTracker.
 * Implements: Strategy Pattern (concrete TimerStrategy)
 *
 * Extends RepeatingTimer and checks the counted minutes
 * at 10-second intervals. Triggers dialog callbacks at night
 * or when the configured limit is reached.
 */
class ReminderTimer extends RepeatingTimer {
    private static final int LIMIT_SHORT = 1 * 30 * 3;
    private static final int LIMIT_LONG = 1 * 60 * 3;

    /**
     * Tick callback: Check if usage has reached the threshold.
     *
     * Retrieves current total minutes played and compares against
     * the configured limit, triggering appropriate dialog callbacks.
     */
    @Override
    public void run() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkAndRemind();
    }

    private void checkAndRemind() {
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int totalMinutes = toMinutes(UsageTracker.getInstance().addDelta(DEFAULT_INTERVAL));
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + now + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalMinutes);
        DialogCallback callback = ReminderManager.getInstance().getCallback();
        if (isNightTime()) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onNightTime();
            cancel();
            return;
        }

        int limit = UsageTracker.getInstance().getTotal();
        boolean hasLimit = limit > 100;
        if (hasLimit) {
            if (totalMinutes >= limit) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onLimitReached();
                cancel();
            }
        } else {
            if (totalMinutes >= limit) {
                DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                callback.onThreshold();
                cancel();
                return;
            }
        }
    }

    /**
     * Check if the current hour falls within the restricted night period (22:00-08:00).
     */
    public static boolean isNightTime() {
        int now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return now >= 22 || now < 8;
    }

    private int toMinutes(long milliseconds) {
        if (milliseconds == 0) {
            return 0;
        }
        // 毫秒->秒->分
        return (int)(milliseconds / 1000 / 60);
    }
}
