/*
 * Reads an auto-report preference and, when it is on, configures the CrashReporter singleton with
 * a report URI, notification mode and a bundle of resource ids, installs it and sends pending
 * reports. It also listens for changes to that preference, restarting reporting when it turns on
 * and restoring the default handler when it turns off. register must run first, because it sets
 * the context and preferences that startReporting and the listener use.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Log tag for this class
	 */
	protected static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
			/*
			* Keys for the crash report settings
			*/
	
	public static final String KEY_SMALL_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_TICKER_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_NOTIF_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_REPORT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String KEY_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
			
	private static final String PREF_AUTO_REPORT_ENABLED = StringDecoder.decode(new byte[]{}, new byte[]{});
			
	private Context context = null;
	SharedPreferences preferences = null;

	public void register(Context context) {
		this.context = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// register preference changed listener
		preferences.registerOnSharedPreferenceChangeListener(this);
		
		boolean enable = false;
		try {
			// A missing key counts as enabled. If the stored value is not a boolean, getBoolean
			// throws and enable stays false.
			enable = preferences.getBoolean(PREF_AUTO_REPORT_ENABLED, true);
		} catch (Exception e) {
		}
		
		if(enable){
			startReporting();
		}else{
			Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.context.getPackageName()
					+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * The reporter gets its URI, mode and settings before install, and pending reports are sent
	 * last.
	 */
	private void startReporting(){
		Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}));
		CrashReporter reporter = CrashReporter.getInstance();
		reporter.setReportUri(getReportUri());
		reporter.setInteractionMode(getInteractionMode());
		Bundle bundle = buildNotificationConfig();
		reporter.setSettings(bundle);
		// The application context is passed instead of the context given to register.
		reporter.install(context.getApplicationContext());
		reporter.sendPendingReports();
	}

	/**
	 * @return Uri of the report webservice.
	 */
	public Uri getReportUri() {
		// The URI is a decoded prefix, getReportEndpoint's result and a decoded suffix; a subclass
		// can override getReportEndpoint to change only the middle part.
		return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})
				+ getReportEndpoint()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	public String getReportEndpoint(){
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * @return {@link ReportingInteractionMode} for this application.
	 */
	ReportingInteractionMode getInteractionMode() {
		return ReportingInteractionMode.NOTIFICATION;
	}
	
	/**
	 * Values are resource ids rather than text, so whoever reads the bundle must resolve them.
	 */
	public Bundle buildNotificationConfig(){
		Bundle result = new Bundle();
		
		// used for Notifications
		result.putInt(KEY_SMALL_ICON, android.R.drawable.stat_notify_error);
		result.putInt(KEY_TICKER_TEXT, R.string.crash_notif_ticker_text);
		result.putInt(KEY_NOTIF_TITLE, R.string.crash_notif_title);
		result.putInt(KEY_NOTIF_TEXT, R.string.crash_notif_text);

		// used for the Dialog
		result.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
		result.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
		result.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
		return result;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Other keys are ignored.
		if(PREF_AUTO_REPORT_ENABLED.equals(key)){
			Boolean enable = false;
			try {
				// Reads through the field, which is the same object the listener was registered on
				// in register.
				enable = preferences.getBoolean(PREF_AUTO_REPORT_ENABLED, true);
			} catch (Exception e) {
			}
			if(enable){
				// Each switch back on calls startReporting again, so install and
				// sendPendingReports run again.
				startReporting();
			}else{
				CrashReporter.getInstance().restoreDefaultHandler();
			}
		}
	}
	
}
