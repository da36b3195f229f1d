/*
 * Logs a minor in through the shared login dialog and moves the main looper across the edge of the
 * account's play hours. The backend answers the login with the hours left, counted from the first
 * login it saw for that name. The dialog count must not change before the edge and must change
 * after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.R;
import com.telmeno.core.support.api.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.StandInBackend;

/** A minor's account login from the game page's start: play until the account's hours are used up. */
@RunWith(RobolectricTestRunner.class)
public class MinorPlayLimitTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aMinorGetsTheLimitWhenTheirPlayHoursAreUsedUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.open();
        Dialog login = ShadowDialog.getLatestDialog();
        GameAccountLoginTest.check(login);
        GameAccountLoginTest.logIn(login, "minor1", "minor-pass");
        assertEquals(2, LoginManager.getInstance().getLoginState());

        // 1.5 hours in the data
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(85));
        // At 85 minutes the minor is still under the limit, so the login dialog is still the
        // latest.
        assertSame(login, ShadowDialog.getLatestDialog());
        // 85 + 6 = 91 minutes, past the 90, so the time-limit dialog must now be on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNotNull(AppRun.findText(ShadowDialog.getLatestDialog(), R.string.support_time_limit_title));
    }
}
