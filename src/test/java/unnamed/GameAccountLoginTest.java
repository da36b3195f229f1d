/*
 * Drives the login dialog that opens with the game page through three stages against the local
 * backend: clicks the form must reject without any request, a rejected password, then an adult
 * login that succeeds. The request count taken before the first click is the baseline, so it shows
 * whether each step reached the server. The static helpers logIn and check are shared with the
 * minor and registration tests, which reuse the same dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.R;
import com.telmeno.core.support.api.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.StandInBackend;

/** The account login of the game page's start: the form's rules, a wrong password, then an adult plays unlimited. */
@RunWith(RobolectricTestRunner.class)
public class GameAccountLoginTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void loginAsksTheServerOnlyWithAgreementAndInputAndLogsInWithTheRightPassword() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.open();
        Dialog login = ShadowDialog.getLatestDialog();
        // Only requests made after this point are counted against the form.
        int asked = backend.requests().size();

        AppRun.findText(login, R.string.support_login).performClick();
        assertNotNull(AppRun.findText(login, R.string.support_agreement_required));
        check(login);
        AppRun.findText(login, R.string.support_login).performClick();
        assertNotNull(AppRun.findText(login, R.string.support_input_required));
        // A missing agreement and empty inputs are both caught in the dialog, so the count must
        // still equal the baseline.
        assertEquals(asked, backend.requests().size());

        logIn(login, "adult1", "secret");
        assertEquals(asked + 1, backend.requests().size());
        // The backend answers a password mismatch with code 401 and "wrong password" as its msg,
        // and the dialog must show that text.
        assertNotNull(AppRun.findText(login.getWindow().getDecorView(), "wrong password"));
        assertEquals(0, LoginManager.getInstance().getLoginState());

        logIn(login, "adult1", "adult-pass");
        assertFalse(login.isShowing());
        assertEquals(2, LoginManager.getInstance().getLoginState());
        // Four hours of main-looper time pass, and the login dialog is still the latest one, so no
        // limit dialog has replaced it for the adult.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(4));
        assertSame(login, ShadowDialog.getLatestDialog());
    }

    /**
     * Fills the first two EditText views in view-tree order, so the form must keep the name field
     * ahead of the password field.
     */
    static void logIn(Dialog login, String name, String password) throws InterruptedException {
        List<EditText> inputs = AppRun.views(login.getWindow().getDecorView(), EditText.class);
        inputs.get(0).setText(name);
        inputs.get(1).setText(password);
        AppRun.findText(login, R.string.support_login).performClick();
        AppRun.idle(1500);
    }

    static void check(Dialog dialog) {
        for (CheckBox box : AppRun.views(dialog.getWindow().getDecorView(), CheckBox.class)) {
            box.setChecked(true);
        }
    }
}
