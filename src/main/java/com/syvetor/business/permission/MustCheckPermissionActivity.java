/*
 * Shows a permission statement screen and requests one of two permission groups, chosen by
 * isNotNeedImeiPermission. Before Android Q with a changed app version, it asks for the storage
 * group; otherwise it asks for the phone state group. PermissionRequester runs the system request
 * and calls back into the package-private handlers here, each of which reports the choice to
 * StatisticsReporter and finishes. Only the two denied handlers store a timestamp in the cache
 * prefs. For 24 hours after that, needRequestPermission is false and onCreate closes at once.
 */
package com.syvetor.business.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {
	public static void checkPermission() {
		// The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is set before
		// starting.
		Context context = AppDialogHelper.getApplication();
		Intent intent = new Intent(context, MustCheckPermissionActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean needRequestPermission(Context context) {
		// True only when the current group is not fully granted and no denial has been saved in
		// the last 24 hours.
		return !hasPermission(context) && !hasDenied();
	}

	public static boolean hasPermission(Context context) {
		// 不需要 IMEI 权限时只检查另一组权限
		if (isNotNeedImeiPermission()) {
			return PermissionUtils.hasSelfPermissions(context,
					new String[] {});
		}
		return PermissionUtils.hasSelfPermissions(context,
				new String[] {});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (hasDenied()) {
			// 24 小时内不再显示权限申说明和授权对话框
			finish();
			return;
		}

		setContentView(R.layout.permission_statement);

		TextView storage = (TextView) findViewById(R.id.permission_storage);
		SpannableString storageSpan = new SpannableString(
				StringDecoder.decode(
						new byte[] {},
						new byte[] {}));
		// Bolds the first five characters of the decoded storage text. The end is capped at the
		// text length, so a shorter text cannot push the span out of range.
		storageSpan.setSpan(new StyleSpan(Typeface.BOLD),0,Math.min(5, storageSpan.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		storage.setText(storageSpan);

		TextView phoneState =  (TextView) findViewById(R.id.permission_phonestate);
		SpannableString phoneStateSpan = new SpannableString(
				StringDecoder.decode(
						new byte[] {},
						new byte[] {}));
		// Same capping for the phone state text, with eight characters.
		phoneStateSpan.setSpan(new StyleSpan(Typeface.BOLD),0,Math.min(8, phoneStateSpan.length()),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		phoneState.setText(phoneStateSpan);

		// In this branch the phone state line is hidden and the phone state group is requested.
		// The other branch keeps both lines, requests storage and also reports a secondary event.
		if (isNotNeedImeiPermission()) {
			phoneState.setVisibility(View.GONE);
			PermissionRequester.requestPhoneStatePermission(this);
			StatisticsReporter.reportThirdStage();
		} else {
			PermissionRequester.requestStoragePermission(this);
			StatisticsReporter.reportThirdStage();
			StatisticsReporter.reportSecondaryEvent();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PermissionRequester matches the request code and calls exactly one handler below, each
		// of which ends by finishing.
		PermissionRequester.onRequestPermissionsResult(this, requestCode, grantResults);

	}

	private boolean hasStoragePermission() {
		return PermissionUtils.hasSelfPermissions(AppDialogHelper.getApplication(), new String[] {});
	}

	private boolean hasPhoneStatePermission() {
		return PermissionUtils.hasSelfPermissions(AppDialogHelper.getApplication(), new String[] {});
	}

	void checkStorageNeedPermission() {
		// The storage group was granted, so both choices are reported as accepted.
		StatisticsReporter.reportConsentChoice(true);
		StatisticsReporter.reportOptionChoice(true);

		finish();
	}

	void checkStorageNotPhoneStateNeedPermission() {
		StatisticsReporter.reportConsentChoice(true);

		finish();
	}

	 void onStorageDenied() {
		// Saves the denial time first, so the screen stays away for 24 hours. It then reports the
		// actual grant state of each group instead of a fixed false.
		saveDenied();
		StatisticsReporter.reportConsentChoice(hasStoragePermission());
		StatisticsReporter.reportOptionChoice(hasPhoneStatePermission());
		 finish();
	}

	 void onStorageNotPhoneStateDenied() {
		saveDenied();
		StatisticsReporter.reportConsentChoice(false);
		finish();
	}

	 void onStorageShowRationale(PermissionRequest request) {
		// No rationale is shown; the system request is asked for again straight away.
		request.proceed();
	}

	 void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
		request.proceed();
	}

	 void onStorageNeverAskAgain() {
		// Never-ask-again saves no denial time here, so needRequestPermission may return true at
		// the next check unless an earlier denial is still recent.
		StatisticsReporter.reportConsentChoice(hasStoragePermission());
		StatisticsReporter.reportOptionChoice(hasPhoneStatePermission());

		finish();
	}

	 void onStorageNotPhoneStateNeverAskAgain() {
		StatisticsReporter.reportConsentChoice(false);
		finish();
	}

	@Override
	public void finish() {
		// Every exit passes through here, including the early close in onCreate. The fourth-phase
		// report is sent, RESULT_OK is set whatever was granted, and the closing animation is
		// suppressed.
		StatisticsReporter.reportFourthPhase();

		setResult(RESULT_OK, null);
		super.finish();
		overridePendingTransition(0, 0);
	}

	private static void saveDenied() {
		SharedPrefsHelper sharedPrefs = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
		// Stores the current time under a decoded key; hasDenied reads the same key.
		sharedPrefs.putLong(StringDecoder.decode(
				new byte[] {},
				new byte[] {}), System.currentTimeMillis());
		sharedPrefs.apply();
	}

	private static boolean hasDenied() {
		SharedPrefsHelper sharedPrefs = SharedPrefsHelper.getCachePrefs(AppDialogHelper.getApplication());
		long lastDeniedTime = sharedPrefs.getLong(StringDecoder.decode(
				new byte[] {},
				new byte[] {}), 0);

		// A missing entry reads as 0, so the difference is the whole epoch time and the result is
		// false. A denial 3 hours ago gives 10,800,000 ms, which is less than 86,400,000 ms, so
		// the result is true.
		return System.currentTimeMillis() - lastDeniedTime < 24 * 60 * 60 * 1000;
	}

	private static boolean isNotNeedImeiPermission() {
		// True on Android Q or later, or when the app version has not changed. For example, SDK 28
		// with a changed version gives false, and the storage group is used.
		boolean result = !(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && AppSettings.getInstance().isVersionChanged());
		if (result) {
			LogUtils.log(
					StringDecoder.decode(
							new byte[] {},
							new byte[] {}),
					StringDecoder.decode(
							new byte[] {},
							new byte[] {}));
		}
		return result;
	}
}
