/*
 * Wraps AlarmManager for one broadcast action. The constructor registers a receiver for that
 * action. Both schedule methods build a broadcast PendingIntent carrying the caller's id as an
 * extra and record an AlarmEntry under that id. When the broadcast arrives, the receiver finds the
 * entry by id, drops it if one-shot or re-arms it if repeating, then calls its listener.
 * cancelAlarm and cancelAll cancel through the stored PendingIntent, so entries must be recorded
 * before they can be cancelled.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
	
	/**
	 * Default read when the id extra is absent; the lookup then finds nothing unless a caller
	 * scheduled id -1.
	 */
	public static final int INVALID_ID = -1;
	
	private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	private Context context;
	
	private AlarmManager alarmManager = null;
	
	private AlarmReceiver receiver = null;
	
	private String action;
	
	/**
	 * Keyed by the caller's id; scheduling an id again replaces its entry.
	 */
	private SparseArray<AlarmEntry> pendingAlarms = new SparseArray<AlarmEntry>();

	public interface AlarmListener {
		void onAlarm(int id);
	}
	
	private class AlarmEntry {
		PendingIntent intent;
		AlarmListener listener;
		boolean repeating; // 是否重复的
		int type;
		/**
		 * Period in milliseconds used to re-arm repeating alarms; zero for one-shot entries.
		 */
		long interval;
		
		AlarmEntry(PendingIntent intent, AlarmListener listener, boolean repeating, int type, long interval) {
			this.intent = intent;
			this.listener = listener;
			this.repeating = repeating;
			this.type = type;
			this.interval = interval;
		}
	}

	private class AlarmReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			long b1 = System.currentTimeMillis();
			PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
			String received = intent.getAction();
			
			if (action.equals(received)) {
				int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
				AlarmEntry ae = pendingAlarms.get(id);
				if (ae != null) {
					// One-shot entries are removed before the listener runs, so inside onAlarm
					// hasAlarm returns false and the listener may schedule the same id again.
					if (!ae.repeating) {
						pendingAlarms.remove(id);
					} else {
						// repeating alarms are re-armed by hand on each delivery
						try {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								// The next firing is measured from this delivery, e.g. interval
								// 1500000 ms sets it 25 minutes after now, so delivery delays
								// carry into later firings. Before KitKat nothing is re-armed here
								// because setRepeating repeats by itself. A failure here is
								// swallowed and the listener still runs.
								alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ae.interval, ae.intent);
							} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
								alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ae.interval, ae.interval, ae.intent);
							}
						}catch(Throwable te){
							
						}
					}
					
					// Runs for both kinds of entry, after any re-arm.
					ae.listener.onAlarm(id);
				}
			}
			long b2 = System.currentTimeMillis();if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
		}
	}

	public AlarmScheduler(Context context, String action) {
		this.context = context;
		alarmManager = context.getSystemService(AlarmManager.class);
		receiver = new AlarmReceiver();
		this.action = action;
		// Each scheduler registers its receiver once, here; AlarmRegistry's per-key reuse keeps
		// one receiver per action.
		registerReceiver();
	}
	
	private void registerReceiver() {
		long b1 = System.currentTimeMillis();
		// register broadcast receiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which includes the
			// alarm PendingIntents this class creates.
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}
	
	public void cancelAll() {
		long b1 = System.currentTimeMillis();
		// Only the AlarmManager side is cancelled; entries stay in pendingAlarms, so hasAlarm
		// still reports them afterwards.
		for (int i = 0; i < pendingAlarms.size(); i++) {
			AlarmEntry ae = pendingAlarms.valueAt(i);
			alarmManager.cancel(ae.intent);
		}
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}

	/**
	 * One-shot alarm firing interval ms from now. forceup picks RTC_WAKEUP; RTC is not delivered
	 * until the device is awake. A null listener throws; any other failure is printed and leaves
	 * no entry.
	 */
	public void scheduleAlarm(int id, long interval, boolean forceup, AlarmListener listener) {
		long b1 = System.currentTimeMillis();
		if (listener == null) {
			IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
			long b2 = System.currentTimeMillis();if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
			throw e;
		}
		
		try {
			Intent alarmIntent = new Intent(action);
			alarmIntent.putExtra(EXTRA_ID, id);
			
			PushAutoTrackHelper.hookIntentGetBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The id is the request code and FLAG_UPDATE_CURRENT is set, so rescheduling an id
			// reuses its PendingIntent and AlarmManager replaces the earlier alarm. FLAG_IMMUTABLE
			// is needed because API 31+ requires a mutability flag.
			PendingIntent operation = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation,context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// For example, interval 300000 puts the trigger five minutes after now.
			long trigger = System.currentTimeMillis() + interval;
			
			int atype = forceup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
			
			alarmManager.set(atype, trigger, operation);
			// Recorded only after set succeeds; type and interval stay 0 because one-shot entries
			// never re-arm.
			pendingAlarms.put(id, new AlarmEntry(operation, listener, false, 0, 0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		long b2 = System.currentTimeMillis();if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}
	
	/**
	 * later is the delay to the first firing and interval the period after it.
	 */
	public void scheduleRepeatingAlarm(int id, long later, long interval, boolean forceup, AlarmListener listener) {
		long b1 = System.currentTimeMillis();
		if (listener == null) {
			IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
			long b2 = System.currentTimeMillis();if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
			throw e;
		}
		
		try {
			Intent alarmIntent = new Intent(action);
			alarmIntent.putExtra(EXTRA_ID, id);
			
			PushAutoTrackHelper.hookIntentGetBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			PendingIntent operation = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			PushAutoTrackHelper.hookPendingIntentGetBroadcast(operation,context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			long trigger = System.currentTimeMillis() + later;
			int atype = forceup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
			
			// the alarm itself is always set as RTC_WAKEUP; atype is only recorded in the entry
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// setExactAndAllowWhileIdle fires once, which is why the receiver re-arms
				// repeating entries. For example, later 300000 and interval 1500000 give a firing
				// at +5 minutes, then one 25 minutes after each delivery.
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, operation);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// The alarm may fire anywhere from trigger to trigger + interval.
				alarmManager.setWindow(AlarmManager.RTC_WAKEUP, trigger, interval, operation);
			} else {
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger, interval, operation);
			}
			
			// Recorded only after AlarmManager accepted the alarm; repeating is true so the
			// receiver keeps the entry and re-arms it.
			pendingAlarms.put(id, new AlarmEntry(operation, listener, true, atype, interval));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}

	public void cancelAlarm(int id) {
		long b1 = System.currentTimeMillis();
		// An id with no entry is a no-op.
		AlarmEntry ae = pendingAlarms.get(id);
		if (ae != null) {
			alarmManager.cancel(ae.intent);
			pendingAlarms.remove(id);
		}
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}

	public boolean hasAlarm(int id) {
		long b1 = System.currentTimeMillis();
		// Reflects only this instance's pendingAlarms, not AlarmManager's state.
		boolean ae = pendingAlarms.get(id) != null;
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return ae;
	}

}
