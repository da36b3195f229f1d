package com.syvetor.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.vipgift.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.DWebView;

import static org.robolectric.Shadows.shadowOf;

/** Reaches the game page the way a user does (launch, privacy agreement, activation) and talks to it as its page does. */
public final class GamePageSupport {

    private GamePageSupport() {
    }

    /** Runs the main looper while background work (network, executors) answers. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app from its launcher and agrees to the privacy agreement; returns the page it leads to. */
    public static Intent launch() throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        return shadowOf(launch).getNextStartedActivity();
    }

    /** Opens the game page that the launch leads to. */
    public static ActivityController<MainActivity> openGamePage() throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch()).setup();
        idle(1500);
        return main;
    }

    public static WebView webView(MainActivity main) {
        return ((QuanWebView) main.findViewById(R.id.main_game_page)).getWebView();
    }

    /** The page's call through the DSBridge object of the game page (callbackId null for a plain call). */
    public static String callBridge(MainActivity main, String method, String args, String callbackId) {
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(webView(main)).getJavascriptInterface("_dsbridge");
        return bridge.call(method, args, callbackId);
    }
}
