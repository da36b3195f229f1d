/*
 * Shows a crash prompt from an intent extra that holds a report path. If the extra is missing, it
 * finishes. It also cancels notification 1008, the same value as CrashConstants.NOTIFICATION_ID.
 * The confirm button hands the path to a new CrashReporter.ReportSender and closes; the cancel
 * button only closes.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    /**
     * Log tag for this class
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    String reportContent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);

        Intent intent = getIntent();
        reportContent = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // finish only schedules the close; the buttons are still wired and the notification is
        // still cancelled.
        if (reportContent == null) {
            finish();
        }

        Button sureButton = (Button) findViewById(R.id.sure_report);
        Button cancelButton = (Button) findViewById(R.id.cancel_report);

        sureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportCrash();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelNotification();

    }

    protected void cancelNotification() {
        NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
        // Must match the id used when the crash notification was posted.
        notificationManager.cancel(1008);
    }

    private void reportCrash() {
        try {
            CrashReporter reporter = CrashReporter.getInstance();
            // ReportSender is an inner class, so it is created through, and bound to, the reporter
            // singleton.
            CrashReporter.ReportSender sender = reporter.new ReportSender();
            sender.setReportPath(reportContent);
            sender.setContext(getApplicationContext());
            sender.start();
        } catch (Exception e) {
            Logger.error(LOG_TAG, "", e);
        }
        finish();
    }

    private void closeDialog() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        reportContent = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the analytics SDK's push tracking.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
