/*
 * Checks the launch when the backend refuses activation for the channel: after the privacy
 * agreement the launch fail dialog shows and no game page is started. A track callback on the
 * Sensors SDK collects the leave events, so the test can see that two back presses on the launch
 * produce exactly one.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.main.dialog.LaunchAppFailDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchRefusedTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void refusedActivationShowsTheLaunchFailDialogAndLeavingItIsTrackedOnce() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/channel-not-activated.json");
        // The list is synchronized because the SDK's callback and the test's asserts may run on
        // different threads.
        List<JSONObject> leaves = Collections.synchronizedList(new ArrayList<>());
        // the leave stage's last field (under a hidden name) is its tag, hidden too: an empty string
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            if ("".equals(name) && "".equals(properties.opt(""))) {
                leaves.add(properties);
            }
            return true;
        });
        LaunchActivity launch = AppRun.launch(new Intent()).get();
        AppRun.agreePrivacy();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(launch).getNextStartedActivity());
        // No leave event is tracked while the dialog is merely showing.
        assertEquals(0, leaves.size());

        // Two back presses yield one leave event, so repeated backs while leaving are tracked
        // once; idling lets the event reach the callback.
        launch.onBackPressed();
        launch.onBackPressed();
        AppRun.idle(300);
        assertEquals(1, leaves.size());
    }
}
