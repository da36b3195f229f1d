/*
 * Opens ShareActivity from the game page's showSharePage call while only QQ is installed. A tap on
 * the WeChat entry must share nothing and show no toast. A tap on the QQ entry must start an
 * ACTION_SEND to QQ's package with the decoded URL at the end of its text, show one toast and
 * leave the page open.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class SharePageTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void sharePageSharesOnlyToAnInstalledPlatform() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun game = AppRun.open();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering QQ's package name with the shadow package manager is what makes it count as
        // installed.
        shadowOf(game.activity.getPackageManager()).installPackage(qq);

        game.call("showSharePage", "{\"webUrl\":\"http%3A%2F%2Fexample.org%2Fgift\",\"title\":\"t\",\"content\":\"c\"}");
        Intent opened = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), opened.getComponent().getClassName());
        ShareActivity page = Robolectric.buildActivity(ShareActivity.class, opened).setup().get();
        // Toasts are compared against this baseline rather than zero, since earlier screens may
        // already have shown some.
        int toasts = ShadowToast.shownToastCount();

        // WeChat is not installed: only a hint (its text is hidden, so none shows here), nothing is shared
        page.findViewById(com.syvetor.business.R.id.wechatLayout).performClick();
        AppRun.idle(200);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // QQ is installed: the page's content goes to QQ's app and the share's success is told
        page.findViewById(com.syvetor.business.R.id.qqLayout).performClick();
        AppRun.idle(200);
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://example.org/gift"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Sharing does not close the page.
        assertFalse(page.isFinishing());
    }
}
