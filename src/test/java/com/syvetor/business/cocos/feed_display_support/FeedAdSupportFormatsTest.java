/*
 * Drives FeedAdSupport against the ads data file for overlay formats that cover the activity's
 * content view. Each position is loaded with the recordTo callback from the feed-manager test and
 * shown once status 1 arrives. Its buttons are then tapped in row order, and each tap must report
 * its own status. After the last tap the ad's title must be gone from the content.
 */
package com.syvetor.business.cocos.feed_display_support;

import static com.syvetor.business.cocos.feed_display_support.FeedAdManagerFormatsTest.KEY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvetor.vipgift.AppRun;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class FeedAdSupportFormatsTest {

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Interstitial, full-screen and reward video ads of each network cover the game page when the page shows them,
     * and tell the page each button's event (7 video finished, 8 reward, 10 skipped, 6 closed).
     */
    @Test
    public void overlayFormatsCoverThePageAndReportTheirButtons() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/ads.json");
        AppRun page = AppRun.open();
        FeedAdSupport support = new FeedAdSupport(page.activity);
        // Each row is the position id, the title text, then label=status pairs in tap order; for
        // o3, tapping "Finish video" must report 7 and then "Close" must report 6.
        String[][] ads = {{"o1", "Kuaishou ad 9300003", "Close=6"}, {"o2", "GDT ad gdt-inter", "Close=6"},
                {"o3", "Baidu ad bd-full", "Finish video=7", "Close=6"},
                {"o4", "Kuaishou ad 9300002", "Skip=10", "Close=6"},
                {"o5", "GDT ad gdt-reward", "Finish video=8", "Close=6"},
                {"o6", "Pangle ad csj-reward", "Finish video=8", "Close=6"}};
        View content = page.activity.findViewById(android.R.id.content);
        for (String[] ad : ads) {
            List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
            JSONObject args = new JSONObject().put(KEY, ad[0]);
            support.load(args, FeedAdManagerFormatsTest.recordTo(statuses));
            assertTrue(ad[0], AppRun.waitFor(() -> statuses.contains(1), 5000));
            support.show(args);
            AppRun.idle(300);
            assertNotNull(ad[1], AppRun.findText(content, ad[1]));
            // Exactly one status 4 per show, counted before any button is tapped.
            assertEquals(ad[0] + " " + statuses, 1, Collections.frequency(statuses, 4));
            for (int i = 2; i < ad.length; i++) {
                // Splitting on "=" yields the label and the status text, e.g. "Skip=10" gives
                // "Skip" and 10 through Integer.valueOf.
                String[] button = ad[i].split("=");
                View tap = AppRun.findText(content, button[0]);
                assertNotNull(ad[0] + " " + button[0], tap);
                tap.performClick();
                AppRun.idle(100);
                assertTrue(ad[0] + " " + button[0] + " " + statuses, statuses.contains(Integer.valueOf(button[1])));
            }
            // The last tapped button closes the overlay, so the title text can no longer be found
            // under content.
            assertEquals(ad[0], null, AppRun.findText(content, ad[1]));
        }
    }
}
