/*
 * Drives the app through its first screens in a Robolectric JVM and writes each reached screen to
 * a numbered PNG. start() launches LaunchActivity through AppRun, captures it and the latest
 * dialog, agrees to privacy, then either captures the failure dialog and returns when no next
 * activity was started, or opens the game page and captures it plus any newer showing dialog.
 * save() appends to the shared reached list, whose size numbers the files, so call order sets file
 * order. The finally block stops the backend and prints the route even when a step throws.
 */
package com.syvetor.vipgift;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app from LaunchActivity against the stand-in backend, the way a user
 * does, and saves a picture of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    private final File screens = new File("target/screens");
    /**
     * Names in capture order; its size after each add is the file's number prefix.
     */
    private final List<String> reached = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // A false result when the folder already exists is ignored, so reruns write into it.
        screens.mkdirs();
        StandInBackend backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        try {
            ActivityController<LaunchActivity> launch = AppRun.launch(new Intent());
            save("launch", launch.get().getWindow().getDecorView());
            // Taken right after launch, so the latest dialog is the privacy agreement; it is
            // captured before agreeing, while it is still drawn.
            Dialog privacy = ShadowDialog.getLatestDialog();
            save("privacy-agreement", privacy.getWindow().getDecorView());
            AppRun.agreePrivacy();

            // peek leaves the started intent queued; null means the launch did not move on past
            // the privacy step.
            if (shadowOf(launch.get()).peekNextStartedActivity() == null) {
                save("launch-failed", ShadowDialog.getLatestDialog().getWindow().getDecorView());
                return;
            }
            AppRun game = AppRun.open(launch);
            save("game-page", game.activity.getWindow().getDecorView());
            Dialog login = ShadowDialog.getLatestDialog();
            // With no new dialog since launch, getLatestDialog returns the privacy dialog itself,
            // so identity tells them apart; isShowing skips a login dialog already dismissed.
            if (login != privacy && login.isShowing()) {
                save("anti-addiction-login", login.getWindow().getDecorView());
            }
        } finally {
            backend.stop();
            System.out.println("Screens reached: " + String.join(" -> ", reached) + " (pictures in " + screens + ")");
        }
    }

    private void save(String name, View view) throws Exception {
        reached.add(name);
        // createBitmap rejects zero sizes, so a view not yet laid out still yields a 1x1 picture
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // E.g. a third save named "game-page" writes 03-game-page.png.
        File file = new File(screens, String.format("%02d-%s.png", reached.size(), name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
