/*
 * Follows one game page through its lifecycle: the launch status it asks for, pause and resume
 * reaching the web view, and the back key going back in the page's history before it finishes the
 * activity.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void gamePageGetsItsLaunchStatusAndFollowsPauseResumeAndBack() throws Exception {
        // The game page loads from under the running backend's URL, at game/index.html.
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun game = AppRun.open();
        MainActivity main = game.activity;
        ShadowWebView page = shadowOf(game.webView);
        assertEquals(backend.url() + "game/index.html", page.getLastLoadedUrl());

        // the page asks whether the SDK is loaded; the SDK was initialised when the privacy agreement was accepted
        String callback = game.callAsync("getLaunchStatus", "{}");
        AppRun.idle(100);
        assertTrue(game.lastScript(), game.lastScript().contains("window[\"" + callback + "\"](\"true\")"));

        // Pausing and then resuming the controller must reach the web view's own onPause and
        // onResume.
        game.controller.pause().resume();
        assertTrue(page.wasOnPauseCalled());
        assertTrue(page.wasOnResumeCalled());

        // While the page can go back, back steps once through its history and keeps the activity.
        // Only when the page cannot go back does back finish the activity.
        page.setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(main.isFinishing());
        page.setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
