/*
 * Abstract factory that makes a fresh DownloadListener for each download from its UpdateInfo and
 * Activity.
 */
package unnamed;

import android.app.Activity;

/**
 * 为每次下载创建进度回调
 */
public abstract class DownloadCallbackFactory {
    /** 本次下载的配置，下载开始前由 ApkDownloader 设置 */
    protected DownloadConfig updateBuilder;

    public abstract DownloadListener create(UpdateInfo update, Activity activity);
}
