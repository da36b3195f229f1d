package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** Starts the app from LaunchActivity to the game page and calls its JS bridge the way the page does. */
public final class GamePageRun {

    public final ActivityController<MainActivity> controller;
    public final MainActivity main;
    public final WebView page;
    private int calls;

    private GamePageRun(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.main = controller.get();
        this.page = ((QuanWebView) main.findViewById(com.syvetor.main.R.id.main_game_page)).getWebView();
    }

    /** Privacy agreed, device activated, MainActivity open with the game page (a stand-in backend must run). */
    public static GamePageRun open() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LaunchTestSupport.idle(300);
        LaunchTestSupport.agreePrivacy();
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        LaunchTestSupport.idle(1000);
        return new GamePageRun(main);
    }

    public static void idle(long millis) throws InterruptedException {
        LaunchTestSupport.idle(millis);
    }

    /** Calls a bridge method with a callback, as the page's dsbridge.call(method, args, cb) does; returns the callback name. */
    public String call(String method, String args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("_dsbridge");
        String callbackId = "cb" + (++calls);
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.invoke(bridge, method, args, callbackId);
        return callbackId;
    }

    /** The last script the native side ran on the page. */
    public String lastScript() {
        return shadowOf(page).getLastEvaluatedJavascript();
    }
}
