/*
 * Queues file downloads through the system DownloadManager on a background thread, opens each
 * finished file, and for auto-install downloads launches the matching package when a package
 * broadcast names it. One process-wide instance holds the application context and registers two
 * receivers when it is built. fileNames tracks pending downloads, installNames tracks pending
 * launches, and downloadIds maps enqueue ids to the caller's fileName. Each completion or launch
 * removes its entry and calls cleanupIfIdle, which unregisters both receivers and drops the
 * instance once both lists are empty, so the next getInstance builds a fresh helper with new
 * receivers.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.utils.toast.ToastUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private Context context;
    private List<String> fileNames;
    private List<String> installNames;
    /**
     * Filled only for downloads that have a non-empty fileName; entries are never removed one by
     * one, only cleared in unregisterAll.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    /**
     * Obtained lazily by the first enqueueDownload and then reused by the completion receiver.
     */
    private DownloadManager downloadManager;
    private static volatile DownloadHelper instance;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;


    private DownloadHelper(Context context) {
        // Keeping the application context rather than the caller's lets the singleton outlive any
        // Activity passed in.
        this.context = context.getApplicationContext();
        this.fileNames = Collections.synchronizedList(new ArrayList<>());
        this.installNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadIds = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Double-checked locking on the volatile field builds at most one helper; once one exists, the
     * context passed to later calls is ignored.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the data URI is compared with installNames, so a
                    // launch happens only when the fileName given to download equals this package
                    // name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (installNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        installNames.remove(packageName);
                        cleanupIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // With the extra missing, -1 queries nothing, filePath stays null and only the
                    // bookkeeping below runs.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Up to API level M the path is read straight from a column; on newer
                            // levels a URI string column is read and its path taken, after a null
                            // check.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                filePath = cursor.getString(
                                        cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uriString = cursor.getString(
                                        cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (uriString != null) {
                                    filePath = Uri.parse(uriString).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failed query leaves filePath null, so no file is opened, but the
                        // tracking entry is still removed.
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) cursor.close();
                    }

                    if (filePath != null) {
                        AppUtils2.openFile(DownloadHelper.this.context, new File(filePath));
                    }

                    // An id that is not in downloadIds gives null, and removing null leaves
                    // fileNames unchanged.
                    String fileName = downloadIds.get(downloadId);
                    fileNames.remove(fileName);
                    cleanupIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public void download(final String title, final String url,
                                final String fileName, final boolean autoInstall) {
        // The DownloadManager work runs off the caller's thread, so errors are reported through
        // the main looper below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(title, url, fileName, autoInstall);
            }
        }).start();
    }

    private void enqueueDownload(final String title, final String url,
                                        String fileName, boolean autoInstall) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(DownloadManager.class);
        }
        try {
            Uri localUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(localUri);

            // The saved file is named after the title, falling back to the current time
            String destinationName;
            if (title == null) {
                destinationName = String.valueOf(System.currentTimeMillis());
            } else {
                destinationName = title;
            }

            // The fixed suffix is added only when missing, so a title that already ends with it is
            // not doubled.
            if (!destinationName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                destinationName = destinationName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(IConstants.Directory.DOWNLOAD_DIR, destinationName);

            // A null title becomes an empty string before the suffix is added.
            request.setDescription(((title != null) ? title : "")
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The notification stays visible after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            long downloadId = downloadManager.enqueue(request);


            // Downloads with an empty fileName are still queued and opened when done, but they are
            // never tracked, so they cannot trigger a launch or a cleanup.
            if (!TextUtils.isEmpty(fileName)) {
                downloadIds.put(downloadId, fileName);
                fileNames.add(fileName);
                // An auto-install entry keeps both receivers registered until the matching package
                // broadcast arrives, even after the download finishes.
                if (autoInstall) {
                    installNames.add(fileName);
                }
            }
        } catch (Exception e) {
            // This runs on the background thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeText(context, title + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void cleanupIfIdle() {
        // Only the two lists are checked; stale entries in downloadIds do not delay cleanup.
        if (fileNames.isEmpty() && installNames.isEmpty()) {
            unregisterAll();
        }
    }

    /**
     * Clears all state and drops the singleton; afterwards getInstance creates a new helper rather
     * than reusing this one.
     */
    private void unregisterAll() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        fileNames.clear();
        installNames.clear();
        downloadIds.clear();
        instance = null;
    }

    /**
     * Lets callers tear the helper down early; does nothing when no instance exists.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance.unregisterAll();
        }
    }
}
