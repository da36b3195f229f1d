/*
 * Drives the game page's JS bridge through AppRun while a StandInBackend serves the default data,
 * and checks each answer against Android state that the Robolectric shadows expose: shared
 * preferences, the vibrator, the package manager, started activities and posted notifications.
 * Each test gets its own backend and game page from the @Before method. The @After method stops
 * the backend so the next test can start its own. Bridge calls pass their arguments as a JSON
 * string and get back a string, so booleans arrive as "true" or "false".
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Vibrator;
import android.util.Base64;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.utils.SharedPrefsHelper;
import com.syvetor.vipgift.AppRun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import backend.StandInBackend;

/** The game page's storage, device and misc calls. */
@RunWith(RobolectricTestRunner.class)
public class BridgeDeviceTest {

    private StandInBackend backend;
    private AppRun page;

    /**
     * Opens the page through launch, privacy agreement and activation, so the backend must already
     * be running when AppRun.open is called.
     */
    @Before
    public void openGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        page = AppRun.open();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void storageKeepsWhatThePageSetsUntilThePageRemovesIt() {
        // Reads the same default preferences the bridge writes, so storage can be checked without
        // going through the page.
        SharedPrefsHelper prefs = SharedPrefsHelper.getDefaultPrefs(page.activity.getApplication());

        // setItem answers the string "true". The value it stores is then read back both directly
        // and through getItem, which shows the two share one store.
        assertEquals("true", page.call("setItem", "{\"\":\"level-3\"}"));
        assertEquals("level-3", prefs.getString("level-3", null));
        assertEquals("level-3", page.call("getItem", "{\"\":\"level-3\"}"));

        // After removeItem the key reads as the null default passed in, not as an empty string.
        page.call("removeItem", "{\"\":\"level-3\"}");
        assertNull(prefs.getString("level-3", null));
    }

    @Test
    public void deviceCallsAnswerFromTheDevice() throws Exception {
        assertTrue("without a notch the status bar's height stands in",
                Double.parseDouble(page.call("notchHeight", "{}")) > 0);

        // Asks for a 300 ms vibration; the shadow records both that the vibrator runs and the
        // duration it was given.
        page.call("vibrate", "{\"\":300}");
        Vibrator vibrator = page.activity.getSystemService(Vibrator.class);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        // A package installed through the shadow package manager makes isAppInstall answer "true",
        // while a name that was never installed answers "false".
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.othergame";
        shadowOf(page.activity.getPackageManager()).installPackage(game);
        assertEquals("true", page.call("isAppInstall", "{\"\":\"com.example.othergame\"}"));
        assertEquals("false", page.call("isAppInstall", "{\"\":\"com.example.missing\"}"));

        // Only checks that the header string parses as a non-empty JSON object; its fields are not
        // examined.
        assertTrue(new JSONObject(page.call("getPheadString", "{}")).length() > 0);
    }

    @Test
    public void permissionRequestOpensThePermissionScreenWhichReturnsItsResult() throws Exception {
        // The permission screen is built from the very intent the page call started it with.
        // During setup it finishes and reports RESULT_OK.
        page.call("startPermissionRequest", "{}");
        AppRun.idle(100);
        Intent opened = shadowOf(page.activity.getApplication()).getNextStartedActivity();
        assertEquals(MustCheckPermissionActivity.class.getName(), opened.getComponent().getClassName());
        MustCheckPermissionActivity screen = Robolectric.buildActivity(MustCheckPermissionActivity.class, opened)
                .setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void compressedSaveDataCarriesItsSaveTime() throws Exception {
        // The save time must fall between the clock read before the call and the one read after
        // decoding, so it is stamped during the call. The answer is unwrapped in reverse order:
        // Base64 without line wraps, then LzCodec decompression, then UTF-8 JSON.
        long before = System.currentTimeMillis();
        String saved = page.call("saveDateForCompress", "{\"\":\"progress\"}");

        byte[] packed = Base64.decode(saved, Base64.NO_WRAP);
        JSONObject data = new JSONObject(new String(LzCodec.decompress(packed), StandardCharsets.UTF_8));
        long savedAt = data.getLong("");
        assertTrue(savedAt >= before && savedAt <= System.currentTimeMillis());
    }

    @Test
    public void aFileThePageDownloadsIsAnnouncedOnAChannelOfTheApp() {
        // Calls the web view's download listener directly, as a download from the page would. It
        // then looks up the posted notification with the app name as tag and id 65670. The channel
        // that notification names must exist in the manager, since newer Android does not show a
        // notification on an unknown channel.
        shadowOf(page.webView).getDownloadListener().onDownloadStart("http://127.0.0.1:1/level-pack.zip", "",
                "attachment; filename=level-pack.zip", "application/zip", 100);

        NotificationManager manager = page.activity.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(manager).getNotification(
                page.activity.getString(com.syvetor.main.R.string.app_name), 65670);
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
    }
}
