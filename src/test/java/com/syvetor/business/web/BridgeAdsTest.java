package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.view.FeedAdContainerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

/** The game page's ad calls: a feed banner in the page's ad container, reward videos through AdWorker. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAdsTest {

    private StandInBackend backend;
    private PageBridge page;

    @Before
    public void openGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        page = PageBridge.openGamePage();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void feedBannerLoadsIntoTheAdContainerAndFollowsThePagesShowAndHide() throws Exception {
        FeedAdContainerView container = page.activity.findViewById(com.syvetor.business.R.id.ad_container_view);
        page.call("loadAdView", "{\"\":\"1002\"}");
        PageBridge.idle(1000);

        assertEquals(1, container.getChildCount());
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        assertTrue("the loaded ad is rendered into the banner", banner.getChildCount() > 0);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        page.call("showAdView", "{\"\":\"1002\"}");
        PageBridge.idle(200);
        assertEquals(View.VISIBLE, banner.getVisibility());

        page.call("hideAdView", "{\"\":\"1002\"}");
        PageBridge.idle(200);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void rewardVideoShownByThePageTellsThePageWhenItIsClosed() throws Exception {
        String callback = page.callAsync("loadAdSdk", "{\"\":\"1001\"}");
        PageBridge.idle(1000);
        assertNull("nothing is sent before the ad is shown", page.lastScript());

        page.call("showAd", "{\"\":\"1001\"}");
        PageBridge.idle(500);
        View close = PageBridge.findShown(page.activity.getWindow().getDecorView(), "Close");
        assertNotNull("the reward video is on screen", close);
        close.performClick();
        PageBridge.idle(300);

        assertTrue(page.lastScript(), page.lastScript().startsWith("try{window[\"" + callback + "\"]("));
    }

    @Test
    public void positionTheBackendDoesNotKnowIsReportedAsFailedAndNeverShown() throws Exception {
        String callback = page.callAsync("loadAdSdk", "{\"\":\"9999\"}");
        PageBridge.idle(1000);
        assertTrue(String.valueOf(page.lastScript()), String.valueOf(page.lastScript()).startsWith("try{window[\"" + callback + "\"]("));

        page.call("showAd", "{\"\":\"9999\"}");
        PageBridge.idle(500);
        assertNull(PageBridge.findShown(page.activity.getWindow().getDecorView(), "Close"));
    }
}
