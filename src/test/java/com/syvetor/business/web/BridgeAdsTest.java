/*
 * Opens the game page before each test and drives its ad bridge calls against the default backend
 * data. The first test follows one banner through loadAdView, showAdView and hideAdView. The
 * second loads and shows a reward video, counts Sensors Data reports through a track callback, and
 * expects the page callback and one report only after Close. The third expects an unknown position
 * to be answered at load time and never put on screen.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.AppRun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;

/** The game page's ad calls: a feed banner in the page's ad container, reward videos through AdWorker and their stats. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAdsTest {

    private StandInBackend backend;
    private AppRun page;

    @Before
    public void openGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        page = AppRun.open();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void feedBannerLoadsIntoTheAdContainerAndFollowsThePagesShowAndHide() throws Exception {
        FeedAdContainerView container = page.activity.findViewById(com.syvetor.business.R.id.ad_container_view);
        page.call("loadAdView", "{\"\":\"1002\"}");
        AppRun.idle(1000);

        assertEquals(1, container.getChildCount());
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertTrue("the loaded ad is rendered into the banner", banner.getChildCount() > 0);
        // Loading renders the ad into a single banner child but keeps it INVISIBLE until the page
        // shows it.
        assertEquals(View.INVISIBLE, banner.getVisibility());

        page.call("showAdView", "{\"\":\"1002\"}");
        AppRun.idle(200);
        assertEquals(View.VISIBLE, banner.getVisibility());

        page.call("hideAdView", "{\"\":\"1002\"}");
        AppRun.idle(200);
        // Hiding sets GONE rather than INVISIBLE, so the banner also stops taking layout space.
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** Closing the reward video also reports its source (the click report, under hidden names: its source is ""). */
    @Test
    public void rewardVideoShownByThePageTellsThePageAndReportsItsSourceWhenItIsClosed() throws Exception {
        List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
        // Only events matching both the report's name and its source value are kept, so other
        // tracking does not change the count.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            if ("".equals(name) && "".equals(properties.opt(""))) {
                reports.add(properties);
            }
            return true;
        });
        String callback = page.callAsync("loadAdSdk", "{\"\":\"1001\"}");
        AppRun.idle(1000);
        // The load call's callback is held back; nothing has been sent to the page after loading
        // alone.
        assertNull("nothing is sent before the ad is shown", page.lastScript());

        page.call("showAd", "{\"\":\"1001\"}");
        AppRun.idle(500);
        // The search starts at the decor view, so a view anywhere in the window is found.
        View close = AppRun.findText(page.activity.getWindow().getDecorView(), "Close");
        assertNotNull("the reward video is on screen", close);
        // No report is sent while the video is still showing.
        assertEquals(0, reports.size());
        close.performClick();
        AppRun.idle(300);

        // Closing answers the load call's callback and sends exactly one source report.
        assertTrue(page.lastScript(), page.lastScript().startsWith("try{window[\"" + callback + "\"]("));
        assertEquals(1, reports.size());
    }

    @Test
    public void positionTheBackendDoesNotKnowIsReportedAsFailedAndNeverShown() throws Exception {
        String callback = page.callAsync("loadAdSdk", "{\"\":\"9999\"}");
        AppRun.idle(1000);
        // String.valueOf turns a missing script into "null", so the check fails with a message
        // instead of throwing.
        assertTrue(String.valueOf(page.lastScript()), String.valueOf(page.lastScript()).startsWith("try{window[\"" + callback + "\"]("));

        page.call("showAd", "{\"\":\"9999\"}");
        AppRun.idle(500);
        // After the failed load, showAd puts no Close button on screen.
        assertNull(AppRun.findText(page.activity.getWindow().getDecorView(), "Close"));
    }
}
