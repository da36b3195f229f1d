/*
 * Drives a repeating task on an Android Handler through messages. start posts MSG_START on a first
 * run, or MSG_WAIT once the persisted flag is set. MSG_START posts a tick delayed by startDelay
 * with arg1 set to that delay. Each tick runs the task, stores the flag when arg1 matches
 * startDelay, and re-posts itself after intervalMillis. schedule must set the task before any tick
 * fires, because ticks call task.run() directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * Runs a task repeatedly on a handler. Until a stored flag is set, the first run waits for the
 * start delay; afterwards the repeat interval is used.
 */
class RepeatTimer {

	private static final int MSG_RESET = 0;
	private static final int MSG_START = 1;
	private static final int MSG_WAIT = 2;
	private static final int MSG_TICK = 3;

	private class TickHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			long startUt = System.currentTimeMillis();
			switch (msg.what) {
				// Drops any pending tick and starts a fresh full interval, so the next run is a
				// whole intervalMillis away.
				case MSG_RESET:
					removeMessages(MSG_TICK);
					sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
					break;
				case MSG_START:
					Message tickMessage = Message.obtain();
					tickMessage.what = MSG_TICK;
					tickMessage.arg1 = (int) startDelay;
					sendMessageDelayed(tickMessage, startDelay);
					break;
				case MSG_TICK:
					task.run();
					// the first tick after the start delay carries the delay in arg1
					if (msg.arg1 == startDelay) {
						// Re-posted ticks carry arg1 0, so with a startDelay of 0 this branch
						// matches on every tick and the flag is written each time.
						markStarted();
					}
					sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
					break;
				case MSG_WAIT:
					// Once the flag is stored, the first run waits one interval instead of the
					// start delay.
					sendEmptyMessageDelayed(MSG_TICK, intervalMillis);
					break;

			}
			long costVal = System.currentTimeMillis() - startUt;
			if (costVal > 1679569561481L) {
				System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	private Runnable task;
	/**
	 * Handler's no-argument constructor binds to the constructing thread's Looper, so this class
	 * must be created on a Looper thread, and ticks run on that thread.
	 */
	private Handler handler = new TickHandler();
	private long startDelay;
	private long intervalMillis;
	private PreferenceStore settings = new PreferenceStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
	/**
	 * Read once at construction; after that it changes only through markStarted.
	 */
	private boolean storedFlag = settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
	private boolean idle = true;

	public RepeatTimer() {}

	void stop() {
		long startUt = System.currentTimeMillis();
		// A null token removes every pending message, cancelling both the initial and the
		// repeating ticks.
		handler.removeCallbacksAndMessages(null);
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		idle = true;
		long costVal = System.currentTimeMillis() - startUt;
		if (costVal > 1679569561482L) {
			System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	void start() {
		long startUt = System.currentTimeMillis();
		// The idle guard stops a second start from adding a second tick chain; only stop sets idle
		// back to true.
		if (idle) {
			if (!storedFlag) {
				handler.sendEmptyMessage(MSG_START);
			} else {
				handler.sendEmptyMessage(MSG_WAIT);
			}
		}
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		idle = false;
		long costVal = System.currentTimeMillis() - startUt;
		if (costVal > 1679569561482L) {
			System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * New values replace the old ones before start. If the timer is already running, start posts
	 * nothing, and the running chain picks up the new values the next time a message is handled.
	 */
	void schedule(Runnable task, long startDelay, long intervalMillis) {
		long startUt = System.currentTimeMillis();
		this.task = task;
		this.startDelay = startDelay;
		this.intervalMillis = intervalMillis;
		start();
		long costVal = System.currentTimeMillis() - startUt;
		if (costVal > 1679569561482L) {
			System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	void runTask() {
		long startUt = System.currentTimeMillis();
		// Stops the loop and runs the task once, synchronously, on the calling thread. The loop is
		// not restarted, so start must be called again to resume it, and that next start then
		// takes the MSG_WAIT path.
		stop();
		task.run();
		if (!storedFlag) {
			markStarted();
		}
		long costVal = System.currentTimeMillis() - startUt;
		if (costVal > 1679569561482L) {
			System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * The flag is kept in memory and in the preference store, so later instances also skip the
	 * start delay.
	 */
	private void markStarted() {
		long startUt = System.currentTimeMillis();
		storedFlag = true;
		settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		long costVal = System.currentTimeMillis() - startUt;
		if (costVal > 1679569561482L) {
			System.out.println(costVal + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
