package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.syvetor.main.GamePageSupport;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;
import com.syvetor.main.dialog.PasswordDialog;
import com.telmeno.core.debugtools.DebugToolsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void passwordFromTheGamePageOpensTheInfoPanelsInTurn() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        Dialog password = askForPackageInfo(GamePageSupport.openGamePage().get());
        EditText input = password.findViewById(R.id.et_debug_password);
        input.setText("1234");
        password.findViewById(R.id.btn_debug_password_ok).performClick();
        GamePageSupport.idle(200);
        assertTrue(password.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the password is hidden, so it is empty in this build
        input.setText("");
        password.findViewById(R.id.btn_debug_password_ok).performClick();
        GamePageSupport.idle(200);
        View infoPanel = nextPanel();
        firstOf(infoPanel, Button.class).performClick();
        GamePageSupport.idle(200);
        View devicePanel = nextPanel();
        firstOf(devicePanel, Button.class).performClick();
        GamePageSupport.idle(200);
        View toolsPanel = nextPanel();
        assertNull(firstOf(toolsPanel, Button.class));
        assertNull(firstOf(infoPanel, Switch.class));
    }

    static Dialog askForPackageInfo(MainActivity gamePage) throws InterruptedException {
        GamePageSupport.callBridge(gamePage, "showPackageInfo", "{}", null);
        GamePageSupport.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, dialog.getClass());
        return dialog;
    }

    static View nextPanel() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DebugToolsActivity.class, next).setup().get().getWindow().getDecorView();
    }

    static <T extends View> T firstOf(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
