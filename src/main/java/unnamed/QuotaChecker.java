/*
 * Runs as a repeating timer. While the login state is 1, each run adds 10000 to a tracked usage
 * total and reads a usage count. Once the count reaches 15 or the total reaches one hour in
 * milliseconds, it calls the reminder callback's onPrepare() and cancels itself. Any other login
 * state cancels the timer without touching the tracker.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.LoginManager;

class QuotaChecker extends RepeatingTimer {
    private static final int MAX_COUNT = 15;
    private static final int ONE_HOUR_MILLIS = 3600000;

    @Override
    public void run() {
        long methodStart = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkUsage();
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkUsage() {
        long methodStart = System.currentTimeMillis();
        // Only the exact value 1 counts as logged in.
        boolean loggedIn = LoginManager.getInstance().getLoginState() == 1;

        if (loggedIn) {
            enforceLimit();
        } else {
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cancel();
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 次数和累积时长校验，任一超出时触发回调
    private void enforceLimit() {
        long methodStart = System.currentTimeMillis();
        // The same 10000 is added on every run, whatever time has passed, and the returned value
        // is what gets compared with the hour limit.
        long ut = UsageTracker.getInstance().addDelta(10000);
        int count = UsageTracker.getInstance().getCount();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ut + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // Both limits are inclusive: a count of 14 with a total of 3590000 passes, while a count
        // of 15 or a total of 3600000 triggers.
        if (count >= MAX_COUNT || ut >= ONE_HOUR_MILLIS) {
            ReminderManager.getInstance().getCallback().onPrepare();

            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The callback fires before the timer cancels itself, and this timer stops after the
            // first time a limit is hit.
            cancel();
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
