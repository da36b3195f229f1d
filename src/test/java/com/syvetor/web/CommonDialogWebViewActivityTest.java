/*
 * Exercises CommonDialogWebViewActivity over a page served by StandInBackend: a loading dialog and
 * hidden web view until progress reaches 100, page-driven close and back-key takeover through the
 * JS bridge, and a 30 second load timeout with a retry. @Before starts the backend and the
 * activity and drains the main looper; @After stops the backend. pageLoaded fakes a finished load
 * by calling the WebChromeClient directly, since Robolectric's WebView does not load pages, then
 * runs one second of main-looper time so work posted on completion runs.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.StandInBackend;
import wendu.dsbridge.DWebView;

/**
 * The dialog web page. Its only way in is an ARouter path that the build hides and that ARouter can't resolve on
 * this host, so it starts by its class with the URL extra (under the hidden key) that the route would carry.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    private StandInBackend backend;
    private CommonDialogWebViewActivity activity;
    private WebView webView;

    @Before
    public void openDialogPage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        Intent intent = new Intent().putExtra("", backend.url() + "game/index.html");
        activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.dialog_webview);
        // Runs tasks setup posted, such as showing the loading dialog, without moving the clock,
        // so the timeout count starts at zero for each test.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void pageLoaded() {
        // Progress 100 is the value that ends loading and reveals the page.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void contentShowsOnceLoadedAndThePageCanCloseIt() {
        // Right after setup the latest dialog is the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingV2Dialog && loading.isShowing());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        pageLoaded();
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_webview_close_bt).getVisibility());

        // Calls the page-side "close" handler as the page's script would, with an empty JSON
        // argument.
        AppRun.bridge(webView).call("close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyGoesToThePageOnlyWhileThePageTakesItOver() {
        pageLoaded();
        DWebView.Bridge page = AppRun.bridge(webView);
        // While the page has taken the back key, onBackPressed is handed to it and the activity
        // stays open; passing false hands it back.
        page.call("enableOnBackpressed", "{\"\":true}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        page.call("enableOnBackpressed", "{\"\":false}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageThatDoesNotLoadIn30SecondsShowsTheErrorViewUntilARetryLoadsIt() {
        View errorView = activity.findViewById(R.id.no_data_view);
        // At 29 seconds the error view is still gone; one more second reaches 30 and the timeout
        // fires.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertEquals(View.GONE, errorView.getVisibility());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // The retry button's id comes from the business module's R class, where the error view is
        // declared.
        errorView.findViewById(com.syvetor.business.R.id.btn_error_retry).performClick();
        assertEquals(View.GONE, errorView.getVisibility());
        // Retry shows a loading dialog again; it stays until the retried load reports 100.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        pageLoaded();
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }
}
