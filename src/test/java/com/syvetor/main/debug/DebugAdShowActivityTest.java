/*
 * Opens the debug ad page through the fourth item of the debug model built over a game page, while
 * the backend serves debug-ad-page.json. It then checks the two feed ads: both are in the
 * container after about a second, the first stays invisible at that point, and both are visible
 * once the main looper's clock moves ten seconds.
 */
package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.main.R;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.StandInBackend;

/**
 * The debug ad page, opened from its debug-panel button. It asks for two feed ads whose JSON keys are hidden, so
 * each request keeps only its last value (positions 150 and 300); the test data serves those positions.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugAdShowActivityTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void debugPageLoadsItsTwoFeedAdsAndShowsThemTenSecondsLater() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/debug-ad-page.json");
        AppRun gamePage = AppRun.open();
        // Item index 3 is the entry whose created view, when clicked, starts DebugAdShowActivity
        // from the game page.
        new DebugModelBuilder().buildModel(gamePage.activity).getItems().get(3)
                .createView(gamePage.activity).performClick();
        Intent next = shadowOf(gamePage.activity).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), next.getComponent().getClassName());

        DebugAdShowActivity debugPage = Robolectric.buildActivity(DebugAdShowActivity.class, next).setup().get();
        // Real time passes here so the ad requests can finish. The ten-second wait that follows
        // only advances the looper's clock, so the delayed show runs without sleeping.
        AppRun.idle(1000);
        ViewGroup container = debugPage.findViewById(R.id.fl_ad_container);
        assertEquals(2, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getChildAt(0).getVisibility());

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
    }
}
