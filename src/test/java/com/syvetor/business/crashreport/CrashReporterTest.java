/*
 * Follows a crash across several starts of the app within one test. An uncaught exception on a
 * worker thread must leave one report file in external storage. That file must hold the message
 * and a trace readable as properties, and the crash must also relaunch LaunchActivity on a cleared
 * task and kill the process. On each later start, CrashReportAdapter.init posts a notification
 * whose content intent opens CrashReportDialog. Cancelling keeps the report and sends nothing,
 * while agreeing uploads and deletes it, leaves an unrelated file in place and posts no further
 * offer.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;

import com.syvetor.business.R;
import com.syvetor.vipgift.AppRun;
import com.syvetor.vipgift.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void crashIsSavedTheAppRestartsAndOnlyTheReportIsUploadedAtANextStartWhenTheUserAgrees() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        // The exception escapes run, so the process's uncaught-exception handler receives it; join
        // waits for the handler to finish before any file is checked.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("game state lost");
        });
        worker.start();
        worker.join();
        // Only plain files in the storage root are counted; exactly one means the crash wrote a
        // single report there.
        File[] reports = Environment.getExternalStorageDirectory().listFiles(File::isFile);
        assertEquals(1, reports.length);
        File report = reports[0];
        assertTrue(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8).contains("game state lost"));
        // read back as the sender reads it, the trace keeps its later lines
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(report)) {
            saved.load(in);
        }
        // The stored trace must still name this test class, a frame that lies beyond the message
        // line.
        assertTrue(saved.getProperty("").contains("CrashReporterTest"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // The flag is tested by masking, since other flags may be set alongside it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // a file of the user's own beside the report is no report
        File notes = new File(report.getParentFile(), "notes.txt");
        Files.write(notes.toPath(), "my notes".getBytes(StandardCharsets.UTF_8));

        // the next start installs the reporter again, which offers the report left behind; Cancel sends nothing
        CrashReportDialog dialog = startAndOpenTheOffer();
        dialog.findViewById(R.id.cancel_report).performClick();
        AppRun.idle(1000);
        assertTrue(dialog.isFinishing());
        assertTrue(report.exists());
        // The backend's request log must not contain the report upload after Cancel.
        assertFalse(backend.requests().contains(""));

        // at a later start the user agrees: the report alone goes out and is gone, nothing is offered after it
        dialog = startAndOpenTheOffer();
        dialog.findViewById(R.id.sure_report).performClick();
        // The upload runs in the background, so the test waits up to 5000 ms for the report file
        // to be deleted.
        AppRun.waitFor(() -> !report.exists(), 5000);

        assertTrue(backend.requests().contains(""));
        assertTrue(!report.exists());
        assertTrue(notes.exists());
        assertTrue(dialog.isFinishing());
        // One more init after the upload must post no offer, since no report is left.
        new CrashReportAdapter().init();
        assertNull(notifications().getNotification(CrashConstants.NOTIFICATION_ID));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    /**
     * Runs init as a new start would, takes the offer by its fixed notification id, checks that
     * its pending intent targets CrashReportDialog, and builds that activity from the saved intent
     * so its buttons can be clicked.
     */
    private static CrashReportDialog startAndOpenTheOffer() {
        new CrashReportAdapter().init();
        Notification offer = notifications().getNotification(CrashConstants.NOTIFICATION_ID);
        Intent dialogIntent = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), dialogIntent.getComponent().getClassName());
        return Robolectric.buildActivity(CrashReportDialog.class, dialogIntent).setup().get();
    }
}
