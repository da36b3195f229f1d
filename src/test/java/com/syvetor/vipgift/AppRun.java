package com.syvetor.vipgift;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

/**
 * Runs the app the way a user does (launch, privacy agreement, activation, the game page), calls a page's JS bridge
 * the way the page does, and finds what is on screen. A stand-in backend must run.
 */
public final class AppRun {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final WebView webView;
    private int callbacks;

    private AppRun(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.webView = ((QuanWebView) activity.findViewById(com.syvetor.main.R.id.main_game_page)).getWebView();
    }

    /** Starts LaunchActivity with this intent; the privacy agreement shows. */
    public static ActivityController<LaunchActivity> launch(Intent intent) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        idle(300);
        return launch;
    }

    /** Accepts the privacy agreement that the first start shows. */
    public static void agreePrivacy() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
    }

    /** Launch, privacy agreement, activation, the game page. */
    public static AppRun open() throws InterruptedException {
        ActivityController<LaunchActivity> launch = launch(new Intent());
        agreePrivacy();
        return open(launch);
    }

    /** Opens the game page that the launch started and closes the launch, as Android does when it finishes. */
    public static AppRun open(ActivityController<LaunchActivity> launch) throws InterruptedException {
        launch.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch.get()).getNextStartedActivity()).setup();
        launch.stop().destroy();
        idle(1500);
        return new AppRun(main);
    }

    /** Android creates the manifest's content providers as the app starts; the host does it on first use. */
    public static void startProviders() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
    }

    /** The object a page's script calls as `_dsbridge`. */
    public static DWebView.Bridge bridge(WebView page) {
        return (DWebView.Bridge) shadowOf(page).getJavascriptInterface("_dsbridge");
    }

    /** A call of the game page whose return value the page reads. */
    public String call(String method, String args) {
        return bridge(webView).call(method, args);
    }

    /** A call that answers later through a page callback; returns the callback's name. */
    public String callAsync(String method, String args) {
        String id = "cb" + (++callbacks);
        bridge(webView).call(method, args, id);
        return id;
    }

    /** The last script the app ran on the game page. */
    public String lastScript() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** Runs the main looper with its clock for about that long while real time passes for background work. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds; false if it does not within that time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(20);
        }
        return true;
    }

    /** The views of this type under root, root first, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The shown view whose text is exactly that, or null. */
    public static TextView findText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /** The dialog's shown view with this text of the app's resources, or null. */
    public static TextView findText(Dialog dialog, int textRes) {
        return findText(dialog.getWindow().getDecorView(), dialog.getContext().getString(textRes));
    }
}
