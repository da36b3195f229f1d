/*
 * Callbacks for one APK download: start, byte progress, failure, and the finished file.
 */
package unnamed;

import java.io.File;

/**
 * APK 下载进度回调
 */
public interface DownloadListener {
    void onStart();

    void onProgress(long done, long total);

    void onError(Throwable error);

    void onComplete(File apk);
}
