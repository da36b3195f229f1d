package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.vipgift.GamePageRun;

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
public class RewardVideoStatsTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void closingARewardVideoReportsItsSource() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        GamePageRun game = GamePageRun.open();
        List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());
        // the click report's fields sit under hidden names; its last one, the ad source, is hidden too here
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            if ("".equals(name) && "".equals(properties.opt(""))) {
                reports.add(properties);
            }
            return true;
        });
        game.call("loadAdSdk", "{\"\":\"1001\"}");
        GamePageRun.idle(1500);
        game.call("showAd", "{\"\":\"1001\"}");
        GamePageRun.idle(500);
        assertEquals(0, reports.size());

        find(game.main.getWindow().getDecorView(), "Close").performClick();
        GamePageRun.idle(500);
        assertEquals(1, reports.size());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
