/*
 * Plays as a guest past the trial hour, then recreates MainActivity as a rotation would. It checks
 * that the reminder dialog comes back and belongs to the new instance. startProviders runs before
 * open, as it does in the other guest test.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.AppRun;
import com.telmeno.core.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.StandInBackend;

/** A guest's used-up trial from the game page's start: re-creating the page (a rotation) shows the limit again. */
@RunWith(RobolectricTestRunner.class)
public class TouristLimitRecreatedPageTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theGuestLimitShowsAgainOnTheRecreatedGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.startProviders();
        ActivityController<MainActivity> main = AppRun.open().controller;
        AppRun.findText(ShadowDialog.getLatestDialog(), R.string.support_guest).performClick();
        // 61 minutes is one past the trial hour, so the reminder is showing before the page is
        // recreated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertNotNull(AppRun.findText(ShadowDialog.getLatestDialog(), R.string.support_reminder_title));

        main.recreate();
        // These waits give the recreated page time to load and show the reminder again before the
        // dialog is read.
        AppRun.idle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog shown = ShadowDialog.getLatestDialog();
        // After recreate, main.get() is the new activity. A dialog still owned by the destroyed
        // instance fails here.
        assertSame(main.get(), shown.getOwnerActivity());
        assertNotNull(AppRun.findText(shown, R.string.support_reminder_title));
    }
}
