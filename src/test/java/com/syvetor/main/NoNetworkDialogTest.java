/*
 * Checks the no-network dialog on an open game page: losing the network shows one dialog even when
 * the loss is broadcast twice, its refresh button reloads the game URL, and a connected broadcast
 * closes it. Dialogs are counted rather than taken as the latest one, because ShadowDialog's list
 * can hold dialogs of other activities.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.vipgift.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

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
        // The game URL is saved and the page moves to about:blank, so a later reload of the game
        // URL can be told apart from the first load.
        String gameUrl = shadowOf(page).getLastLoadedUrl();
        page.loadUrl("about:blank");
        // Dialogs shown before the loss are counted so that only the new one is measured.
        int dialogsBefore = ShadowDialog.getShownDialogs().size();

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);

        assertEquals(dialogsBefore + 1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NoNetworkDialog.class, dialog.getClass());
        // Refresh must both dismiss the dialog and load the saved game URL again.
        dialog.findViewById(R.id.btn_no_network_refresh).performClick();
        AppRun.idle(200);
        assertFalse(dialog.isShowing());
        assertEquals(gameUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void networkLostTwiceShowsOneDialogThatClosesWhenTheNetworkIsBack() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        MainActivity main = AppRun.open().activity;
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);
        // The second broadcast repeats the same lost state; the count below shows it adds no
        // dialog.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);
        assertEquals(1, noNetworkDialogsShowing(main));

        // A connected Wi-Fi NetworkInfo makes the next broadcast read as network back, which must
        // dismiss the dialog.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(200);
        assertEquals(0, noNetworkDialogsShowing(main));
    }

    /** The no-network dialogs showing over this game page (an earlier test's page may still take events). */
    private static long noNetworkDialogsShowing(MainActivity main) {
        // Keeps only NoNetworkDialog instances whose context resolves to this activity and that
        // are still showing. The result is a long because Stream.count returns one.
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof NoNetworkDialog
                && ActivityUtils.getActivityByContext(dialog.getContext()) == main && dialog.isShowing()).count();
    }
}
