package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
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
        LaunchActivity launch = launch(new Intent());
        agreePrivacy();
        return open(shadowOf(launch).getNextStartedActivity());
    }

    /** Opens the game page from the intent that LaunchActivity started. */
    public static GamePageRun open(Intent next) throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        LaunchTestSupport.idle(1000);
        return new GamePageRun(main);
    }

    /** Starts LaunchActivity with the given intent; the privacy agreement shows. */
    public static LaunchActivity launch(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        LaunchTestSupport.idle(300);
        return launch;
    }

    public static void agreePrivacy() throws InterruptedException {
        LaunchTestSupport.agreePrivacy();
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
