package com.syvetor.vipgift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives the launch screens the way a user does. */
final class LaunchTestSupport {

    private LaunchTestSupport() {
    }

    /** Runs the main looper while background work (network, executors) answers. */
    static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Accepts the privacy agreement dialog that the first start shows. */
    static void agreePrivacy() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
    }
}
