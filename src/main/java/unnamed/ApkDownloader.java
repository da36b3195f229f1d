/*
 * Downloads an APK on a background thread and reports start, progress, completion or error on the
 * main thread to a listener made by the config's factory. download builds the listener on the
 * calling thread. runDownload then lets an update task replace the download, reuses an APK file
 * that is already there, or fetches into a temp file and renames it to the APK file. Every
 * download shares the one OkHttp client and thread pool through the singleton.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载 APK：按配置决定文件位置、回调进度，完成后交给安装提示
 */
public class ApkDownloader {
    /**
     * Volatile so that the double-checked lazy init in getInstance publishes a fully built
     * instance.
     */
    private static volatile ApkDownloader instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Callbacks are posted here so the listener runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApkDownloader() {
    }

    public static ApkDownloader getInstance() {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader();
                }
            }
        }
        return instance;
    }

    public void download(DownloadRequest request, DownloadConfig config) {
        UpdateInfo info = request.toUpdateInfo();
        DownloadCallbackFactory factory = config.getDownloadFactory();
        DownloadListener listener = null;
        if (factory != null) {
            // The factory receives the config in updateBuilder before create is called. Without a
            // top Activity the listener stays null, and every callback below is skipped.
            factory.updateBuilder = config;
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                listener = factory.create(info, activity);
            }
        }
        final DownloadListener callback = listener;
        executor.execute(() -> runDownload(info, config, callback));
    }

    private void runDownload(UpdateInfo info, DownloadConfig config, DownloadListener callback) {
        UpdateTask updateTask = config.getUpdateTask();
        try {
            // When an update task exists and its check() passes, its execute() replaces this
            // download, and no listener callback is sent.
            if (updateTask != null && updateTask.check()) {
                updateTask.execute();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            post(() -> {
                if (callback != null) {
                    callback.onError(e);
                }
            });
            return;
        }
        FileCreator pathProvider = config.getPathProvider();
        File apkFile = pathProvider.getApkFile(info);
        File tempFile = pathProvider.getTempFile(info);
        // The install creator gets the APK path before any fetch, even when the file already
        // exists.
        if (config.getInstallCreator() != null) {
            config.getInstallCreator().setApkFile(apkFile);
        }
        // A non-empty file already at the APK path counts as done: onComplete fires with no
        // network call.
        if (apkFile.isFile() && apkFile.length() > 0) {
            post(() -> {
                if (callback != null) {
                    callback.onComplete(apkFile);
                }
            });
            return;
        }
        post(() -> {
            if (callback != null) {
                callback.onStart();
            }
        });
        try {
            fetch(info.getDownloadUrl(), tempFile, callback);
            // The bytes go to the temp file first, so the APK path gets a file only after the
            // whole body is written. A failed rename is reported as an error.
            if (!tempFile.renameTo(apkFile)) {
                throw new IOException("cannot move " + tempFile + " to " + apkFile);
            }
            post(() -> {
                if (callback != null) {
                    callback.onComplete(apkFile);
                }
            });
        } catch (Exception e) {
            // On any failure the temp file is deleted, so a later attempt starts from zero.
            tempFile.delete();
            post(() -> {
                if (callback != null) {
                    callback.onError(e);
                }
            });
        }
    }

    private void fetch(String url, File target, DownloadListener callback) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body ends the download, with the HTTP code in the
            // message.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code() + " " + url);
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // For example, with a total of 1,000,000 bytes, percent is 9 after 98,304
                    // bytes, and progress is posted only when this value changes. With an unknown
                    // length (contentLength -1), percent stays -1 and progress is posted after
                    // every read.
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    if (callback != null && (percent != lastPercent || total <= 0)) {
                        lastPercent = percent;
                        // Copied into a final local because the lambda runs later on the main
                        // thread while done keeps growing.
                        final long doneBytes = done;
                        post(() -> callback.onProgress(doneBytes, total));
                    }
                }
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
