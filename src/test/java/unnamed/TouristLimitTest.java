/*
 * Follows a guest's trial from start to exit. It checks that time in the background is not
 * counted, that the reminder appears once foreground time passes the hour, and that choosing guest
 * again gives no new time. Exit must finish the activity before System.exit runs. A
 * SecurityManager installed just before the exit click turns that call into an exception the test
 * can catch.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppRun;
import com.telmeno.core.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import backend.StandInBackend;

/**
 * A guest's trial from the game page's start: an hour of play, time in the background not counted; then the
 * guest can only log in or leave.
 */
@RunWith(RobolectricTestRunner.class)
public class TouristLimitTest {

    private StandInBackend backend;

    @After
    public void stop() {
        // Cleared in @After so that no later test runs under the exit-blocking manager, even if
        // this test fails.
        System.setSecurityManager(null);
        backend.stop();
    }

    @Test
    public void guestPlayEndsWhenTheTrialHourIsUsedUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.startProviders();
        ActivityController<MainActivity> main = AppRun.open().controller;
        assertNotNull(shown(R.string.support_login_title));
        shown(R.string.support_guest).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(50));
        main.pause().stop();
        // Two hours in the background after 50 minutes of play. If background time counted, the
        // reminder would already be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertNull(shown(R.string.support_reminder_title));
        main.start().resume();
        // 50 + 11 = 61 minutes in the foreground, past the hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertNotNull(shown(R.string.support_reminder_title));

        // Playing as a guest again gives no new time.
        shown(R.string.support_login).performClick();
        shown(R.string.support_guest).performClick();
        AppRun.idle(100);
        assertNotNull(shown(R.string.support_reminder_title));

        // checkPermission allows everything, so only checkExit can fail. Without this, System.exit
        // would end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // If the click returns without calling System.exit, the test fails.
            shown(R.string.support_exit).performClick();
            fail("the app goes on");
        } catch (SecurityException exit) {
            // The exception stops the click at the exit call, so a finishing activity here shows
            // that finish came before System.exit.
            assertTrue(main.get().isFinishing());
        }
    }

    /** The shown view with this text in the dialog on screen now, or null. */
    private static TextView shown(int textRes) {
        return AppRun.findText(ShadowDialog.getLatestDialog(), textRes);
    }
}
