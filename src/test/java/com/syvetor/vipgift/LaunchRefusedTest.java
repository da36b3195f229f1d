package com.syvetor.vipgift;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.syvetor.main.dialog.LaunchAppFailDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchRefusedTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void refusedActivationShowsTheLaunchFailDialog() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/channel-not-activated.json");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LaunchTestSupport.idle(300);
        LaunchTestSupport.agreePrivacy();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LaunchAppFailDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }
}
