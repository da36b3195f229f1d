/*
 * Tracks launch stage events through a Sensors Data callback, starting from a cold LaunchActivity
 * start. Nothing may be tracked before the privacy agreement. Agreeing yields one stage event and
 * stores -4 in MMKV under VersionSyncManager.KEY_APP_VERSION. Entering the main page yields a
 * second stage event and stores -2.
 */
package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.vipgift.AppRun;
import com.syvetor.vipgift.LaunchActivity;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class LaunchStageEventsTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launchStagesAreCollectedAfterTheAgreementAndTheReachedStageIsSynced() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        List<String> collected = Collections.synchronizedList(new ArrayList<>());
        List<JSONObject> stages = Collections.synchronizedList(new ArrayList<>());
        // a stage event carries its fields under hidden names; its last one, the new-user flag, is a boolean
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((name, properties) -> {
            collected.add(name);
            // Only events whose flag property is a Boolean count as stage events; every other
            // event lands in collected alone.
            if (properties.opt("") instanceof Boolean) {
                stages.add(properties);
            }
            return true;
        });

        // nothing is collected before the privacy agreement, not even what the app's start tracked
        ActivityController<LaunchActivity> launch = AppRun.launch(new Intent());
        assertEquals(0, collected.size());

        AppRun.agreePrivacy();
        assertEquals(1, stages.size());
        // -5 is only the default for a missing entry, so reading -4 shows the agreement wrote the
        // value.
        assertEquals(-4, MMKV.defaultMMKV().getInt(VersionSyncManager.KEY_APP_VERSION, -5));

        AppRun game = AppRun.open(launch);
        game.call("enterMainPage", "{}");
        AppRun.idle(1000);
        assertEquals(2, stages.size());
        // Reaching the main page moves the stored value from -4 to -2 and adds exactly one stage
        // event.
        assertEquals(-2, MMKV.defaultMMKV().getInt(VersionSyncManager.KEY_APP_VERSION, -5));
    }
}
