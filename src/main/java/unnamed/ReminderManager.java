package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.LoginManager;
import java.util.Calendar;

/**
 * ReminderManager: Central coordinator for anti-addiction reminder logic.
 * Implements: Singleton Pattern + Strategy Pattern (TimerStrategy selection)
 *
 * Manages the lifecycle of timer-based usage tracking, selects the
 * appropriate timer strategy based on current conditions, and
 * hands the registered DialogCallback to the timers.
 */
public class ReminderManager {
    private static ReminderManager instance;
    private TimerStrategy timer;
    private DialogCallback callback;

    static boolean enabled;

    public static void setEnabled(boolean enabled) {
        ReminderManager.enabled = enabled;
    }

    private ReminderManager() {}

    public static ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    DialogCallback getCallback() {
        return callback;
    }

    /**
     * Set the dialog callback and start the appropriate timer strategy.
     * Selects between CountdownScheduler, QuotaChecker and DefaultTimer
     * based on current login state and usage tracking status.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
        if (timer != null) {
            timer.cancel();
        }

        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LoginManager.getInstance().isAutoCheck());
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + LoginManager.getInstance().isDialogEnabled());
        int loginState = LoginManager.getInstance().getLoginState();

        if (shouldUseQuietTimer()) {
            timer = new CountdownScheduler();
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (LoginManager.getInstance().isDialogEnabled() && loginState == 1) {
            timer = new QuotaChecker();
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            timer = new DefaultTimer();
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        timer.start2();
    }

    /**
     * Check if the reminder is allowed to run, based on
     * the daily usage tracking.
     */
    private boolean canRemind() {
        boolean canShow = UsageTracker.getInstance().canShow();
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        return !canShow;
    }

    /**
     * Determine if the quiet (countdown-based) timer should be used.
     */
    private boolean shouldUseQuietTimer() {
        return LoginManager.getInstance().isAutoCheck() && LoginManager.getInstance().getLoginState() == 2 && canRemind();
    }

    /**
     * Check whether the quiet timer applies and the current hour is not one of its target hours.
     */
    public boolean isQuietNow() {
        return shouldUseQuietTimer() && !CountdownScheduler.isTargetHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Pause the active timer.
     * Delegates to the underlying TimerStrategy implementation.
     */
    public void pauseTimer() {
        if (timer != null) {
            timer.pause();
        }
    }

    /**
     * Resume the paused timer.
     * Delegates to the underlying TimerStrategy implementation.
     */
    public void resumeTimer() {
        if (timer != null) {
            timer.resume();
        }
    }
}
