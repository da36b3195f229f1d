/*
 * Covers the download of an advertised app from ConfirmDownloadActivity: confirm, fetch from the
 * backend through FileDownloader, hand the file to the installer, and open the app once a
 * package-added broadcast arrives. The static helpers are shared with ConfirmDownloadActivityTest:
 * plan builds the ad data for a fixed package name, bindDownloadService wires FileDownloader's
 * service into Robolectric, and install registers a launchable package with the shadow package
 * manager. The game page is opened through AppRun first, and the backend is stopped after each
 * test.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.syvetor.vipgift.AppRun;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;

import backend.StandInBackend;
import unnamed.DownloadHelper2;

@RunWith(RobolectricTestRunner.class)
public class AdAppDownloadTest {

    /**
     * Both the ad's target and the package later installed, so the launch after install can be
     * matched against it.
     */
    public static final String APP = "com.example.advertised";

    private StandInBackend backend;

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * From the running game: the user confirms an advertised app's download; its APK is fetched from the server and
     * handed to the installer; when the system reports the package installed, the app is opened.
     */
    @Test
    public void confirmedAppIsDownloadedInstalledAndOpened() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_DATA);
        AppRun page = AppRun.open();
        Application app = page.activity.getApplication();
        bindDownloadService(app);
        // Any file the server returns serves as the download; the checks are on the local file
        // name and the request log.
        String url = backend.url() + "game/index.html";
        Intent confirm = new Intent(page.activity, ConfirmDownloadActivity.class)
                .putExtra(ConfirmDownloadActivity.KEY_DATA, plan(url, true));
        ConfirmDownloadActivity activity = Robolectric.buildActivity(ConfirmDownloadActivity.class, confirm).setup().get();
        activity.findViewById(R.id.ok_btn).performClick();
        // The confirm page closes at once; the download goes on in the background, hence the
        // polling below.
        assertTrue(activity.isFinishing());

        ShadowApplication shadowApp = shadowOf(app);
        // Polls up to 5 seconds for the installer start, because the download completes off the
        // main thread.
        assertTrue(AppRun.waitFor(() -> shadowApp.peekNextStartedActivity() != null, 5000));
        Uri apk = shadowApp.getNextStartedActivity().getData();
        // The installer's data URI ends in the local file name DownloadHelper2 derives from the
        // URL, showing the downloaded file is the one handed over.
        assertEquals(new File(DownloadHelper2.getFilePath(url)).getName(), apk.getLastPathSegment());
        assertTrue(backend.requests().contains("game/index.html"));

        // The package must be registered before the broadcast, or no launch intent exists when the
        // app reacts to it.
        install(app, APP);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + APP)));
        assertTrue(AppRun.waitFor(() -> shadowApp.peekNextStartedActivity() != null, 3000));
        // The started activity belongs to the installed package, so the app was opened.
        assertEquals(APP, shadowApp.getNextStartedActivity().getComponent().getPackageName());
    }

    /**
     * notify is passed to setNeedNotify; ConfirmDownloadActivityTest passes only the inner
     * CommonAdDownloadInfo as the extra.
     */
    public static AdPlanDto plan(String url, boolean notify) {
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setDownloadUrl(url);
        info.setAppName("Advertised app");
        info.setPackageName(APP);
        info.setNeedNotify(notify);
        AdPlanDto plan = new AdPlanDto();
        plan.setCommonAdDownloadInfo(info);
        return plan;
    }

    /** Android binds FileDownloader's declared download service; Robolectric binds only what it is told to. */
    static void bindDownloadService(Application app) {
        Class<FileDownloadService.SeparateProcessService> service = FileDownloadService.SeparateProcessService.class;
        // The binder comes from a service created in this process, and is registered under that
        // component so a later bindService to it receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service),
                Robolectric.buildService(service).create().get().onBind(new Intent(app, service)));
    }

    /** The system's side of an install: the package with a launcher activity. */
    public static void install(Application app, String packageName) {
        // Any activity name works; only the package and launcher filter matter for
        // getLaunchIntentForPackage.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // Confirms the package now resolves to a launch intent before tests rely on it.
        assertNotNull(app.getPackageManager().getLaunchIntentForPackage(packageName));
    }
}
