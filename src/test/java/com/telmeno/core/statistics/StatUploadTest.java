package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;

import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class StatUploadTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void adEventsAreCachedAndUploadedWhenABatchIsFullOrTheAppGoesToTheBackground() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun game = AppRun.open();
        game.callAsync("loadAdSdk", "{\"\":\"1001\"}");
        AppRun.idle(1500);
        game.call("trackMGet", "{\"\":\"1001\"}");
        AppRun.idle(500);
        assertEquals(0, uploads());

        // twenty events make a full batch, uploaded while the app is in the foreground
        for (int i = 1; i < 20; i++) {
            game.call("trackMGet", "{\"\":\"1001\"}");
        }
        AppRun.idle(1000);
        assertEquals(1, uploads());

        game.call("trackMGet", "{\"\":\"1001\"}");
        AppRun.idle(500);
        assertEquals(1, uploads());
        game.controller.pause().stop();
        AppRun.idle(1500);
        assertEquals(2, uploads());
    }

    private int uploads() {
        return Collections.frequency(backend.requests(), "api/stat/upload");
    }
}
