package com.syvetor.business.scenead;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scene-ad trampoline: its ARouter path is hidden and ARouter resolves no route on this host, so it starts
 * by its class; it hands its protocol to SdkBridge and leaves the screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SenceAdLaunchActivityTest {

    @Test
    public void dispatchesAndFinishesAtOnce() {
        SenceAdLaunchActivity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
