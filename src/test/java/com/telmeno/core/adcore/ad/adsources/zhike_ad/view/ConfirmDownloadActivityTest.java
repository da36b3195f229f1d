/*
 * Reuses AdAppDownloadTest's plan and install helpers to check ConfirmDownloadActivity's other two
 * outcomes with one intent. No backend is started, so the checks are on activity starts only: none
 * after cancel, and one into the advertised package once it is installed.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.mustang.AdAppDownloadTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDownloadActivityTest {

    /** Cancel leaves the app alone; confirming an app that is already installed opens it instead of downloading. */
    @Test
    public void cancelDownloadsNothingAndAnInstalledAppIsOpened() {
        Application app = RuntimeEnvironment.getApplication();
        Intent confirm = new Intent(app, ConfirmDownloadActivity.class).putExtra(ConfirmDownloadActivity.KEY_DATA,
                AdAppDownloadTest.plan("http://127.0.0.1:9/app.apk", false).getCommonAdDownloadInfo());
        ConfirmDownloadActivity cancelled = Robolectric.buildActivity(ConfirmDownloadActivity.class, confirm).setup().get();
        cancelled.findViewById(R.id.cancel_btn).performClick();
        assertTrue(cancelled.isFinishing());
        // A null next start shows cancel launched nothing, neither installer nor app.
        assertNull(shadowOf(app).getNextStartedActivity());

        AdAppDownloadTest.install(app, AdAppDownloadTest.APP);
        // The same intent builds a second page after the package is installed, so only install
        // state differs.
        ConfirmDownloadActivity confirmed = Robolectric.buildActivity(ConfirmDownloadActivity.class, confirm).setup().get();
        confirmed.findViewById(R.id.ok_btn).performClick();
        // The start goes to the installed package, meaning it was opened rather than downloaded.
        assertEquals(AdAppDownloadTest.APP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
