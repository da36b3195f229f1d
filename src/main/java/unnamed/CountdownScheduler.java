/*
 * Runs as a repeating timer that keeps a one-second Android CountDownTimer in step with a
 * remaining-seconds total read from UsageTracker. When that total is zero or less, a run only
 * stores the dialog the ReminderManager callback hands out. Otherwise it dismisses a showing
 * stored dialog, calls the inherited cancel() and starts a fresh countdown from the total. The
 * countdown writes its remaining seconds back through UsageTracker.setCount and resets the
 * tracker's counter when it finishes. The remainingSeconds field is the state the tick callback
 * shares with the next run, so a run can keep the live value when the two are close.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class CountdownScheduler extends RepeatingTimer {
    /**
     * Hour of day, on the 24-hour clock, that millisUntilTargetHour counts toward and isTargetHour
     * tests for.
     */
    public static final int TARGET_HOUR = 20;
    public static final int RESET_HOUR = 21;
    private CountDownTimer countdownTimer;
    private BaseAntiDialog antiDialog;
    /**
     * Set when a countdown starts and on every tick; it is 0 before the first countdown, so the
     * first run never takes the small-difference branch unless the total is 1 to 10.
     */
    private int remainingSeconds;

    public CountdownScheduler() {
        setInterval(300000);
    }

    @Override
    public void run() {
        long methodStart = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        updateCountdown();
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateCountdown() {
        long methodStart = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        DialogCallback callback = ReminderManager.getInstance().getCallback();

        int remainderSeconds = UsageTracker.getInstance().getTotal();
        // With no time left, no countdown is started, and any countdown already running is left
        // alone.
        if (remainderSeconds <= 0) {
            DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            attachDialog(callback);
        } else {
            // 新的轮次开始，取消上一轮弹窗
            if (antiDialog != null && antiDialog.isShowing())
                antiDialog.dismiss();
            // The inherited cancel() runs before the new countdown starts; startCountdown
            // separately cancels the previous CountDownTimer.
            cancel();
            // 差值很小时沿用当前倒计时的剩余秒数
            int diff = Math.abs(remainderSeconds - this.remainingSeconds);
            // Example: a live countdown at 1200 and a new total of 1195 give diff 5, so the
            // countdown restarts from 1200. A diff of 0 or of 30 restarts from the new total.
            if (diff <= 10 && diff > 0) {
                DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
                remainderSeconds = this.remainingSeconds;
            }
            startCountdown(remainderSeconds);
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wait until the next 20:00:00. It is 0 throughout hour 20. Example: at 18:30:15
     * it is 5385000; at 21:10:00 it is 82200000, because the target falls on the next day.
     */
    private long millisUntilTargetHour() {
        long methodStart = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        long millis;
        if (hour == TARGET_HOUR) {
            millis = 0L;
        } else if (hour < TARGET_HOUR) {
            long current = now.getTimeInMillis();
            // MILLISECOND is not set, so the sub-second part is the same on both sides and cancels
            // out of the difference.
            now.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            millis = now.getTimeInMillis() - current;
        } else {
            long current = now.getTimeInMillis();
            // The day is added before the hour is set, so a time past 20:00 moves to tomorrow's
            // 20:00; Calendar carries the month and year over as needed.
            now.add(Calendar.DAY_OF_YEAR, 1);
            now.set(Calendar.HOUR_OF_DAY, TARGET_HOUR);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            millis = now.getTimeInMillis() - current;
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return millis;
    }

    private void attachDialog(DialogCallback callback) {
        long methodStart = System.currentTimeMillis();
        BaseAntiDialog dialog = callback.getDialog();
        // A null dialog leaves the previously stored one in place.
        if (dialog != null)
            this.antiDialog = dialog;
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561304L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startCountdown(int seconds) {
        long methodStart = System.currentTimeMillis();
        // Only one CountDownTimer may run, or two tick callbacks would both overwrite
        // remainingSeconds and the tracker count.
        if (countdownTimer != null)
            countdownTimer.cancel();

        // The long cast comes before the multiply, so large second counts do not overflow int.
        long duration = (long) seconds * 1000;
        // Set before start() so that a run arriving before the first tick already compares against
        // the new value.
        remainingSeconds = seconds;
        countdownTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long methodTickStart = System.currentTimeMillis();
                // Integer division floors the value: 125400 ms left gives 125 seconds, which
                // splits into 2 minutes and 5 seconds.
                remainingSeconds = (int) (millisUntilFinished / 1000);
                int minutes = remainingSeconds / 60;
                int seconds = minutes == 0 ? remainingSeconds : remainingSeconds % 60;
                // Under one minute, seconds is the whole remainder. So 120 is written (2 min 0 s),
                // 125 is skipped, and 40 is written.
                if (seconds % 10 == 0) {
                    String countdown = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, seconds);
                    DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), countdown);
                    UsageTracker.getInstance().setCount(remainingSeconds);
                }
                long elapsed = System.currentTimeMillis() - methodTickStart;
                if (elapsed > 1679569561304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long methodFinishStart = System.currentTimeMillis();
                DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When the countdown reaches zero, the tracker's counter is reset.
                clearRecords();
                long elapsed = System.currentTimeMillis() - methodFinishStart;
                if (elapsed > 1679569561304L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        countdownTimer.start();
        DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void clearRecords() {
        long methodStart = System.currentTimeMillis();
        UsageTracker.getInstance().resetCounter();
        ReminderManager.getInstance().getCallback().getDialog();
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Restarts the inherited timer with a new delay in a fixed order: cancel, set the delay,
     * start2, then log the remaining time.
     */
    private void runCycle(long millisUntilNextCheckpoint) {
        long methodStart = System.currentTimeMillis();
        cancel();
        setDelay(millisUntilNextCheckpoint);
        start2();
        showFormattedTime(millisUntilNextCheckpoint);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showFormattedTime(long millisUntilNextCheckpoint) {
        long methodStart = System.currentTimeMillis();
        int seconds = (int) (millisUntilNextCheckpoint / 1000);
        int hours = seconds == 0 ? 0 : seconds / 3600;
        // mins holds the seconds remainder and seconds is reused for whole minutes. Example:
        // 5385000 ms gives 5385 s, so hours 1, mins 45, and seconds (5385 - 3600 - 45) / 60 = 29.
        int mins = seconds == 0 ? 0 : seconds % 60;
        seconds = (seconds - hours * 3600 - mins) / 60;
        String countdownTime = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), hours, seconds, mins);
        DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), countdownTime);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isTargetHour(int hour) {
        long methodStart = System.currentTimeMillis();
        // True only for hour 20.
        boolean returnValue = hour == TARGET_HOUR;
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    private boolean isWeekendDay(int dayOfWeek) {
        long methodStart = System.currentTimeMillis();
        // True for Friday, Saturday and Sunday in Calendar's DAY_OF_WEEK numbering.
        boolean returnValue = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.FRIDAY;
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Override
    public void pause() {
        long methodStart = System.currentTimeMillis();
        // Pausing and resuming only delegate to RepeatingTimer; a running CountDownTimer keeps
        // ticking.
        super.pause();
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long methodStart = System.currentTimeMillis();
        super.resume();
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569561305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
