package com.telmeno.core.statistics;

import static org.junit.Assert.assertTrue;

import com.syvetor.vipgift.GamePageRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class StatBatchUploadTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aFullBatchIsUploadedWhileTheAppIsInTheForeground() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        GamePageRun game = GamePageRun.open();
        game.call("loadAdSdk", "{\"\":\"1001\"}");
        GamePageRun.idle(1500);

        for (int i = 0; i < 20; i++) {
            game.call("trackMGet", "{\"\":\"1001\"}");
        }
        GamePageRun.idle(1000);

        assertTrue(backend.requests().contains("api/stat/upload"));
    }
}
