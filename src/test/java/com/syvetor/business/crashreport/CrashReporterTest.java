package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.syvetor.vipgift.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void uncaughtExceptionIsSavedAndTheAppRestarts() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("game state lost");
        });
        worker.start();
        worker.join();

        File[] reports = Environment.getExternalStorageDirectory().listFiles(File::isFile);
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("game state lost"));

        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
