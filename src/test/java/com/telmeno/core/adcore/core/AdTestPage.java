package com.telmeno.core.adcore.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.view.QuanWebView;
import com.syvetor.main.MainActivity;
import com.syvetor.main.R;
import com.syvetor.vipgift.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.StandInBackend;
import wendu.dsbridge.DWebView;

/** The running game page that the ad tests start from: launch, privacy agreement, activation, MainActivity. */
public final class AdTestPage {

    public final StandInBackend backend;
    public final MainActivity activity;

    private AdTestPage(StandInBackend backend, MainActivity activity) {
        this.backend = backend;
        this.activity = activity;
    }

    public static AdTestPage start(String dataFile) throws Exception {
        StandInBackend backend = StandInBackend.start(dataFile);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null, 5000);
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AdTestPage page = new AdTestPage(backend, main);
        waitFor(() -> shadowOf(page.webView()).getLastLoadedUrl() != null, 5000);
        return page;
    }

    public void stop() {
        backend.stop();
    }

    public DWebView webView() {
        return (DWebView) ((QuanWebView) activity.findViewById(R.id.main_game_page)).getWebView();
    }

    /** A call of the page's script into the JS bridge (DSBridge's _dsbridge.call). */
    public void callBridge(String method, String args, String callbackId) throws Exception {
        Object bridge = shadowOf(webView()).getJavascriptInterface("_dsbridge");
        bridge.getClass().getMethod("call", String.class, String.class, String.class)
                .invoke(bridge, method, args, callbackId);
    }

    /** Runs the main looper with its clock for about that long (real time passes for the network). */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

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

    /** The shown view whose text is exactly that, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
