/*
 * Counts how often one target activity is resumed each day and times how long it stays shown,
 * keeping the count and its day-of-year in a preference store that the constructor loads. On the
 * first show of the target, onActivityShow creates a repeating timer (first run after 60 s, then
 * every 180 s) and starts a visible stretch by setting firstShowTime. Each timer run calls
 * reportStats, which saves state and submits a duration/count record for asynchronous execution,
 * then posts onTimeout to the main thread to begin the next stretch. onActivityHide with flags 0
 * sets resetPending and asks the timer to run at once, so the following onTimeout clears
 * firstShowTime instead of restarting it.
 */
package unnamed;

import android.app.Activity;

import java.util.Calendar;

public class AdFrequencyController {

    /**
     * Delay before the first periodic report: 60 000 ms, one minute.
     */
    private static final int DELAY_MS = 60_000;
    /**
     * Interval between later reports: 180 000 ms, three minutes.
     */
    private static final int PERIOD_MS = 180_000;
	public static final String LOG_TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
			new byte[]{});
	public static final String PREF_KEY_DATA = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
			new byte[]{});
	public static final String PREF_KEY_VERSION = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * 需要忽略的activity
	 */
	public static final String[] IGNORED_ACTIVITIES = new String[]{

	};

	/**
	 * Compared exactly against the activity's canonical (fully qualified) class name in
	 * isTargetActivity.
	 */
	private final String activityName;
    /**
     * Created once in the constructor so that every report posts the same Runnable.
     */
    private final Runnable timeoutTask;
    private PreferenceStore prefs;
    /**
     * Start of the current visible stretch in epoch milliseconds; 0 means no stretch is running,
     * and onActivityShow uses this to decide whether to start one.
     */
    private long firstShowTime = 0;
    /**
     * Length of the last measured stretch; it is recomputed from firstShowTime before logging or
     * reporting and zeroed by updateFirstShowTime.
     */
    private long durationMs = 0;
    private RepeatTimer timer;
    /**
     * Day-of-year (1–366) that showCount belongs to; a different current day means the count
     * starts over.
     */
    private int lastDay;
    private int showCount;
    /**
     * Set only by onActivityHide with flags 0 and consumed once by updateFirstShowTime.
     */
    private boolean resetPending = false;

    public AdFrequencyController(String activityName) {
        this.activityName = activityName;
        timeoutTask = this::onTimeout;
        // Loading in the constructor needs the core context to be available before any controller
        // is built.
        loadState();
    }

    /**
     * 由定时任务在主线程回调
     */
    private void onTimeout() {
		long cur = System.currentTimeMillis();
		AppLog.logInfo(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs after each report and either starts a fresh stretch at the current time or ends
        // timing when a hide requested it.
        updateFirstShowTime();
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private void loadState() {
		long cur = System.currentTimeMillis();
		prefs = new PreferenceStore(com.telmeno.core.adcore.core.AdCoreManager.getContext(), com.syvetor.vipgift.StringDecoder
				.decode(new byte[]{}, new byte[]{}));
        showCount = prefs.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDay = prefs.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the stored day differs from today, only the in-memory count is zeroed; nothing is
        // persisted until saveState runs.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (lastDay != today) { // Reset if new day
            showCount = 0;
            lastDay = today;
        }
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public void onActivityResume(Activity activity) {
		long cur = System.currentTimeMillis();
        if (!isTargetActivity(activity)) {
			long now = System.currentTimeMillis() - cur;
			if(now > 1679569561481l){
				System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
            return;
        }
        // The count is incremented and persisted on each resume of the target; for example, with
        // lastDay 45, today 45 and count 2, it becomes 3, while on day 46 it becomes 1.
        updateDailyCount(true);
        saveState();
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * 更新展示次数
     */
    private void updateDailyCount(boolean isIncrement) {
		long cur = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // When called from reportStats with isIncrement false, the same day leaves the count
        // unchanged, but a day change still sets it to 1.
        if (lastDay == today) {
            if (isIncrement) showCount++;
        } else {
            showCount = 1;
            lastDay = today;
        }
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private void saveState() {
		long cur = System.currentTimeMillis();
        // These keys must match the ones read in loadState for the count to survive a restart.
        prefs.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
        prefs.putInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), lastDay);
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    private boolean isTimerActive() {
		long cur = System.currentTimeMillis();
		// timer is assigned only in onActivityShow and never cleared here, so once it is created
		// this stays true.
		boolean ret = timer != null;
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return ret;
    }

    public void onActivityShow(Activity activity, int stayTime) {
		long cur = System.currentTimeMillis();
        // Only the target activity can create the timer, and only once; after that, shows of any
        // activity pass the isTimerActive check below.
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatTimer();
            timer.schedule(new PeriodicTask(), DELAY_MS, PERIOD_MS);
			AppLog.logInfo(LOG_TAG,
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (isTimerActive()) {
            String LOG_TAG = AdFrequencyController.LOG_TAG;
			AppLog.logInfo(LOG_TAG,
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			// A running stretch is only re-measured for the log; it is not restarted.
			if (firstShowTime != 0) { // Is being shown
                durationMs = getElapsedMs();
				AppLog.logInfo(LOG_TAG,
						com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds()
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
				String className = activity.getClass().getSimpleName();
				// A new stretch starts unless the activity's simple name matches an ignored entry.
				if (!isIgnoredActivity(className)) {
                    firstShowTime = System.currentTimeMillis();
                    if (timer != null) timer.start();
					AppLog.logInfo(LOG_TAG,
							com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
					AppLog.logWarn(LOG_TAG,
							com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + className);
				}
            }
        }
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public void onActivityHide(Activity activity, int flags) {
		long cur = System.currentTimeMillis();
        // Before the target has ever been shown there is no timer, so hides are ignored.
        if (!isTimerActive()) {
			long now = System.currentTimeMillis() - cur;
			if(now > 1679569561481l){
				System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
        // Measured against firstShowTime; when no stretch is running (0), this yields the whole
        // current epoch time.
        durationMs = getElapsedMs();
        if (flags == 0) {
			if(isIgnoredActivity(activity.getClass().getSimpleName())){
				AppLog.logWarn(LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
				long now = System.currentTimeMillis() - cur;
				if(now > 1679569561481l){
					System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
			AppLog.logInfo(LOG_TAG,
					com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
							new byte[]{}));
			// Must be set before runTask so that the onTimeout posted by the task clears
			// firstShowTime instead of restarting it.
			resetPending = true; // Mark reset as pending
            timer.runTask();
        }
		// Hides with non-zero flags only log the measured duration and leave the stretch running.
		AppLog.logInfo(LOG_TAG,
				com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
						new byte[]{}) + getDurationSeconds() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 是否忽略的activity
	 */
	private boolean isIgnoredActivity(String className) {
		long cur = System.currentTimeMillis();
        for (String ignoredActivity : IGNORED_ACTIVITIES) {
            // Substring match; an entry such as "Splash" would match "SplashActivity".
            if (className.contains(ignoredActivity)) {
				long now = System.currentTimeMillis() - cur;
				if(now > 1679569561481l){
					System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
            }
        }
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return false;
    }

    private void reportStats() {
		long cur = System.currentTimeMillis();
        // For example, firstShowTime 10 000 and now 190 000 give durationMs 180 000, which is
        // reported as 180 s in the logs.
        durationMs = getElapsedMs();
        // This rolls the day over without counting a new show, then persists the result before the
        // record is queued.
        updateDailyCount(false);
        saveState();
        CachedThreadExecutor.runAsync(new com.telmeno.core.common.ActivityStayRecord(durationMs, showCount));
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private boolean isTargetActivity(Activity activity) {
		long cur = System.currentTimeMillis();
		// Uses the canonical name, while the ignore list checks the simple name.
		boolean ret = activity.getClass().getCanonicalName().equals(activityName);
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return ret;
    }

    private void updateFirstShowTime() {
		long cur = System.currentTimeMillis();
        if (resetPending) {
            resetPending = false;
            firstShowTime = 0;
        } else {
            firstShowTime = System.currentTimeMillis();
        }
        // durationMs is cleared in both branches, so a later read before re-measuring sees 0.
        durationMs = 0;
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    private int getDurationSeconds() {
		long cur = System.currentTimeMillis();
		// Integer division truncates, so 179 999 ms gives 179.
		int ret = (int)(durationMs / 1000);
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return ret;
    }

    private long getElapsedMs() {
		long cur = System.currentTimeMillis();
		// Depends on firstShowTime being the start of the current stretch; no check is made here
		// for the 0 case.
		long ret = System.currentTimeMillis() - firstShowTime;
		long now = System.currentTimeMillis() - cur;
		if(now > 1679569561481l){
			System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
        return ret;
    }

    /**
     * Reports first and then posts the reset, so reportStats reads firstShowTime before onTimeout
     * changes it.
     */
    private class PeriodicTask implements Runnable {

        @Override
        public void run() {
			long cur = System.currentTimeMillis();
            reportStats();
            ThreadPoster.runOnMainThread(timeoutTask);
			long now = System.currentTimeMillis() - cur;
			if(now > 1679569561480l){
				System.out.println(now + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
        }
    }

}
