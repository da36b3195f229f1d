package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import com.syvetor.business.R;
import com.syvetor.vipgift.GamePageRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class CrashReportUploadTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void savedReportIsOfferedAtNextStartAndUploadedWhenTheUserAgrees() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("game state lost");
        });
        worker.start();
        worker.join();
        File report = Environment.getExternalStorageDirectory().listFiles(File::isFile)[0];

        // the next start installs the reporter again, which looks at the reports left behind
        new CrashReportAdapter().init();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification offer = shadowOf(notifications).getNotification(CrashConstants.NOTIFICATION_ID);
        Intent dialogIntent = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), dialogIntent.getComponent().getClassName());

        CrashReportDialog dialog = Robolectric.buildActivity(CrashReportDialog.class, dialogIntent).setup().get();
        dialog.findViewById(R.id.sure_report).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (report.exists() && System.currentTimeMillis() < end) {
            GamePageRun.idle(50);
        }

        assertTrue(backend.requests().contains(""));
        assertTrue(!report.exists());
        assertTrue(dialog.isFinishing());
    }
}
