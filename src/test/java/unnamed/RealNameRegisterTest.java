package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telmeno.core.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        AppStart.gamePage();
        Dialog form = AppStart.shown();
        AppStart.click(form, R.string.support_register);
        assertTrue(AppStart.shows(form, R.string.support_register_title));
        int asked = backend.requests().size();

        List<TextView> views = AppStart.views(form);
        String[] input = {"Zhang San", "123", "player1", "secret", "secret"};
        for (int i = 0; i < input.length; i++) {
            ((EditText) views.get(i + 1)).setText(input[i]);
        }
        GameAccountLoginTest.check(form);
        AppStart.click(form, R.string.support_register);
        AppStart.idle(1000);

        assertEquals(asked, backend.requests().size());
        assertTrue(AppStart.shows(form, R.string.support_register_title));
        assertFalse(AppStart.shows(form, R.string.support_register_success));
    }
}
