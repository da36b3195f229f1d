/*
 * Manages file downloads through the FileDownloader library behind one process-wide instance. It
 * stores each URL at a path derived from that URL and shows progress notifications. startDownload
 * hands tasks to one shared listener. Under a common lock, that listener forwards pending,
 * progress, completion, pause and error events to registered EventReporter objects on the main
 * thread, updates or cancels the URL's notification, and opens the file on completion.
 * startDownloadWithCallback runs a separate task with retries, a logging listener and a
 * caller-supplied finish callback. The static queries recompute the task id from the URL and its
 * getFilePath path.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.utils.SizeFormatUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadHelper2 {
    public static final String TAG = "";
    /**
     * Upper bound on parallel network threads, applied once the download service is bound.
     */
    private static final int THREAD_COUNT = 5;
    /**
     * Value handed to setGlobalPost2UIInterval in the constructor.
     */
    private static final int MAX_TASK_COUNT = 100;
    /**
     * Value handed to setGlobalHandleSubPackageSize in the constructor.
     */
    private static final int MAX_CONCURRENT = 100;

    /**
     * Application context, so the long-lived singleton does not keep an activity reachable.
     */
    private Context context;
    private Bitmap appIcon;
    /**
     * Single listener shared by every task started through startDownload; built lazily by
     * initListener and then reused.
     */
    private FileDownloadListener listener;
    /**
     * Reporters told about each event; null until the first addListener and only touched while
     * holding lock.
     */
    private List<EventReporter> listeners;
    /**
     * Zero-length monitor guarding listeners and notifyingUrls; every callback of the shared
     * listener runs while holding it.
     */
    private final byte[] lock = new byte[0];
    /**
     * Captured once at construction and used as the timestamp of every notification.
     */
    private final long createTime;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile DownloadHelper2 instance;

    /**
     * Only the first caller's context is used; once the instance exists, later arguments are
     * ignored.
     */
    public static DownloadHelper2 getInstance(Context context) {
        if ( instance == null ) {
            synchronized ( DownloadHelper2.class ) {
                if ( instance == null ) {
                    instance = new DownloadHelper2(context);
                }
            }
        }
        return instance;
    }


    private DownloadHelper2(Context context) {
        this.context = context.getApplicationContext();
        // setup must run before the other FileDownloader calls below.
        FileDownloader.setup(this.context);
        FileDownloader.setGlobalPost2UIInterval(MAX_TASK_COUNT);
        FileDownloader.setGlobalHandleSubPackageSize(MAX_CONCURRENT);
        // The thread limit is set in the bind callback, so it applies only after the service
        // connects; if the service is already connected, the limit is not set here.
        if ( !FileDownloader.getImpl().isServiceConnected() ) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(THREAD_COUNT);
                }
            });
        }
        createTime = SystemClock.currentThreadTimeMillis();
        // Runs once per process, because the constructor runs only once.
        AdCoreManager.init();
    }

    /**
     * Builds DOWNLOAD_DIR, a separator, EncodeUtils.encode(url) and an optional suffix, so one URL
     * always maps to one path, which getTaskId relies on; an empty or null url returns an empty
     * string.
     */
    public static String getFilePath(String url) {
        if ( TextUtils.isEmpty(url) ) return "";
        String fileName = "";
        String[] splits = url.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The suffix is added only when the split yields two or more parts: a decoded prefix plus
        // the last part. A URL with no separator match gets no suffix.
        if ( splits.length > 1 ) {
            fileName = StringDecoder.decode(new byte[]{}, new byte[]{}) + splits[splits.length - 1];
        }
        fileName.length();
        return IConstants.Path.DOWNLOAD_DIR + File.separator + EncodeUtils.encode(url)
                + fileName;
    }

    /**
     * The id depends on both URL and path, so pause, status and byte queries find a task only when
     * it was created with getFilePath(url) as its path.
     */
    public static int getTaskId(String url) {
        return FileDownloadUtils.generateId(url, getFilePath(url));
    }


    /**
     * startDownload calls this every time; after the first call the existing listener is kept, so
     * all tasks share one instance and its reporters.
     */
    private void initListener() {
        if ( listener == null ) {
            listener = new FileDownloadListener() {
                @Override
                protected void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    // With setSyncCallback(true) this runs on the download thread; the lock keeps
                    // the reporter list and notifyingUrls stable during iteration, while reporter
                    // calls are posted to the main thread.
                    synchronized ( lock ) {
                        if ( listeners != null ) {
                            for ( final EventReporter reporter : listeners ) {
                                ThreadPoster.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        reporter.reportEvent(task.getUrl());
                                    }
                                });        }
                        }
                        // Only URLs registered with shouldShowNotification get a notification,
                        // created or refreshed from the pending event onward.
                        if ( notifyingUrls.contains(task.getUrl()) ) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized ( lock ) {
                        if ( listeners != null ) {
                            for ( final EventReporter reporter : listeners ) {
                                // Uses the long counters so large files do not overflow int; e.g.
                                // 500 of 2000 bytes gives 100*500/2000 = 25, and a total of 0
                                // gives 0.
                                final long total = task.getLargeFileTotalBytes();
                                final long soFar = task.getLargeFileSoFarBytes();
                                final int percent = (int) (total > 0 && soFar > 0 ? 100 * soFar / total : 0);
                                ThreadPoster.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // percent is fixed when the event fires, but getSpeed is
                                        // read only when the posted runnable runs on the main
                                        // thread.
                                        reporter.reportTimed(task.getUrl(), percent, task.getSpeed());
                                    }
                                });        }
                        }
                        if ( notifyingUrls.contains(task.getUrl()) ) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void completed(final BaseDownloadTask task) {
                    synchronized ( lock ) {
                        if ( listeners != null ) {
                            for ( final EventReporter reporter : listeners ) {
                                ThreadPoster.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        reporter.reportShow(task.getUrl());
                                    }
                                });        }
                        }
                        if ( notifyingUrls.contains(task.getUrl()) ) {
                            // Completion removes the notification; it is found by the task id that
                            // showNotification used as its id.
                            cancelNotification(task);
                        }
                        // Runs while still holding lock, after the reporter calls have been
                        // posted; the file is the task's target path from getFilePath.
                        AppUtils2.openFile(context, new File(task.getTargetFilePath()));
                    }
                }

                @Override
                protected void paused(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized ( lock ) {
                        if ( listeners != null ) {
                            for ( final EventReporter reporter : listeners ) {
                                ThreadPoster.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        reporter.reportClose(task.getUrl());
                                    }
                                });        }
                        }
                        // A paused task keeps its notification, refreshed with zero speed because
                        // its status is no longer 3.
                        if ( notifyingUrls.contains(task.getUrl()) ) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void error(final BaseDownloadTask task, Throwable e) {
                    synchronized ( lock ) {
                        if ( listeners != null ) {
                            for ( final EventReporter reporter : listeners ) {
                                ThreadPoster.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        reporter.reportClick(task.getUrl());
                                    }
                                });        }
                        }
                        // Errors cancel the notification, as completion does, but no file is
                        // opened.
                        if ( notifyingUrls.contains(task.getUrl()) ) {
                            cancelNotification(task);
                        }
                    }
                }

                // Warnings are ignored: no reporter call and no notification change.
                @Override
                protected void warn(BaseDownloadTask task) {

                }
            };
        }
    }

    /**
     * URLs whose downloads should show a notification, guarded by lock; entries are only added,
     * and duplicates change nothing since only contains() is checked.
     */
    private ArrayList<String> notifyingUrls = new ArrayList<>();

    /**
     * Starts a task at getFilePath(url); tag becomes the task tag, which showNotification formats
     * into the title.
     */
    public void startDownload(String url, String tag, boolean shouldShowNotification) {
        initListener();
        FileDownloader.getImpl()
                .create(url).setPath(getFilePath(url)).setTag((Object) tag).setSyncCallback(true)
                .setListener(listener).start();
        // Callbacks check this list on each event, so notifications appear from the first callback
        // after the URL is added.
        if ( shouldShowNotification ) {
            synchronized ( lock ) {
                notifyingUrls.add(url);
            }
        }
    }

    /**
     * Runs apart from the shared listener and reporters: up to three automatic retries, progress
     * callbacks at least 1000 ms apart, logging on each event, and callback invoked when the task
     * finishes.
     */
    public void startDownloadWithCallback(String url, String tag, BaseDownloadTask.FinishListener callback) {
        FileDownloader.getImpl()
                .create(url).setPath(getFilePath(url)).setTag((Object) tag).addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).setSyncCallback(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(callback)
                .setListener(

                        new FileDownloadSampleListener() {

                            @Override
                            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytes + StringDecoder.decode(new byte[]{}, new byte[]{}) + soFarBytes);

                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }

                            @Override
                            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                            }

                            @Override
                            protected void retry(BaseDownloadTask task, Throwable e, int connectedTimes, int totalTimes) {
                                AppLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + connectedTimes + StringDecoder.decode(new byte[]{}, new byte[]{}) + Thread.currentThread());
                                // When the retry callback reports three connections, the task gets
                                // tag key 999 set to TRUE, readable later through getTag(999).
                                if ( connectedTimes == 3 ) {
                                    task.setTag(999,Boolean.TRUE);
                                }
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // Logs the error message and then a warning; no notification or
                                // reporter is involved on this path.
                                AppLog.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                                AppLog.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }).start();

    }

    /**
     * Empty URLs are ignored; otherwise the id from getTaskId selects the task to pause.
     */
    public void pauseDownload(String url) {
        if ( TextUtils.isEmpty(url) ) return;
        int id = getTaskId(url);
        FileDownloader.getImpl().pause(id);
    }

    public static int getStatus(String url) {
        // Looks up by task id and path; isDownloading interprets the returned status values.
        return FileDownloader.getImpl().getStatus(getTaskId(url), getFilePath(url));
    }

    /**
     * The first lookup is bytes received and the second the total; e.g. 750 of 3000 gives
     * 750*100/3000 = 25, and a zero total or nothing received yields 0.
     */
    public static int getProgress(String url) {
        long total = 0;
        long totalBytes = FileDownloader.getImpl().getSoFar(getTaskId(url));
        total += FileDownloader.getImpl().getTotal(getTaskId(url));
        int progress = 0;
        if ( total > 0 && totalBytes > 0 ) progress = (int) (totalBytes * 100 / total);
        return progress;
    }

    /**
     * Creates the list on first use and skips a reporter already present by equals, so each
     * reporter gets one call per event.
     */
    public void addListener(EventReporter listener) {
        synchronized ( lock ) {
            if ( listeners == null ) {
                listeners = new ArrayList<>();
            }
            if ( !listeners.contains(listener) ) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removal under lock means a callback already iterating finishes its loop before the list
     * changes.
     */
    public void removeListener(EventReporter listener) {
        synchronized ( lock ) {
            if ( listeners != null ) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Checks only whether something exists at the computed path, without asking the download
     * service.
     */
    public static boolean fileExists(String url) {
        File file = new File(getFilePath(url));
        return file.exists();
    }

    /**
     * Counts FileDownloader's pending (1), connected (2), progress (3) and started (6) statuses as
     * active; any other status returns false.
     */
    public static boolean isDownloading(String url) {
        int status = getStatus(url);
        return status == 1
                || status == 6
                || status == 2
                || status == 3;
    }

    /**
     * Byte counters are looked up by task id only, unlike getStatus, which also passes the path.
     */
    public static long getTotalBytes(String url) {
        return FileDownloader.getImpl().getTotal(getTaskId(url));
    }

    public static long getSoFarBytes(String url) {
        return FileDownloader.getImpl().getSoFar(getTaskId(url));
    }

    /**
     * Uses the task id as notification id to match showNotification; any exception is printed and
     * otherwise ignored.
     */
    private void cancelNotification(BaseDownloadTask downloadTask) {
        try {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(NotificationManager.class);
            manager.cancel(downloadTask.getId());
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void showNotification(BaseDownloadTask downloadTask) {

        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final RemoteViews remoteViews = new RemoteViews(
                    context.getPackageName(), R.layout.ssdk_download_notification_layout);
            // setAutoCancel is called twice; the later call with true is the one that takes
            // effect.
            builder.setAutoCancel(false)
                    .setCustomContentView(remoteViews)
                    .setWhen(createTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(android.R.drawable.stat_sys_download);
            // 仅在下载进行中时显示速度
            int speed = 0;
            if ( downloadTask.getStatus() == 3 ) {
                speed = downloadTask.getSpeed();
            }

            // Same percent formula as the progress callback; e.g. 1 MB of 4 MB gives 25.
            long total = downloadTask.getLargeFileTotalBytes();
            long so_far = downloadTask.getLargeFileSoFarBytes();
            int percent = (int) (total > 0 && so_far > 0 ? 100 * so_far / total : 0);
            remoteViews.setTextViewText(
                    R.id.sceneadsdk_download_notification_title, String.format(context.getResources()
                            .getString(R.string.ssdk_download_notification_title), downloadTask.getTag()));
            remoteViews.setImageViewBitmap(
                    R.id.sceneadsdk_download_notification_app_icon,getAppIcon());
            // getSpeed reports KB/s, so it is multiplied by 1024 before being formatted as a byte
            // size.
            remoteViews.setTextViewText(R.id.sceneadsdk_download_notification_speed, String.format(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), SizeFormatUtils
                            .formatSize(speed*1024)));
            remoteViews.setProgressBar(R.id.sceneadsdk_download_notification_progressbar,
                    100, percent, false);
            remoteViews
                    .setTextViewText(
                            R.id.sceneadsdk_download_notification_progress, String.format(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    SizeFormatUtils.formatSize(so_far),
                                    SizeFormatUtils.formatSize(total)));

            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
            // 新创建通知渠道
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                // The channel is created on every update, always before notify, so the channel id
                // set on the builder exists when the notification is posted.
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
                //禁止使用震动
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
            // Reusing the task id means each update replaces the previous notification for that
            // download, and cancelNotification can remove it.
            int notificationId = downloadTask.getId();
            notificationManager.notify(notificationId, notification);
            // Passes the posted notification to the analytics library's push tracking helper.
            PushAutoTrackHelper.onNotify(notificationManager,notificationId,notification);
        } catch ( Exception e ) {
            // Any failure here, including a failed icon cast, only skips this one update.
            e.printStackTrace();
        }
    }

    /**
     * Caches the app icon bitmap and reloads it when unset or recycled, synchronized on this
     * rather than lock. The cast assumes a BitmapDrawable; another type throws, and
     * showNotification's catch absorbs that.
     */
    private Bitmap getAppIcon() {
        synchronized ( this ) {
            if ( appIcon == null || appIcon.isRecycled() ) {
                Drawable drw = AppUtils2.getAppIcon(context, context.getPackageName());
                if ( drw != null ) {
                    appIcon = ((BitmapDrawable) drw).getBitmap();
                }
            }
            return appIcon;
        }
    }
}
