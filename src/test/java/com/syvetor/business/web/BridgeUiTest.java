/*
 * Checks the game page's UI bridge calls (toast, loading dialog, no-network dialog, opening a
 * browser and the ad flag) while a StandInBackend serves a data file whose game config closes ads.
 * Synchronous calls answer through their return value. callAsync calls answer by running a script
 * on the page, which lastScript reads back together with the callback name AppRun generated.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInBackend;

/** The game page's UI calls, against a server whose game config closes ads. */
@RunWith(RobolectricTestRunner.class)
public class BridgeUiTest {

    private StandInBackend backend;
    private AppRun page;

    @Before
    public void openGamePage() throws Exception {
        backend = StandInBackend.start("src/test/resources/backend/ads-closed.json");
        page = AppRun.open();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void toastAndLoadingFollowThePage() throws Exception {
        // The toast is posted to the main looper, so Robolectric records it only after idling.
        page.call("toast", "{\"\":\"level up\"}");
        AppRun.idle(100);
        assertEquals("level up", ShadowToast.getTextOfLatestToast());

        // showLoading shows its dialog at once, while hideLoading's dismissal takes effect only
        // after idling.
        page.call("showLoading", "{}");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingV2Dialog);
        assertTrue(loading.isShowing());
        page.call("hideLoading", "{}");
        AppRun.idle(100);
        assertFalse(loading.isShowing());
    }

    @Test
    public void noNetworkDialogAnswersThePageWhenTheUserRetries() throws Exception {
        // No script runs until the user acts. The callback fires from the refresh button with an
        // empty JSON object as its answer, and the same click dismisses the dialog.
        String callback = page.callAsync("showNoNetworkDialog", "{}");
        AppRun.idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoNetworkDialog);
        assertNull(page.lastScript());

        dialog.findViewById(com.syvetor.main.R.id.btn_no_network_refresh).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(page.lastScript(), page.lastScript().startsWith("try{window[\"" + callback + "\"](\"{}\");"));
    }

    @Test
    public void openByBrowserHandsTheUrlToTheSystemAndTellsThePage() throws Exception {
        // The browser intent is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK. The page's callback then receives a JSON object whose one value
        // is true.
        String callback = page.callAsync("openByBrowser", "{\"\":\"https://example.com/event\"}");
        AppRun.idle(100);

        // the intent's action is one of the build's hidden strings
        Intent view = shadowOf(page.activity.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/event", view.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(page.lastScript(), page.lastScript().startsWith("try{window[\"" + callback + "\"](\"{\\\"\\\":true}\");"));
    }

    @Test
    public void isCloseAdFollowsTheServersGameConfig() {
        // Answers "true" here because the game config in ads-closed.json closes ads.
        assertEquals("true", page.call("isCloseAd", "{}"));
    }
}
