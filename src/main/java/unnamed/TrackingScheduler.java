/*
 * Runs a periodic reporting cycle on alarm id 4 of a keyed scheduler taken from AlarmRegistry.
 * start either cancels a running cycle or, on the first call, fetches the scheduler. It then logs
 * a timestamped line and schedules a repeating wake-up alarm: first after 5 minutes, then every
 * 25. Each firing reports counts and a raw statistics event when the application is available,
 * then logs another timestamped line.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

public class TrackingScheduler {
	private static Timer timer;
	/**
	 * Kept statically so later start calls reuse the same scheduler instead of looking it up
	 * again.
	 */
	private static AlarmScheduler alarm;
	/**
	 * 300000 ms is the delay to the first firing; LONG_INTERVAL_MS, 1500000 ms, is the period
	 * after it.
	 */
	private static final int SHORT_INTERVAL_MS = 1000 * 60 * 5;
	private static final int LONG_INTERVAL_MS = 1000 * 60 * 25;
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	public static void start() {
		long b1 = System.currentTimeMillis();
		// Cancelling id 4 first means a repeated start restarts the cycle from now rather than
		// adding a second one.
		if (alarm != null) {
			alarm.cancelAlarm(4);
		} else {
			alarm = AlarmRegistry.getInstance(AdCoreManager.getApplication()).getAlarm(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		reportEvent(currentDate() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // forceup true records RTC_WAKEUP; the repeating alarm is set as a wake-up alarm either
        // way.
        alarm.scheduleRepeatingAlarm(4,SHORT_INTERVAL_MS, LONG_INTERVAL_MS, true, new AlarmScheduler.AlarmListener() {
            @Override
            public void onAlarm(int id) {
				long b1 = System.currentTimeMillis();
                Application context = AdCoreManager.getApplication();
                
                // Reporting is skipped when no application is available, but the timestamp line
                // below is still logged.
                if (context != null) {
					ReportManager.getInstance().reportCounts();
					//统计
					JSONObject data = new JSONObject();
					AdStatisticsReporter.reportRaw(StringDecoder.decode(new byte[]{}, new byte[]{}),data);
					prepare(context);
                }

				reportEvent(currentDate() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				long b2 = System.currentTimeMillis();
				if(b2-b1>1679569561751L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
            }
        });
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561752L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}
	
	private static void reportEvent(String log) {
		long b1 = System.currentTimeMillis();
		// Goes to logcat only in debug mode; the file log is written independently when the params
		// enable it.
		if (AdCoreManager.isDebug()) {
			Log.i(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), log);
		}
		
		// getParams is null-checked before isLogToFile is read, so a missing params object only
		// disables file logging.
		if (AdCoreManager.getParams() != null && AdCoreManager.getParams().isLogToFile()) {
			AppLog.createFileLogger(TAG).appendLine(log);
		}
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561752L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}

	private static void prepare(Context context) {
		long b1 = System.currentTimeMillis();
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561752L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}
	
	public static String currentDate() {
		long b1 = System.currentTimeMillis();
	    Date currentTime = new Date();
	    // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
	    // this runs both from start and from alarm deliveries.
	    SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
	    String dateString = formatter.format(currentTime);
		long b2 = System.currentTimeMillis();
		if(b2-b1>1679569561752L){System.out.println(b2-b1+StringDecoder.decode(new byte[]{}, new byte[]{}));}
	    return dateString;
	}
}
