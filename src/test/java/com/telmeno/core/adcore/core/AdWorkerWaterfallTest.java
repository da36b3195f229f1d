/*
 * Loads ad positions described in ads.json through AdWorker and checks the outcome through
 * AdEvents. Position "fall" must end up loaded from the "gdt-fall" source after earlier sources
 * fail. Positions "none" and "no-such-position" must report a failure first and then, when shown,
 * "show failed" as their second event.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerWaterfallTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Sources that fail hand on to the next by priority; a position with no ad, or none on the server, fails, and
     * showing it is refused.
     */
    @Test
    public void failedSourcesHandOnByPriorityAndAnEmptyPositionFails() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/ads.json");
        AppRun page = AppRun.open();
        AdEvents events = new AdEvents();
        AdWorker worker = new AdWorker(page.activity, new SceneAdRequest("fall"), null, events);
        worker.load();
        assertTrue(events.toString(), AppRun.waitFor(() -> events.has("loaded"), 10000));
        // The loader's position id names the source that filled, here the one reached after
        // earlier sources failed.
        assertEquals("gdt-fall", worker.getAdLoader().getPositionId());

        for (String position : new String[]{"none", "no-such-position"}) {
            // A fresh recorder per position keeps the event indices below starting at zero.
            AdEvents failing = new AdEvents();
            AdWorker empty = new AdWorker(page.activity, new SceneAdRequest(position), null, failing);
            empty.load();
            // Waits for any event, then requires the first to be a failure rather than a load.
            assertTrue(position, AppRun.waitFor(() -> !failing.list.isEmpty(), 5000));
            assertTrue(failing.toString(), failing.list.get(0).startsWith("failed"));
            empty.show(page.activity);
            AppRun.idle(100);
            assertEquals(failing.toString(), "show failed", failing.list.get(1));
        }
    }
}
