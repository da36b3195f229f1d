package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;
import unnamed.RevenueTracker;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerBiddingTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * A position whose GDT (12, server bid), Kuaishou (15, server bid) and Baidu (SDK price) sources bid together:
     * the highest price is shown, the server hears the win and the loss, and the day's revenue counts its price.
     */
    @Test
    public void highestBidIsShownAndTheServerHearsWinAndLoss() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/ads.json");
        AppRun page = AppRun.open();
        AdEvents events = new AdEvents();
        AdWorker worker = new AdWorker(page.activity, new SceneAdRequest("bid"), null, events);
        worker.load();
        assertTrue(events.toString(), AppRun.waitFor(() -> events.has("loaded"), 10000));
        assertEquals("9300009", worker.getAdLoader().getPositionId());
        assertEquals(15.0, worker.getAdLoader().getEcpm(), 0.001);
        assertTrue(AppRun.waitFor(() -> backend.requests().contains("bid/win/9300009")
                && backend.requests().contains("bid/loss/gdt-bid"), 3000));

        worker.show(page.activity);
        AppRun.idle(300);
        assertNotNull(AppRun.findText(page.activity.getWindow().getDecorView(), "Kuaishou ad 9300009"));
        AppRun.findText(page.activity.getWindow().getDecorView(), "Finish video").performClick();
        AppRun.idle(100);
        assertTrue(events.toString(), events.has("reward"));
        // the day's revenue report: accumulated eCPM x 100 / 1000
        assertTrue(AppRun.waitFor(() -> RevenueTracker.getInstance().getAccumulativeArpu().doubleValue() == 1.5, 2000));
    }

    /** A Pangle server bid (18) above GDT's (12) wins: its ad is the one loaded, and the server hears its win. */
    @Test
    public void pangleServerBidWinsOverALowerBid() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/ads.json");
        AppRun page = AppRun.open();
        AdEvents events = new AdEvents();
        AdWorker worker = new AdWorker(page.activity, new SceneAdRequest("csj-bid"), null, events);
        worker.load();
        assertTrue(events.toString(), AppRun.waitFor(() -> events.has("loaded"), 10000));
        assertEquals("csj-bid", worker.getAdLoader().getPositionId());
        assertEquals(18.0, worker.getAdLoader().getEcpm(), 0.001);
        assertTrue(AppRun.waitFor(() -> backend.requests().contains("bid/win/csj-bid")
                && backend.requests().contains("bid/loss/gdt-bid-2"), 3000));
    }
}
