package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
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

import java.util.List;

import backend.StandInBackend;

/** The account login of the game page's start: the form's rules, then a server answer it cannot use. */
@RunWith(RobolectricTestRunner.class)
public class GameAccountLoginTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void loginAsksTheServerOnlyWithAgreementAndInputAndStaysLoggedOutWhenItFails() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun.open();
        Dialog login = ShadowDialog.getLatestDialog();
        int asked = backend.requests().size();

        AppRun.findText(login, R.string.support_login).performClick();
        assertNotNull(AppRun.findText(login, R.string.support_agreement_required));
        check(login);
        AppRun.findText(login, R.string.support_login).performClick();
        assertNotNull(AppRun.findText(login, R.string.support_input_required));
        assertEquals(asked, backend.requests().size());

        List<EditText> inputs = AppRun.views(login.getWindow().getDecorView(), EditText.class);
        inputs.get(0).setText("player1");
        inputs.get(1).setText("secret");
        AppRun.findText(login, R.string.support_login).performClick();
        AppRun.idle(1500);
        assertEquals(asked + 1, backend.requests().size());
        assertNotNull(AppRun.findText(login, R.string.support_login_title));
        assertEquals(0, LoginManager.getInstance().getLoginState());
    }

    static void check(Dialog dialog) {
        for (CheckBox box : AppRun.views(dialog.getWindow().getDecorView(), CheckBox.class)) {
            box.setChecked(true);
        }
    }
}
