package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;

import com.syvetor.vipgift.GamePageRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class ShareFromGamePageTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void pageShareIsAnsweredThatItFailed() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        GamePageRun game = GamePageRun.open();

        String callback = game.call("share", "{\"\":{\"webUrl\":\"http%3A%2F%2Fexample.org%2Fgift\",\"title\":\"t\",\"content\":\"c\"}}");
        GamePageRun.idle(300);

        // the share service answers that the platform is not available: the page hears result false
        assertEquals("try{window[\"" + callback + "\"](\"{\\\"\\\":false}\");}catch(e){}delete window[\"" + callback + "\"];",
                game.lastScript());
    }
}
