package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.support.api.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AppStart.gamePage();
        Dialog login = AppStart.shown();
        int asked = backend.requests().size();

        AppStart.click(login, R.string.support_login);
        assertTrue(AppStart.shows(login, R.string.support_agreement_required));
        check(login);
        AppStart.click(login, R.string.support_login);
        assertTrue(AppStart.shows(login, R.string.support_input_required));
        assertEquals(asked, backend.requests().size());

        List<TextView> views = AppStart.views(login);
        ((EditText) views.get(1)).setText("player1");
        ((EditText) views.get(2)).setText("secret");
        AppStart.click(login, R.string.support_login);
        AppStart.idle(1500);
        assertEquals(asked + 1, backend.requests().size());
        assertTrue(AppStart.shows(login, R.string.support_login_title));
        assertEquals(0, LoginManager.getInstance().getLoginState());
    }

    static void check(Dialog dialog) {
        for (TextView view : AppStart.views(dialog)) {
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(true);
            }
        }
    }
}
