/*
 * Checks recovery when the game config cannot be fetched. The backend stops after the privacy
 * agreement, so the game page opens with no URL loaded and with a no-network dialog. A
 * lost-network broadcast then adds no second dialog. Once the backend runs again and a connected
 * Wi-Fi broadcast arrives, the config is fetched again, the page loads and the dialog closes.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.vipgift.AppRun;
import com.syvetor.vipgift.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class NoNetworkBeforeGameConfigTest {

    private StandInBackend backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void gameConfigThatFailedIsFetchedAgainWhenTheNetworkComesBack() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        ActivityController<LaunchActivity> launch = AppRun.launch(new Intent());
        AppRun.agreePrivacy();
        // Stopping here, after the launch but before the game page opens, makes the page's config
        // request fail.
        backend.stop();
        WebView page = AppRun.open(launch).webView;
        assertNull(shadowOf(page).getLastLoadedUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NoNetworkDialog.class, dialog.getClass());
        int dialogs = ShadowDialog.getShownDialogs().size();

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how the shadow connectivity manager reports no connection; the
        // broadcast makes the app's receiver read that state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);
        // the failed config already shows its dialog: losing the network adds none
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The backend restarts with the same data before the connected broadcast, so the refetch
        // that broadcast triggers can succeed. The 1500 ms idle gives the background request real
        // time to finish.
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(1500);
        // The loaded URL is compared with the restarted backend's address.
        assertEquals(backend.url() + "game/index.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(dialog.isShowing());
    }
}
