/*
 * Acts as the process-wide uncaught exception handler: for each reported throwable it gathers
 * package, build, storage, memory and display data, custom key/value pairs, the message and the
 * cause chain into one shared Properties map, then writes them as a timestamped report file in a
 * directory on external storage. After an uncaught crash, SILENT mode hands the throwable to the
 * handler that was installed earlier, while other modes log the app label and restart the process
 * through ProcessPhoenix. sendPendingReports later lists the saved files by name pattern and,
 * depending on the mode, either posts a notification or starts a ReportSender thread. That thread
 * loads each file, posts it as a form to a URL resolved against the app's server host, and deletes
 * the file once the post succeeds. install supplies the context and the earlier handler, so it has
 * to run first. reportUri has to be set before any upload, because uploadReport reads it.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.NetConfig;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Handles uncaught exceptions: collects device data, saves crash reports and
 * deals with stored reports.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final int MAX_ATTEMPTS = 5;
    /**
     * Log tag used by most Logger calls in this class.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The keys from here down to KEY_MAX_MEMORY name the entries that collectDeviceInfo and
     * handleException put in reportProperties. writeProperties writes each of them as the left
     * side of a key=value line, and they come back as keys when ReportSender loads a file for
     * upload.
     */
    private static final String KEY_VERSION_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_VERSION_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_RESERVED = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PACKAGE_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FILES_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_OS_VERSION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BOARD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BRAND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DISPLAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_FINGERPRINT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_MODEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_PRODUCT_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TAGS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_BUILD_USER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_TOTAL_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_AVAILABLE_STORAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_CUSTOM_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_STACK_TRACE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Substrings that saveReport looks for in the stack trace: the first two together set
     * crashDetected, and the third on its own sets warningDetected.
     */
    private static final String MARKER_FIRST = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_SECOND = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MARKER_THIRD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_DENSITY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY_MAX_MEMORY = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String KEY_RESERVED_SHARED = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set only by reportSilently; when the key is present, saveReport starts the file name with
     * FILE_PREFIX.
     */
    static final String KEY_REPORT_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Report file names have the form [FILE_PREFIX] + FILE_STAMP + milliseconds + FILE_SUFFIX.
     * getReportFiles matches exactly this shape, and areAllPrefixed tests the optional prefix.
     */
    static final String FILE_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String FILE_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FILE_STAMP = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra key that showNotification uses to pass a report file name to CrashReportDialog.
     */
    static final String EXTRA_ERROR_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** The URI to post reports to. */
    private static Uri reportUri;
    /** Singleton instance. */
    private static CrashReporter instance;
    /** The default handler that was installed before this one. */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /** Application context reference. */
    private Context context;
    /** Holds the device data we gather. */
    private Properties reportProperties = new Properties();
    /** Custom fields */
    Map<String, String> customInfo = new HashMap<String, String>();
    /** Defaults to <code>ReportingInteractionMode.SILENT</code>. */
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;
    /** Extra settings */
    private Bundle settings = new Bundle();
    /**
     * Cached result of getLogDirectory; it stays null until the first call, and afterwards the
     * path is reused without calling mkdirs again.
     */
    private String logDirectory = null;

    /**
     * saveReport sets these from marker matches in the stack trace, and handleException clears
     * them before each save; if either is true, handleSavedReport is skipped.
     */
    private boolean crashDetected = false;
    private boolean warningDetected = false;

    /*
     * Set the URI where the report shall be posted to.
     * @param reportUri URI to post reports to.
     */
    public synchronized void setReportUri(Uri reportUri) {
        // Stored in a static field so that the static uploadReport can read it; the lock held here
        // is the instance's own monitor.
        CrashReporter.reportUri = reportUri;
    }

    /**
     * Entries stay in the map for the life of the instance, so they are written into every later
     * report; putting a key again replaces its earlier value.
     */
    public void putCustomInfo(String key, String value) {
        customInfo.put(key, value);
    }

    /**
     * Joins each entry as key, a fixed separator, the value and a newline, in HashMap iteration
     * order, which is not stable. An empty map yields an empty string.
     */
    private String formatCustomInfo() {
        String formatted = "";
        for (Map.Entry<String, String> entry : customInfo.entrySet()) {
            formatted += entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue() + "\n";
        }
        return formatted;
    }

    /**
     * Get the singleton instance of the class.
     *
     * @return The singleton instance.
     */
    public static synchronized CrashReporter getInstance() {
        // The class lock makes concurrent first callers share a single instance.
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Installs this reporter as the default uncaught exception handler.
     *
     * @param context the application context
     */
    public void install(Context context) {
        // Keeping the earlier handler lets SILENT mode and restoreDefaultHandler hand crashes back
        // to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // The context is only ever stored here or by ReportSender.setContext. Until it is set,
        // getReportFiles returns null and the device collection fails inside its catch.
        this.context = context;
    }

    /**
     * Free bytes on the data partition: available blocks times block size. For example, 1,000,000
     * blocks of 4096 bytes gives 4,096,000,000. blockSize is a long, so the product is computed in
     * long arithmetic.
     */
    public static long getAvailableStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        return stat.getAvailableBlocks() * blockSize;
    }

    /**
     * Total bytes on the data partition, computed as block count times block size in long
     * arithmetic, the same way as getAvailableStorage.
     */
    public static long getTotalStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        return stat.getBlockCount() * blockSize;
    }

    /**
     * Collect all the device/application information available in the current
     * context.
     */
    private void collectDeviceInfo(Context context) {
        // Every put is inside one try, so an exception such as NameNotFoundException stops the
        // puts that follow. Entries already written, including any left from earlier reports, stay
        // in reportProperties.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    0);
            if (pi != null) {
                // A null versionName is replaced by a fixed string, because Properties, being a
                // Hashtable, throws on null values.
                reportProperties.put(KEY_VERSION_NAME,
                        pi.versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : pi.versionName);
                reportProperties.put(KEY_VERSION_CODE,
                        "" + pi.versionCode);
            } else {
                reportProperties.put(KEY_PACKAGE_NAME, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            reportProperties.put(KEY_PACKAGE_NAME,
                    context.getPackageName());
            reportProperties.put(KEY_MODEL,
                    android.os.Build.MODEL);
            reportProperties.put(KEY_OS_VERSION,
                    android.os.Build.VERSION.RELEASE);
            reportProperties.put(KEY_BOARD,
                    android.os.Build.BOARD);
            reportProperties.put(KEY_BRAND,
                    android.os.Build.BRAND);
            reportProperties.put(KEY_DEVICE,
                    android.os.Build.DEVICE);
            reportProperties.put(KEY_DISPLAY,
                    android.os.Build.DISPLAY);
            reportProperties.put(KEY_FINGERPRINT,
                    android.os.Build.FINGERPRINT);
            reportProperties.put(KEY_HOST,
                    android.os.Build.HOST);
            reportProperties.put(KEY_BUILD_ID,
                    android.os.Build.ID);
            reportProperties.put(KEY_BUILD_MODEL,
                    android.os.Build.MODEL);

            int versionCode = AppUtils2.getVersionCode(context, context.getPackageName());
            // The product name, followed by two fixed strings and the version code read through
            // AppUtils2.
            reportProperties.put(KEY_PRODUCT_INFO,
                    android.os.Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + versionCode);

            reportProperties.put(KEY_TAGS,
                    android.os.Build.TAGS);
            reportProperties.put(KEY_BUILD_TIME, ""
                    + android.os.Build.TIME);
            reportProperties.put(KEY_BUILD_TYPE,
                    android.os.Build.TYPE);
            reportProperties.put(KEY_BUILD_USER,
                    android.os.Build.USER);
            // Both storage sizes are stored as decimal strings of byte counts.
            reportProperties.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
            reportProperties.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());
            reportProperties.put(KEY_FILES_DIR, context.getFilesDir().getAbsolutePath());
            // Uses the context field rather than the parameter; when the memory report is null, a
            // fixed placeholder is stored so the key is always present.
            String availableMemory = new MemoryUtil(this.context).getMemoryReport();
            if (availableMemory != null) {
                reportProperties.put(KEY_MEMORY, availableMemory);
            } else {
                reportProperties.put(KEY_MEMORY, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            reportProperties.put(KEY_DENSITY,
                    String.valueOf(context.getResources().getDisplayMetrics().density));
            // Heap limit in whole megabytes: maxMemory is divided by 1024 twice, truncated to int,
            // and a fixed unit string is appended. For example, 268435456 bytes gives 256.
            reportProperties.put(KEY_MAX_MEMORY, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    /**
     * Runs on the crashing thread. The earlier handler is put back before reporting, so later
     * uncaught exceptions go to it instead of here. Exceptions thrown while reporting are
     * swallowed so that the mode handling below still runs.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {

        try {
            restoreDefaultHandler();
            this.reportException(e);
        } catch (Exception ignored) {
        }

        // In TOAST mode the thread sleeps 4 seconds, giving the toast thread started by
        // handleException time to show before the handoff or restart below.
        if (interactionMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException ex) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
            }
        }
        // SILENT passes the throwable to the handler saved by install. Every other mode logs the
        // app label with the message and then restarts the app. The restart sits in finally, so it
        // happens even when the label lookup fails.
        if (interactionMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(t, e);
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                CharSequence appName = context
                        .getPackageManager()
                        .getApplicationInfo(context.getPackageName(), 0)
                        .loadLabel(context.getPackageManager());
                Logger.error(TAG, appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
            } catch (PackageManager.NameNotFoundException e1) {
                Logger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
            } finally {
                Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid(), this);
                ProcessPhoenix.restartApp(this.context);
            }
        }

    }

    /**
     * A null mode falls back to the configured mode, and a null throwable becomes a placeholder
     * Exception, so the trace steps below always have an object to print.
     */
    void handleException(Throwable e, ReportingInteractionMode interactionMode) {

        if (interactionMode == null) {
            interactionMode = this.interactionMode;
        }

        if (e == null) {
            e = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // A toast needs a Looper, so a new thread prepares one and loops. The toast text is a
        // string resource id read from settings.
        if (interactionMode == ReportingInteractionMode.TOAST) {
            new Thread() {

                @Override
                public void run() {

                    Looper.prepare();
                    ToastUtils.makeToast(context, settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})), 1).show();
                    Looper.loop();
                }
            }.start();
        }

        // Device data is collected again for each report into the shared reportProperties, and the
        // custom info is added after it.
        this.collectDeviceInfo(context);
        reportProperties.put(
                KEY_CUSTOM_INFO, formatCustomInfo());
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);

        // The text starts with the message (a null message is appended as "null"), followed by the
        // full trace. printStackTrace already prints "Caused by" sections, and the loop then
        // prints each cause's trace again.
        printWriter.append(e.getMessage());
        e.printStackTrace(printWriter);
        Logger.stackTraceToString(e);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        reportProperties.put(KEY_STACK_TRACE, result.toString());
        printWriter.close();

        // Both flags are cleared before saving so they reflect only this report's trace.
        crashDetected = false;
        warningDetected = false;

        String saved = saveReport();
        Logger.info(TAG, saved, this);

        // handleSavedReport runs only when no marker matched and the mode is SILENT or TOAST.
        if (!crashDetected && !warningDetected) {
            if (interactionMode == ReportingInteractionMode.SILENT ||
                    interactionMode == ReportingInteractionMode.TOAST) {

                this.handleSavedReport(context, null);

            }
        }
    }

    /**
     * Handles an exception and displays crash dialog when needed.
     * <p>
     * This method can be invoked from application code after detecting an error
     * condition that merits sending a crash report.
     * </p>
     *
     * @param e The exception to be handled.
     */
    public void reportException(Throwable e) {
        // Uses the configured mode; uncaughtException reaches the reporting code through this
        // method.
        this.handleException(e, this.interactionMode);
    }

    public void reportSilently(Throwable e) {
        // The report-type entry makes saveReport add FILE_PREFIX. In NOTIFICATION mode, a set made
        // only of such files is sent without a notification. The entry is never removed, so every
        // later report from this instance is also prefixed.
        reportProperties.put(KEY_REPORT_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.handleException(e, ReportingInteractionMode.SILENT);
    }

    void showNotification(final String url) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);

        // The icon comes from settings when that key is present and otherwise falls back to the
        // system error icon. Ticker, title and text are string resource ids read from settings.
        int icon = settings.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) : android.R.drawable.stat_notify_error;
        CharSequence tickerText = context.getText(settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = context.getText(settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        CharSequence contentText = context.getText(settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The fixed id 1008 is used for both cancel and notify, so there is at most one crash
        // notification, and the previous one is removed first.
        nm.cancel(1008);

        Notification notif;
        Intent crashReportDialogIntent = new Intent(context, CrashReportDialog.class);
        crashReportDialogIntent.putExtra(CrashReporter.EXTRA_ERROR_INFO, url);
        Logger.info(TAG, url, this);
        // These helper calls receive the same context, request code, intent and update flag as the
        // getActivity call and notify beside them.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, crashReportDialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's
        // file-name extra. FLAG_IMMUTABLE is required for PendingIntents on recent Android
        // targets.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, crashReportDialogIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, crashReportDialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setWhen(when)
                .setTicker(tickerText);
        notif = builder.build();

        nm.notify(1008, notif);
        PushAutoTrackHelper.onNotify(nm, 1008, notif);
    }

    /**
     * Uploads a single report.
     *
     * @param context  the context
     * @param contents the report contents to post
     * @throws UnsupportedEncodingException           ...
     * @throws IOException                            ...
     * @throws java.security.KeyManagementException    ...
     * @throws java.security.NoSuchAlgorithmException ..
     */
    private static void uploadReport(final Context context, final Properties contents) throws UnsupportedEncodingException, IOException,
            KeyManagementException, NoSuchAlgorithmException {
        // Adds three fixed form fields to the loaded report before posting.
        contents.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        contents.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        contents.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 上报地址按应用的服务器地址解析：完整地址不变，地址为空时即服务器根路径
        URL serviceURL = new URL(new URL(NetConfig.getInstance().getDefaultHost()), reportUri.toString());
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + serviceURL.toString());

        // Exceptions from sendFormPost propagate to ReportSender, which then keeps the file for a
        // later attempt.
        NetworkUtil.sendFormPost(contents, serviceURL);
    }

    /**
     * Save the crash report to the device's external storage.
     */
    private String saveReport() {
        // Any exception, including a missing stack trace entry, is logged and makes the method
        // return null.
        try {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long now = System.currentTimeMillis();

            String reportType = reportProperties.getProperty(CrashReporter.KEY_REPORT_TYPE);

            String dir = getLogDirectory();
            String fileNamePrefix = "";
            if (reportType != null) {
                fileNamePrefix = CrashReporter.FILE_PREFIX;
            }
            // Example: for a silent report with now = 12345, the name is FILE_PREFIX + FILE_STAMP
            // + 12345 + FILE_SUFFIX; without the report type, the prefix is left out.
            String path = new File(dir, fileNamePrefix + FILE_STAMP + now + CrashReporter.FILE_SUFFIX).getPath();
            File file = new File(path);
            FileOutputStream trace;
            // The file is opened in append mode, so two reports saved in the same millisecond end
            // up in one file.
            trace = new FileOutputStream(file, true);
            Logger.info(TAG, path, this);

            String errorReport = reportProperties.getProperty(CrashReporter.KEY_STACK_TRACE);

            // Only the stack trace text decides the flags, and the two-marker crash case is
            // checked before the warning marker.
            if (errorReport.contains(MARKER_FIRST) && errorReport.contains(MARKER_SECOND)) {
                crashDetected = true;
            } else if (errorReport.contains(MARKER_THIRD)) {
                warningDetected = true;
            }
            // When the marker is non-empty, every regex match of it is replaced with a newline,
            // and the rewritten trace goes back into reportProperties before writing.
            String lineMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (!lineMarker.isEmpty()) {
                errorReport = errorReport.replaceAll(lineMarker, "\n");
            }
            reportProperties.setProperty(CrashReporter.KEY_STACK_TRACE, errorReport);
            // writeProperties leaves the stream open, so it is flushed and closed here.
            writeProperties(trace, reportProperties);
            trace.flush();
            trace.close();
            return path;
        } catch (Exception e) {

            Logger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        return null;
    }

    /**
     * Returns the folder for saving logs, create it if necessary
     */
    private String getLogDirectory() {
        // The path is the external storage root plus three fixed segments and is built only once.
        // The result of mkdirs is not checked, so getReportFiles tests isDirectory itself.
        if (this.logDirectory == null) {
            this.logDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
            this.logDirectory = this.logDirectory + StringDecoder.decode(new byte[]{}, new byte[]{});
            this.logDirectory = this.logDirectory + StringDecoder.decode(new byte[]{}, new byte[]{});

            File logFolder = new File(this.logDirectory);
            if (!logFolder.exists()) {
                logFolder.mkdirs();
            }
        }
        return this.logDirectory;
    }

    String[] getReportFiles() {

        // Returns null, not an empty array, when no context is installed or the directory is
        // missing; every caller here checks for null.
        if (this.context == null) {
            return null;
        }

        File fileDir = new File(getLogDirectory());

        if (!fileDir.isDirectory()) {
            return null;
        }

        // File.list returns bare names in no guaranteed order, and returns null on an I/O error.
        String[] files = fileDir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {

                if (name != null) {
                    // 只认 saveReport 写出的报告（前缀、时间、后缀），目录里别的文件不动
                    return name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            && name.matches("(" + Pattern.quote(FILE_PREFIX) + ")?" + Pattern.quote(FILE_STAMP)
                            + "\\d+" + Pattern.quote(FILE_SUFFIX));
                }

                return false;
            }

        });

        return files;

    }


    private void showCrashToast(final Context context, String fileName) {
        FileUtils.readFileToString(fileName);
        FileUtils.getFileName(fileName);
        // A toast needs a Looper, so a new thread prepares one and shows the fixed crash tip,
        // using the context field rather than the parameter.
        new Thread() {

            @Override
            public void run() {
                Looper.prepare();
                ToastUtils.makeToast(CrashReporter.this.context, R.string.crash_tip, Toast.LENGTH_LONG).show();
                Looper.loop();
            }

        }.start();
    }

    void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    /**
     * Handles the pending error reports according to the interaction mode.
     */
    public void sendPendingReports() {

        String[] filesList = getReportFiles();

        if (filesList != null && filesList.length > 0) {
            boolean onlySilentOrApproved = this.areAllPrefixed(filesList);
            // Only NOTIFICATION mode with at least one unprefixed file posts a notification.
            // SILENT, TOAST, and NOTIFICATION with all files prefixed start a ReportSender. Any
            // other mode does nothing.
            if (interactionMode != ReportingInteractionMode.SILENT
                    && interactionMode != ReportingInteractionMode.TOAST
                    && (interactionMode != ReportingInteractionMode.NOTIFICATION || !onlySilentOrApproved)) {
                if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                    // Replaces any earlier notification with one for the newest report.
                    CrashReporter.getInstance().showNotification(filesList[filesList.length - 1]);
                }
            } else {
                if (interactionMode == ReportingInteractionMode.TOAST) {
                    // The toast is created on the calling thread, which therefore needs a Looper
                    // in TOAST mode.
                    ToastUtils.makeToast(context, settings.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
                }

                // The sender has no reportPath, so it uploads every file that getReportFiles
                // lists.
                new ReportSender().start();
            }

        }

    }

    /**
     * Deletes all report files stored.
     */
    public void deleteReportFiles() {

        String[] filesList = getReportFiles();

        if (filesList != null) {
            for (String report : filesList) {
                // Only names that match the report pattern are removed, and the delete results are
                // ignored.
                File reportFile = new File(getLogDirectory(), report);
                reportFile.delete();
            }
        }
    }

    void setSettings(Bundle settings) {

        // The whole Bundle is replaced. Bundle.getInt returns 0 for a missing key, and
        // context.getText rejects 0 as a resource id.
        this.settings = settings;

    }

    /**
     * Background thread that handles a saved report.
     */
    final class ReportSender extends Thread {

        private String extraInfo = null;
        /**
         * When this is set, only that one file is sent; otherwise every listed report is.
         */
        private String reportPath = null;

        @Override
        public void run() {
            String[] reports = reportPath != null ? new String[]{reportPath} : getReportFiles();
            if (reports != null) {
                for (String report : reports) {
                    File reportFile = new File(getLogDirectory(), report);
                    // try-with-resources closes the stream even on failure. The file is deleted
                    // only after uploadReport returns, so a failed upload leaves it for the next
                    // sendPendingReports.
                    try (FileInputStream in = new FileInputStream(reportFile)) {
                        Properties contents = new Properties();
                        contents.load(in);
                        uploadReport(context, contents);
                        reportFile.delete();
                    } catch (Exception e) {
                        Logger.error(TAG, "", e);
                    }
                }
            }
            // The toast is shown after the loop, whether or not the uploads succeeded.
            try {
                showCrashToast(context, this.reportPath);
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }

        }

        void setReportPath(String path) {
            reportPath = path;
        }

        /**
         * Sets the Context if none is set yet.
         *
         * @param context The Context to be used.
         */
        void setContext(Context context) {
            if (CrashReporter.this.context == null) {
                CrashReporter.this.context = context;
            }
        }

        /**
         * Stores an extra message.
         *
         * @param extraInfo
         */
        void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

    }

    void handleSavedReport(final Context context, final String extraComment) {
    }

    /**
     * Example: names beginning with the prefix, such as prefix+a and prefix+b, give true, while
     * adding one unprefixed name gives false. An empty array gives true.
     */
    public boolean areAllPrefixed(String[] fileNames) {

        for (String fileName : fileNames) {
            // 前缀为空时无法区分静默报告，每个报告都当作待用户确认的
            if (CrashReporter.FILE_PREFIX.isEmpty() || !fileName.startsWith(CrashReporter.FILE_PREFIX)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Restores the default handler that was installed before this one.
     */
    public void restoreDefaultHandler() {

        // Does nothing when install was never called or there was no earlier handler, which leaves
        // this reporter installed.
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }

    }

    /**
     * Writes a header line, then one key=value line per entry in Hashtable order. Values are
     * escaped so that Properties.load in ReportSender reads each one back as a single line. For
     * example, a value holding a, newline, b is written as a\nb and loads back as the original.
     */
    public synchronized void writeProperties(final OutputStream os, final Properties properties) throws IOException {
        if (properties == null) {
            return;
        }
        String separatorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The line separator comes from the system property whose name is decoded here, falling
        // back to \n when that name is empty or the property is unset.
        String lineSeparator = separatorKey.isEmpty() ? null : System.getProperty(separatorKey);
        if (lineSeparator == null) {
            lineSeparator = "\n";
        }
        final StringBuilder line = new StringBuilder(200);
        String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Without a charset name the platform default encoding is used; an unknown name throws
        // UnsupportedEncodingException.
        final OutputStreamWriter w = charsetName.isEmpty() ? new OutputStreamWriter(os) : new OutputStreamWriter(os, charsetName);

        // Header text followed by Date.toString(). Properties.load treats this line as a comment
        // only if it begins with # or !.
        w.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        w.write(new Date().toString());
        w.write(lineSeparator);

        for (final Map.Entry<Object, Object> entry : properties.entrySet()) {
            line.append((String) entry.getKey());
            line.append('=');
            // The casts assume String keys and values, and any other type throws
            // ClassCastException. Backslashes are escaped first so that the \r and \n escapes
            // added afterwards are not doubled.
            line.append(((String) entry.getValue()).replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n"));
            line.append(lineSeparator);

            w.write(line.toString());
            line.setLength(0);
        }
        // Flushes the writer but leaves the underlying stream open for the caller to close.
        w.flush();
    }

}
