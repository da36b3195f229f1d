package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void agreedLaunchActivatesTheDeviceAndOpensTheGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LaunchTestSupport.idle(300);
        LaunchTestSupport.agreePrivacy();

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(backend.requests().contains("api/device/activate"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        LaunchTestSupport.idle(1500);
        QuanWebView gamePage = main.findViewById(com.syvetor.main.R.id.main_game_page);
        assertEquals(backend.url() + "game/index.html", shadowOf(gamePage.getWebView()).getLastLoadedUrl());
    }
}
