package com.telmeno.core.gdtcore.apk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.StandInBackend;
import unnamed.InstallManager;

@RunWith(RobolectricTestRunner.class)
public class OpenOrInstallDialogTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * The game page's open-or-install dialog offers a downloaded app that is not installed yet; Install hands its APK
     * to the installer through utilcodex's file provider. The app files such a download for the dialog only from its
     * CSJ download listeners and install checks, which hidden values stop here, so the test files it.
     */
    @Test
    public void installFromTheDialogHandsTheApkToTheInstaller() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun page = AppRun.open();
        Application app = page.activity.getApplication();
        File apk = new File(app.getExternalCacheDir(), "advertised.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.example.advertised";
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        InstallAppData download = new InstallAppData();
        download.setFilePath(apk.getPath());
        InstallManager.getInstance().putPendingApp(archive.packageName, download);

        page.call("showOpenOrInstallAppDialog", "{}");
        AppRun.idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (Cursor shared = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals(apk.getName(), shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }
}
