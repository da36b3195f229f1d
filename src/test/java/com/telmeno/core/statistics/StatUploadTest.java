/*
 * Drives the game page's bridge calls that record ad statistics and counts the uploads the backend
 * receives. After loadAdSdk, one trackMGet event is cached without upload; nineteen more make
 * twenty and trigger one upload that empties the cache. A twenty-first is cached until pausing and
 * stopping the activity sends it in a second upload.
 */
package com.telmeno.core.statistics;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.syvetor.vipgift.AppRun;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Executors;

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
        // One event is below the batch size, so nothing has been sent yet.
        assertEquals(0, uploads());

        // twenty events make a full batch, uploaded while the app is in the foreground
        for (int i = 1; i < 20; i++) {
            game.call("trackMGet", "{\"\":\"1001\"}");
        }
        AppRun.idle(1000);
        assertEquals(1, uploads());
        // Zero rows after the batch shows uploaded rows are removed from the cache.
        assertEquals(0, cachedStats());

        game.call("trackMGet", "{\"\":\"1001\"}");
        AppRun.idle(500);
        assertEquals(1, uploads());
        // Pause then stop sends the app to the background, which flushes the one cached event.
        game.controller.pause().stop();
        AppRun.idle(1500);
        assertEquals(2, uploads());
    }

    /** Rows in the statistics cache, uploaded or not (Room wants a thread of its own). */
    private static int cachedStats() throws Exception {
        // get() blocks the test until the count is read on that thread.
        return Executors.newSingleThreadExecutor().submit(() -> {
            try (Cursor rows = StatRepository.getDatabase().query("SELECT COUNT(*) FROM stat", null)) {
                rows.moveToFirst();
                return rows.getInt(0);
            }
        }).get();
    }

    private int uploads() {
        // Each upload request appears once in the log, so its frequency is the upload count.
        return Collections.frequency(backend.requests(), "api/stat/upload");
    }
}
