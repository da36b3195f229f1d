package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkDialogTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void networkLostOnTheGamePageShowsOneDialogWhoseRefreshReloadsThePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        WebView page = AppRun.open().webView;
        String gameUrl = shadowOf(page).getLastLoadedUrl();
        page.loadUrl("about:blank");
        int dialogsBefore = ShadowDialog.getShownDialogs().size();

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);

        assertEquals(dialogsBefore + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NoNetworkDialog.class, dialog.getClass());
        dialog.findViewById(R.id.btn_no_network_refresh).performClick();
        AppRun.idle(200);
        assertFalse(dialog.isShowing());
        assertEquals(gameUrl, shadowOf(page).getLastLoadedUrl());
    }
}
