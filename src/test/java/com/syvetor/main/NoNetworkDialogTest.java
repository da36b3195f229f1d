package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.syvetor.main.dialog.NoNetworkDialog;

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
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void networkLostOnTheGamePageShowsOneDialogWhoseRefreshReloadsThePage() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        MainActivity main = GamePageSupport.openGamePage().get();
        WebView page = GamePageSupport.webView(main);
        String gameUrl = shadowOf(page).getLastLoadedUrl();
        page.loadUrl("about:blank");
        int dialogsBefore = ShadowDialog.getShownDialogs().size();

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        GamePageSupport.idle(200);

        assertEquals(dialogsBefore + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NoNetworkDialog.class, dialog.getClass());
        dialog.findViewById(R.id.btn_no_network_refresh).performClick();
        GamePageSupport.idle(200);
        assertFalse(dialog.isShowing());
        assertEquals(gameUrl, shadowOf(page).getLastLoadedUrl());
    }
}
