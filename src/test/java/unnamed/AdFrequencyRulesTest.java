package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvetor.vipgift.AppRun;
import com.syvetor.vipgift.StringDecoder;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

import backend.StandInBackend;

/** The rules live once per process and the host resets its clock for each test: the app's start runs last. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdFrequencyRulesTest {

    /** The rules' own gate value (hidden in this build). */
    private static final String GATE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** At most 2 confirmed shows in a 60 s window: the third is held back (6) until the window has passed. */
    @Test
    public void slidingWindowHoldsBackShowsOverItsLimitUntilTheWindowPasses() {
        StatisticsReporter2.reportBatch(60, 2, 0, null);
        for (String event : new String[]{"show-1", "show-2"}) {
            assertEquals(0, StatisticsReporter2.recordEventResult(event, GATE, "ad", false, false));
            StatisticsReporter2.reportEvent(event, "source", GATE);
            StatisticsReporter2.reportEventWithCode(event, "source", GATE, 0, "");
        }
        assertEquals(6, StatisticsReporter2.recordEventResult("show-3", GATE, "ad", false, false));
        assertEquals(0, StatisticsReporter2.recordEventResult("show-3", GATE, "ad", true, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        assertEquals(0, StatisticsReporter2.recordEventResult("show-3", GATE, "ad", false, false));
    }

    /** A whitelisted source with a recorded limit code (20001) is held back (5) at 100 %; another code lifts it. */
    @Test
    public void limiterHoldsBackAWhitelistedSourceWithARecordedLimitCode() {
        StatisticsReporter2.reportBatch(0, 0, 100, Collections.singletonList("pkg"));
        assertEquals(0, StatisticsReporter2.recordEventResult("space", GATE, "pkg", false, false));
        StatisticsReporter2.reportEventWithCode("other", "space", GATE, 20001, GATE);
        assertEquals(5, StatisticsReporter2.recordEventResult("space", GATE, "pkg", false, false));
        assertEquals(0, StatisticsReporter2.recordEventResult("space", GATE, "other-pkg", false, false));
        StatisticsReporter2.reportEventWithCode("other", "space", GATE, 0, GATE);
        assertEquals(0, StatisticsReporter2.recordEventResult("space", GATE, "pkg", false, false));
    }

    /**
     * From the start: the server's ad config allows one show a minute, so the game page's second reward video within
     * the minute is refused, and after the minute one shows again.
     */
    @Test
    public void theGamePagesSecondRewardVideoWithinTheServersWindowIsRefusedUntilItPasses() throws Exception {
        StandInBackend backend = StandInBackend.start("src/test/resources/backend/ads-frequency.json");
        try {
            AppRun page = AppRun.open();
            assertTrue(rewardVideoShows(page));
            assertFalse(rewardVideoShows(page));
            ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
            assertTrue(rewardVideoShows(page));
        } finally {
            backend.stop();
        }
    }

    /** The page loads and shows its reward video; if it comes on screen, the user closes it. */
    private static boolean rewardVideoShows(AppRun page) throws InterruptedException {
        page.callAsync("loadAdSdk", "{\"\":\"1001\"}");
        AppRun.idle(1000);
        page.call("showAd", "{\"\":\"1001\"}");
        AppRun.idle(500);
        View close = AppRun.findText(page.activity.getWindow().getDecorView(), "Close");
        if (close != null) {
            close.performClick();
            AppRun.idle(300);
        }
        return close != null;
    }
}
