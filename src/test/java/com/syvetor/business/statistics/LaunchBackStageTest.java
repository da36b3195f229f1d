package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.vipgift.GamePageRun;
import com.syvetor.vipgift.LaunchActivity;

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
public class LaunchBackStageTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void leavingAFailedLaunchIsTrackedOnce() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/channel-not-activated.json");
        List<JSONObject> leaves = Collections.synchronizedList(new ArrayList<>());
        // the leave stage's last field (under a hidden name) is its tag, hidden too: an empty string
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            if ("".equals(name) && "".equals(properties.opt(""))) {
                leaves.add(properties);
            }
            return true;
        });
        LaunchActivity launch = GamePageRun.launch(new Intent());
        GamePageRun.agreePrivacy();
        assertEquals(0, leaves.size());

        launch.onBackPressed();
        launch.onBackPressed();
        GamePageRun.idle(300);

        assertEquals(1, leaves.size());
    }
}
