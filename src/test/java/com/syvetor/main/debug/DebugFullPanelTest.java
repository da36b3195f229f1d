/*
 * Checks that with GlobalFlag enabled, confirming the password dialog that showPackageInfo opens
 * leads to the full debug panel rather than the info panels; the presence of switches tells the
 * two apart.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertFalse;

import android.widget.Switch;

import com.syvetor.main.R;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import unnamed.GlobalFlag;

@RunWith(RobolectricTestRunner.class)
public class DebugFullPanelTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void debugBuildOpensTheFullPanel() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        // The flag is set before the password is confirmed, and the password field is left as the
        // dialog shows it.
        GlobalFlag.setEnabled(true);
        DebugPanelTest.askForPackageInfo(AppRun.open())
                .findViewById(R.id.btn_debug_password_ok).performClick();
        AppRun.idle(200);
        // the full panel holds the debug menu's switches, which the info panels don't
        assertFalse(AppRun.views(DebugPanelTest.nextPanel(), Switch.class).isEmpty());
    }
}
