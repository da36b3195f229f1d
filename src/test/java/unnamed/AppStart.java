package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Starts the app the way a user does and works its dialogs. */
final class AppStart {

    private AppStart() {
    }

    /** LaunchActivity, the privacy agreement accepted, then the game page the launch opens as the launch finishes. */
    static ActivityController<MainActivity> gamePage() throws Exception {
        startProviders();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        idle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1500);
        launch.pause();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch.get()).getNextStartedActivity()).setup();
        launch.stop().destroy();
        idle(1500);
        return main;
    }

    /** Android creates the manifest's content providers as the app starts; the host does it on first use. */
    private static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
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

    /** The dialog on screen now and its texts. */
    static Dialog shown() {
        return ShadowDialog.getLatestDialog();
    }

    static List<TextView> views(Dialog dialog) {
        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    static boolean shows(Dialog dialog, int textRes) {
        String text = RuntimeEnvironment.getApplication().getString(textRes);
        for (TextView view : views(dialog)) {
            if (text.contentEquals(view.getText())) {
                return dialog.isShowing();
            }
        }
        return false;
    }

    static void click(Dialog dialog, int textRes) {
        String text = RuntimeEnvironment.getApplication().getString(textRes);
        for (TextView view : views(dialog)) {
            if (view.isClickable() && text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
