/*
 * Robolectric tests that open CocosGameActivity and drive CocosBridgeHandle.call, checking the
 * answers through the engine returned by ServiceRouter. The engine records each script or event it
 * runs together with its thread name, and awaitEngine polls that record for up to two seconds. The
 * tests cover callbacks running on GL threads, launch status answers, immediate return values,
 * back-press handling and the behavior after the page is destroyed.
 */
package com.syvetor.business.cocos.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.main.CocosGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import cocos.CocosEngine;
import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class CocosBridgeTest {

    private ActivityController<CocosGameActivity> page;
    private CocosEngine engine;

    @Before
    public void openCocosPage() {
        page = Robolectric.buildActivity(CocosGameActivity.class).setup();
        // The cast expects the router's service to be this test's CocosEngine, which records
        // scripts, events and threads.
        engine = (CocosEngine) ServiceRouter.getInstance().getCocosService();
    }

    @Test
    public void pageEventsAndCallbacksRunOnTheEnginesGlThread() throws Exception {
        // Opening the page produces one engine event before any bridge call.
        awaitEngine(1);
        assertEquals(1, engine.events().size());

        // the engine's JS calls a bridge method that answers through a callback
        assertEquals("", CocosBridgeHandle.call("getNetworkStateCompletionHandler", "{}", "7"));
        awaitEngine(2);
        assertEquals(1, engine.scripts().size());
        // Every recorded run, whether event or script, must have happened on a thread named
        // GLThread.
        for (String thread : engine.threads()) {
            assertTrue(thread, thread.startsWith("GLThread"));
        }
    }

    @Test
    public void launchStatusIsAnsweredThroughTheEngine() throws Exception {
        awaitEngine(1);
        CocosBridgeHandle.call("getLaunchStatus", "{}", "9");
        // Runs pending main-looper tasks so the bridge call reaches the engine, then polls up to
        // two seconds for a script.
        ShadowLooper.idleMainLooper();
        long end = System.currentTimeMillis() + 2000;
        while (engine.scripts().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(engine.scripts().isEmpty());
    }

    @Test
    public void callbackIdForAMethodWithoutCallbackAnswersAtOnce() {
        // isCloseAd answers directly even though a callback id is given; an unknown method answers
        // with an empty string.
        assertEquals("false", CocosBridgeHandle.call("isCloseAd", "{}", "8"));
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", ""));
    }

    @Test
    public void backGoesToTheEngineOnlyWhileThePageTakesItOver() throws Exception {
        awaitEngine(1);
        // the page's argument key is hidden, so it is "" in this build
        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
        ShadowLooper.idleMainLooper();
        // While the page has taken over back, a back press becomes a second engine event and the
        // activity stays open.
        page.get().onBackPressed();
        awaitEngine(2);
        assertEquals(2, engine.events().size());
        assertFalse(page.get().isFinishing());

        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":false}", "");
        ShadowLooper.idleMainLooper();
        // Once released, a back press finishes the activity normally.
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void closeFinishesThePageAndAGoneBridgeAnswersNothing() {
        CocosBridgeHandle.call("close", "{}", "");
        ShadowLooper.idleMainLooper();
        assertTrue(page.get().isFinishing());

        // After destroy the bridge has no page, so calls answer with an empty string.
        page.destroy();
        assertEquals("", CocosBridgeHandle.call("isCloseAd", "{}", ""));
    }

    /** Waits until the engine has run the given number of scripts and events on its GL thread. */
    private void awaitEngine(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        List<String> threads = engine.threads();
        // Polls every 20 ms; the final assert fails if the count is not reached within two
        // seconds, or if it is exceeded.
        while (threads.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            threads = engine.threads();
        }
        assertEquals(count, threads.size());
    }
}
