/*
 * Drives FeedAdManager against a backend served from the ads data file, one container-format ad
 * position at a time, and checks what the page's feed container shows. For each position the test
 * loads the ad and waits until the callback reports status 1. It then lays the ad out and checks
 * the title text, the image load targets, the wrapper height, a single status 4, status 3 after a
 * click and, where the ad has a dismiss button, status 6, before hiding it. recordTo and clickAd
 * are shared with the overlay-format test in the same package.
 */
package com.syvetor.business.cocos.feed_display_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.syvetor.business.R;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.AppRun;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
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
public class FeedAdManagerFormatsTest {

    /** The page's argument and result key (hidden in this build). */
    static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /** Splash, banner, native feed, draw and express ads of each network render into the page's feed container. */
    @Test
    public void containerFormatsShowOnceInTheFeedContainerAndReportClickAndClose() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/ads.json");
        AppRun page = AppRun.open();
        FeedAdContainerView container = page.activity.findViewById(R.id.ad_container_view);
        FeedAdManager manager = new FeedAdManager(container, page.activity);
        // Each row is the position id, the title text its ad renders, and the label of its dismiss
        // button; null means the ad has none, so the close step is skipped for c7 and c8.
        String[][] ads = {{"c1", "GDT ad gdt-splash", "Skip"}, {"c2", "Baidu ad bd-splash", "Skip"},
                {"c3", "GDT ad gdt-banner", "Close"}, {"c4", "GDT ad gdt-native", "Close"},
                {"c5", "Kuaishou ad 9300005", "Close"}, {"c6", "Baidu ad bd-feed", "Close"},
                {"c7", "Kuaishou ad 9300001", null}, {"c8", "Baidu ad bd-express", null}};
        for (String[] ad : ads) {
            // A fresh synchronized list per ad lets the callback add from any thread, and statuses
            // from earlier ads cannot satisfy later checks.
            List<Integer> statuses = Collections.synchronizedList(new ArrayList<>());
            JSONObject args = new JSONObject().put(KEY, ad[0]);
            manager.loadAd(args, recordTo(statuses));
            // Layout and the checks wait until the page has been told status 1; after 5000 ms the
            // assertion fails, naming the position id.
            assertTrue(ad[0], AppRun.waitFor(() -> statuses.contains(1), 5000));
            // updateLayout with the same args places the loaded ad; the 400 ms idle lets rendering
            // and image requests run before the view tree is searched.
            manager.updateLayout(args);
            AppRun.idle(400);
            TextView title = AppRun.findText(container, ad[1]);
            assertNotNull(ad[1], title);
            for (ImageView image : AppRun.views(container, ImageView.class)) {
                // an ad's pictures and icon load from addresses
                Object load = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
                // A null tag means Glide never targeted that view; otherwise the target's
                // description must name an https model.
                assertTrue(ad[0] + " " + load, load == null || load.toString().contains("[model=https://"));
            }
            // Walks from the title up to the container; any NativeAdContainer on the way must wrap
            // its content in height.
            for (View view = title; view != container; view = (View) view.getParent()) {
                if (view instanceof NativeAdContainer) {
                    assertEquals(ad[0], ViewGroup.LayoutParams.WRAP_CONTENT, view.getLayoutParams().height);
                }
            }
            // Status 4 must appear exactly once, so a second report for a single display fails
            // here.
            assertEquals(ad[0] + " " + statuses, 1, Collections.frequency(statuses, 4));
            clickAd(title);
            assertTrue(ad[0] + " " + statuses, statuses.contains(3));
            if (ad[2] != null) {
                AppRun.findText(container, ad[2]).performClick();
                AppRun.idle(100);
                assertTrue(ad[0] + " " + statuses, statuses.contains(6));
            }
            // Each position is hidden before the next row is loaded into the same container.
            manager.hideAd(args);
        }
    }

    /** The page's side: keeps the status of each event it is told. */
    static FeedAdCallback recordTo(List<Integer> statuses) {
        // Each event arrives as JSON text; optInt gives 0 when the key is missing or not a number,
        // so such events add 0, while text that is not JSON fails the test with the raw text.
        return json -> {
            try {
                statuses.add(new JSONObject(json).optInt(KEY));
            } catch (JSONException e) {
                throw new AssertionError(json, e);
            }
        };
    }

    /** Taps the ad: the nearest view that takes clicks. */
    static void clickAd(View view) throws InterruptedException {
        // Climbs from the given view through its parents to the first one with a click listener,
        // so the click lands where the ad registered it rather than on the bare text.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle(100);
    }
}
