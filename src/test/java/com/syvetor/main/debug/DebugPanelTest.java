/*
 * Walks the debug info panels from the game page. showPackageInfo opens a password dialog; a wrong
 * password keeps it open and starts nothing. The right password opens a DebugToolsActivity whose
 * first button opens the next panel, three panels in all. The two static helpers are shared with
 * DebugFullPanelTest.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import com.syvetor.main.R;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.AppRun;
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
        Dialog password = askForPackageInfo(AppRun.open());
        EditText input = password.findViewById(R.id.et_debug_password);
        // A wrong password leaves the dialog showing and starts no activity.
        input.setText("1234");
        password.findViewById(R.id.btn_debug_password_ok).performClick();
        AppRun.idle(200);
        assertTrue(password.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the password is hidden, so it is empty in this build
        input.setText("");
        password.findViewById(R.id.btn_debug_password_ok).performClick();
        AppRun.idle(200);
        // Each panel's first button starts the next DebugToolsActivity. The last panel has no
        // buttons, and the first has no switches, unlike the full panel.
        View infoPanel = nextPanel();
        AppRun.views(infoPanel, Button.class).get(0).performClick();
        AppRun.idle(200);
        View devicePanel = nextPanel();
        AppRun.views(devicePanel, Button.class).get(0).performClick();
        AppRun.idle(200);
        View toolsPanel = nextPanel();
        assertTrue(AppRun.views(toolsPanel, Button.class).isEmpty());
        assertTrue(AppRun.views(infoPanel, Switch.class).isEmpty());
    }

    /**
     * Asserts that the dialog shown is the password dialog and hands it back for the caller to
     * fill in and confirm.
     */
    static Dialog askForPackageInfo(AppRun gamePage) throws InterruptedException {
        gamePage.call("showPackageInfo", "{}");
        AppRun.idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(PasswordDialog.class, dialog.getClass());
        return dialog;
    }

    /**
     * Takes the next started activity from the application's queue and asserts it is
     * DebugToolsActivity. It then builds that activity from the intent and returns its decor view
     * for searching.
     */
    static View nextPanel() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DebugToolsActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DebugToolsActivity.class, next).setup().get().getWindow().getDecorView();
    }
}
