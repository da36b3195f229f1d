/*
 * Opens the registration form from the login dialog and fills it with an ID number the real-name
 * check must reject. It then checks that submitting sends no request and keeps the form on screen.
 * The request count taken once the form is shown is the baseline, so any request made on submit
 * breaks the equality.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.StandInBackend;

/** Registration from the login form of the game page's start: the real-name check comes before the server. */
@RunWith(RobolectricTestRunner.class)
public class RealNameRegisterTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void anInvalidIdNumberIsNotRegistered() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.open();
        Dialog form = ShadowDialog.getLatestDialog();
        AppRun.findText(form, R.string.support_register).performClick();
        assertNotNull(AppRun.findText(form, R.string.support_register_title));
        int asked = backend.requests().size();

        List<EditText> inputs = AppRun.views(form.getWindow().getDecorView(), EditText.class);
        // The values go to the form's EditText views in view-tree order, so the form must keep
        // that field order. The second value, 123, is the ID number to be rejected.
        String[] input = {"Zhang San", "123", "player1", "secret", "secret"};
        for (int i = 0; i < input.length; i++) {
            inputs.get(i).setText(input[i]);
        }
        // With every box ticked, only the ID number can block the registration.
        GameAccountLoginTest.check(form);
        AppRun.findText(form, R.string.support_register).performClick();
        AppRun.idle(1000);

        // An unchanged count shows the rejection came before any request.
        assertEquals(asked, backend.requests().size());
        assertNotNull(AppRun.findText(form, R.string.support_register_title));
        assertNull(AppRun.findText(form, R.string.support_register_success));
    }
}
