package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telmeno.core.adcore.core.AdCoreManager;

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
    public void dispatchesTheProtocolItIsStartedWithAndFinishesAtOnce() {
        // its type and param come under hidden keys, both "" here: the protocol's data names where the start came from
        Intent intent = new Intent().putExtra("", "{\"\":\"scene-7\"}");
        SenceAdLaunchActivity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();
        assertEquals("scene-7", AdCoreManager.getTarget());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aParamThatIsNotJsonStillLeavesTheScreen() {
        Intent intent = new Intent().putExtra("", "scene-8");
        SenceAdLaunchActivity activity = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
