package com.telmeno.core.statistics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.vipgift.GamePageRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class StatUploadTest {

    private static final String UPLOAD = "api/stat/upload";

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void adEventsAreCachedAndUploadedWhenTheAppGoesToTheBackground() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        GamePageRun game = GamePageRun.open();
        game.call("loadAdSdk", "{\"\":\"1001\"}");
        GamePageRun.idle(1500);
        game.call("trackMGet", "{\"\":\"1001\"}");
        GamePageRun.idle(500);
        assertFalse(backend.requests().contains(UPLOAD));

        game.controller.pause().stop();
        GamePageRun.idle(1500);

        assertTrue(backend.requests().contains(UPLOAD));
    }
}
