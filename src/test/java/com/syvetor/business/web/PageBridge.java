package com.syvetor.business.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.DWebView;

import static org.robolectric.Shadows.shadowOf;

/** Calls a web page's JS bridge (`_dsbridge`) the way the page does, and reads what the app sends back. */
public final class PageBridge {

    public final Activity activity;
    public final WebView webView;
    private final DWebView.Bridge bridge;
    private int callbacks;

    public PageBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.bridge = (DWebView.Bridge) shadowOf(webView).getJavascriptInterface("_dsbridge");
    }

    /** Starts the app from LaunchActivity as a user does and returns the bridge of the game page it opens. */
    public static PageBridge openGamePage() throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        QuanWebView gamePage = main.findViewById(com.syvetor.main.R.id.main_game_page);
        return new PageBridge(main, gamePage.getWebView());
    }

    /** A call whose return value the page reads. */
    public String call(String method, String argsJson) {
        return bridge.call(method, argsJson);
    }

    /** A call that answers later through a page callback; returns the callback's name. */
    public String callAsync(String method, String argsJson) {
        String id = "cb" + (++callbacks);
        bridge.call(method, argsJson, id);
        return id;
    }

    /** The last script the app ran on the page. */
    public String lastScript() {
        return shadowOf(webView).getLastEvaluatedJavascript();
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

    /** The shown view with this text (a stand-in ad's button), or null. */
    public static View findShown(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findShown(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
