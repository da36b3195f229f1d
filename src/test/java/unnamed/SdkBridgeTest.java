/*
 * Sends two payloads through the game page's launchSceneSdkPage that differ only in one nested
 * boolean. Only the true one may start MainActivity, and that intent must ask for a new task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import backend.StandInBackend;

/** Jump protocols that the game page hands to the SDK (launchSceneSdkPage → SdkBridge.dispatch). */
@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void protocolAskingForTheAppsPageOpensItsHomeActivityInANewTask() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun page = AppRun.open();
        ShadowApplication app = shadowOf(page.activity.getApplication());

        // With the nested flag false, nothing is started.
        page.call("launchSceneSdkPage", "{\"\":{\"\":false}}");
        assertNull(app.getNextStartedActivity());

        page.call("launchSceneSdkPage", "{\"\":{\"\":true}}");
        Intent home = app.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Masking keeps only the new-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
