package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.main.MainActivity;
import com.telmeno.core.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
        System.setSecurityManager(null);
        backend.stop();
    }

    @Test
    public void guestPlayEndsWhenTheTrialHourIsUsedUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        ActivityController<MainActivity> main = AppStart.gamePage();
        assertTrue(AppStart.shows(AppStart.shown(), R.string.support_login_title));
        AppStart.click(AppStart.shown(), R.string.support_guest);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(50));
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertFalse(AppStart.shows(AppStart.shown(), R.string.support_reminder_title));
        main.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        assertTrue(AppStart.shows(AppStart.shown(), R.string.support_reminder_title));

        // Playing as a guest again gives no new time.
        AppStart.click(AppStart.shown(), R.string.support_login);
        AppStart.click(AppStart.shown(), R.string.support_guest);
        AppStart.idle(100);
        assertTrue(AppStart.shows(AppStart.shown(), R.string.support_reminder_title));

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
            AppStart.click(AppStart.shown(), R.string.support_exit);
            fail("the app goes on");
        } catch (SecurityException exit) {
            assertTrue(main.get().isFinishing());
        }
    }
}
