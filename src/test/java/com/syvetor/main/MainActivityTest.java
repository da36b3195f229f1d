package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void gamePageGetsItsLaunchStatusAndFollowsPauseResumeAndBack() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        ActivityController<MainActivity> controller = GamePageSupport.openGamePage();
        MainActivity main = controller.get();
        ShadowWebView page = shadowOf(GamePageSupport.webView(main));
        assertEquals(backend.url() + "game/index.html", page.getLastLoadedUrl());

        // the page asks whether the SDK is loaded; the SDK was initialised when the privacy agreement was accepted
        GamePageSupport.callBridge(main, "getLaunchStatus", "{}", "cb1");
        GamePageSupport.idle(100);
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().contains("window[\"cb1\"](\"true\")"));

        controller.pause().resume();
        assertTrue(page.wasOnPauseCalled());
        assertTrue(page.wasOnResumeCalled());

        page.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(main.isFinishing());
        page.setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
