/*
 * Checks the APK download started by the game page's downloadApk call. The page asks for a file
 * served by the backend. Once the backend has served it and the single notification carries a
 * delete intent, that notification's content intent is sent. The installer intent must then point
 * at the downloaded file, and the notification must be removed.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.syvetor.vipgift.AppRun;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloadInstallTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * The game page asks for an APK: it is fetched from the server with a progress notification, then a notification
     * offers the install; tapping it hands the downloaded file to the installer.
     */
    @Test
    public void downloadedApkIsInstalledFromItsNotification() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun page = AppRun.open();
        String url = backend.url() + "game/index.html";
        page.call("downloadApk", "{\"\": \"" + url + "\"}");
        ShadowNotificationManager notifications = shadowOf(page.activity.getSystemService(NotificationManager.class));
        // The wait accepts only the state where the file was requested and exactly one
        // notification exists with a delete intent, giving up after 5000 ms.
        assertTrue(AppRun.waitFor(() -> backend.requests().contains("game/index.html")
                && notifications.size() == 1 && notifications.getAllNotifications().get(0).deleteIntent != null, 5000));
        Notification install = notifications.getAllNotifications().get(0);

        install.contentIntent.send();
        AppRun.idle(100);
        Intent installer = shadowOf(page.activity.getApplication()).getNextStartedActivity();
        // The installer's data path must end with the served file's path.
        assertTrue(String.valueOf(installer), installer.getData().getPath().endsWith("/game/index.html"));
        // Sending the content intent also clears the notification.
        assertEquals(0, notifications.size());
    }
}
