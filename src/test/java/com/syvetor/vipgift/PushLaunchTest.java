package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.syvetor.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PushLaunchTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launchFromAPushOpensTheGamePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        // a push: id, type, title, subtitle and params {key, value}, all under hidden names; its action is the hidden push action
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("{\"\":\"{\\\"\\\":\\\"\\\"}\"}"));

        LaunchActivity launch = GamePageRun.launch(push);
        GamePageRun.agreePrivacy();

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the push named no page to open: the game page gets no page extra
        assertFalse(next.hasExtra(""));
    }
}
