/*
 * Queues APK downloads through the system DownloadManager and, when they finish, hands a value
 * from the download's record to an installer. It can also launch a newly installed package. A
 * lazily created singleton registers two broadcast receivers in its constructor: one handles
 * download completion, the other handles a package broadcast for packages marked for auto-install.
 * startDownload enqueues on a worker thread and records the package name in shared synchronized
 * lists, keyed by download id. When both lists become empty, the helper unregisters its receivers
 * and drops the singleton, so the next getInstance call builds and registers a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerHelper {

    private static volatile DownloadManagerHelper instance;
    /**
     * Relative subdirectory of the app's external files area, built from
     * Environment.DIRECTORY_DOWNLOADS plus a decoded name; used for both the delete check and the
     * request destination.
     */
    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Looked up lazily on the first doDownload call rather than in the constructor.
     */
    private DownloadManager downloadManager;
    private Context context;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver installReceiver;
    /**
     * Package names whose download is still in flight; the completion receiver removes them.
     */
    private List<String> pendingPackages;
    /**
     * Package names to launch once the install broadcast reports them; filled only when
     * autoInstall is true.
     */
    private List<String> packagesToInstall;
    /**
     * Maps enqueue ids back to package names, because the completion broadcast carries only an id.
     */
    private ConcurrentHashMap<Long, String> downloadIdToKey;

    private DownloadManagerHelper(Context context) {
        // Keeps the application context, so the long-lived singleton holds no Activity that was
        // passed in.
        this.context = context.getApplicationContext();
        // Synchronized because the lists are written on the download worker thread and read by the
        // receivers on the main thread.
        this.pendingPackages = Collections.synchronizedList(new ArrayList<>());
        this.packagesToInstall = Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToKey = new ConcurrentHashMap<>();
        // The receivers live as long as this instance, and release is the only place that
        // unregisters them.
        registerReceivers();
    }

    /**
     * Double-checked locking on the volatile field; the context argument is used only when a new
     * instance is built, and later calls ignore it.
     */
    public static DownloadManagerHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (DownloadManagerHelper.class) {
                if (null == instance) {
                    instance = new DownloadManagerHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the intent's data URI is the value matched
                    // against the stored package names.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (packagesToInstall.contains(packageName)) {
                        AppUtils2.launchApp(ctx, packageName);
                        packagesToInstall.remove(packageName);
                        // Removing the last tracked entry here may unregister both receivers and
                        // clear the singleton.
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        installFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // From Android 13 the registration takes an export flag, and RECEIVER_EXPORTED lets
        // broadcasts sent by other processes reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(installReceiver, installFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(installReceiver, installFilter);
        }

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, ctx, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Defaults to -1 when the broadcast lacks the decoded extra.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String apkPath = null;
                    try {
                        cursor = downloadManager.query(query);
                        // Only the first row is read; the query filters on a single id, so it
                        // holds at most that download's row.
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            apkPath = cursor.getString(columnIndex);
                        }
                    } catch (Exception e) {
                        // Query failures are only logged; apkPath stays null so installation is
                        // skipped, but the bookkeeping below still runs.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (apkPath != null) {
                        AppDialogHelper.installApk(apkPath, context);
                    }
                    // Downloads enqueued without a package name have no map entry, so key is null
                    // and the list is left unchanged before the idle check.
                    String key = downloadIdToKey.get(downloadId);
                    pendingPackages.remove(key);
                    releaseIfIdle();
                }
            }
        };
        IntentFilter completeFilter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(downloadCompleteReceiver, completeFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(downloadCompleteReceiver, completeFilter);
        }
    }

    /**
     * Returns at once; each call starts a new thread for the enqueue and any failure toast.
     */
    public void startDownload(final String title, final String url, final String packageName, final boolean autoInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doDownload(title, url, packageName, autoInstall);
            }
        }).start();
    }

    private void doDownload(String title, String url, String packageName, boolean autoInstall) {
        if (null == downloadManager) {
            downloadManager = context.getSystemService(DownloadManager.class);
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = title;
            // A null title falls back to the current time in milliseconds, written as text.
            if (null == fileName) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
            // Appends the decoded suffix only when the name lacks it, so a name that already ends
            // with it is not doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Whatever already exists at the destination path is deleted before the request is
            // enqueued.
            File file = context.getExternalFilesDir(DOWNLOAD_DIR + File.separator + fileName);
            if (file.exists()) {
                file.delete();
            }
            request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, fileName);
            // A null title adds an empty prefix here, while the file name uses the timestamp
            // instead.
            request.setDescription((null != title ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The system notification stays visible while the download runs and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // The returned id is the one the completion broadcast later reports.
            long downloadId = downloadManager.enqueue(request);
            // Only downloads with a package name are tracked; the others neither keep the helper
            // alive nor lead to an app launch.
            if (!TextUtils.isEmpty(packageName)) {
                downloadIdToKey.put(downloadId, packageName);
                pendingPackages.add(packageName);
                if (autoInstall) {
                    packagesToInstall.add(packageName);
                }
            }
        } catch (Exception e) {
            // Any exception from building or enqueueing the request ends up here; the toast is
            // posted to the main thread because this code runs on the worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeToast(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shuts the helper down once no download is in flight and no auto-install launch is still
     * awaited.
     */
    private void releaseIfIdle() {
        if (pendingPackages.isEmpty() && packagesToInstall.isEmpty()) {
            release();
        }
    }

    /**
     * Unregisters both receivers, clears all bookkeeping and drops the singleton, so getInstance
     * builds a freshly registered instance next time.
     */
    private void release() {
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingPackages.clear();
        packagesToInstall.clear();
        downloadIdToKey.clear();
        instance = null;
    }

    /**
     * Explicit shutdown that does nothing when no instance exists; downloads still in flight are
     * no longer tracked afterwards.
     */
    public static void releaseInstance() {
        if (null != instance) {
            instance.release();
        }
    }
}
