package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void agreedLaunchFromAPushActivatesTheDeviceAndOpensTheGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        // a push: id, type, title, subtitle and params {key, value}, all under hidden names; its action is the hidden push action
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("{\"\":\"{\\\"\\\":\\\"\\\"}\"}"));
        ActivityController<LaunchActivity> launch = AppRun.launch(push);
        AppRun.agreePrivacy();

        Intent next = shadowOf(launch.get()).peekNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the push named no page to open: the game page gets no page extra
        assertFalse(next.hasExtra(""));
        assertTrue(backend.requests().contains("api/device/activate"));

        AppRun game = AppRun.open(launch);
        assertEquals(backend.url() + "game/index.html", shadowOf(game.webView).getLastLoadedUrl());
    }
}
