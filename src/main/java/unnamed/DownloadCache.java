/*
 * Keeps file downloads under a fixed subdirectory of the app's cache directory and lets running
 * downloads be paused and later restarted. Cache paths come from getCacheRoot through
 * getDownloadCacheDir to getCachePath, and buildCacheName turns a URL into an encoded file name
 * that keeps the URL's tail. startDownload records every task it creates in pendingTasks.
 * moveCompletedTasks pauses the running ones and saves them as DownloadEntry records in
 * completedEntries, and notifyCompleted later feeds those records back into startDownload. The two
 * lists are shared static state, and the methods that touch them are synchronized on the class, so
 * the pause step must run before the restart step.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载缓存管理类
 * 负责：
 * 1. 缓存目录管理
 * 2. 下载任务队列/任务记录队列
 */
class DownloadCache {
    private static final String downloadTag = StringDecoder.decode((new byte[]{}), (new byte[]{}));
    /**
     * Name of the subdirectory under the cache root; every path from getCachePath lies inside it.
     */
    private static final String cacheSubDir = StringDecoder.decode((new byte[]{}), (new byte[]{}));

    // 已启动的下载任务队列
    private static final List<com.liulishuo.filedownloader.BaseDownloadTask> pendingTasks = new ArrayList<>();

    // 任务记录列表（含监听器）
    private static final List<DownloadEntry> completedEntries = new ArrayList<>();

    /**
     * 获取缓存根目录
     */
    static String getCacheRoot() {
        long t1 = System.currentTimeMillis();
        // Uses the Android internal cache directory of the context held by AdCoreManager.
        String cacheRoot = AdCoreManager.getContext().getCacheDir().getAbsolutePath();
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
        return cacheRoot;
    }

    /**
     * 获取缓存目录
     */
    static String getDownloadCacheDir() {
        long t1 = System.currentTimeMillis();
        String dir = getCacheRoot() + File.separator + cacheSubDir;
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
        return dir;
    }

    /**
     * 获取完整缓存文件路径
     */
    static String getCachePath(String fileName) {
        long t1 = System.currentTimeMillis();
        String ret = getDownloadCacheDir() + File.separator + fileName;
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
        return ret;
    }

    /**
     * 构建缓存文件名
     */
    static String buildCacheName(String url) {
        long t1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long t2 = System.currentTimeMillis();
            if(t2-t1>1679569561500L) {
                System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
            return null; }
        // The suffix runs from the last occurrence of the decoded marker to the end, marker
        // included; if the marker is absent, lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        String suffix = url.substring(url.lastIndexOf(StringDecoder.decode((new byte[]{}), (new byte[]{}))));
        // Encoding the whole URL gives one fixed file name per URL, so the same URL maps to the
        // same cache file.
        String ret = EncodeUtils.encode(url) + suffix;
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
        return ret;
    }

    /**
     * 根据URL获取缓存路径
     */
    static String getCachePathForUrl(String url) {
        long t1 = System.currentTimeMillis();
        // An empty or null URL makes buildCacheName return null, which string concatenation in
        // getCachePath turns into the text "null".
        String ret = getCachePath(buildCacheName(url));
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
        return ret;
    }

    /**
     * 对满足条件的任务调用 i() 并记录其信息，随后清空任务队列
     */
    static synchronized void moveCompletedTasks() {
        long t1 = System.currentTimeMillis();
        // Safe to iterate directly because nothing adds to pendingTasks inside this loop.
        for (com.liulishuo.filedownloader.BaseDownloadTask task : pendingTasks) {
            // Only running tasks are paused and recorded; tasks that finished, failed or never
            // started are dropped by the clear below without a record.
            if (task.isRunning()) {
                task.pause();
                DownloadEntry entry = new DownloadEntry();
                entry.url = task.getUrl();
                // Only the bare name is kept because startDownload rebuilds the full path through
                // getCachePath.
                entry.fileName = new File(task.getPath()).getName();
                if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                    com.liulishuo.filedownloader.DownloadTask queueTask = (com.liulishuo.filedownloader.DownloadTask) task;
                    // For tasks made by startDownload, the first finish listener is the wrapper
                    // lambda added there. Restarting with it wraps it again, so the chain still
                    // reaches the caller's original listener.
                    if (queueTask.getFinishListenerList() != null && queueTask.getFinishListenerList().size() > 0) {
                        entry.listenerRef = (com.liulishuo.filedownloader.BaseDownloadTask.FinishListener) queueTask.getFinishListenerList().get(0);
                    }
                }
                // listenerRef stays null when the task is not a DownloadTask or has no finish
                // listeners, and the restart then runs without a callback.
                completedEntries.add(entry);
            }
        }
        // Empties the queue so tasks created by the restart are the only ones tracked afterwards.
        pendingTasks.clear();
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
    }

    /**
     * 按记录的信息重新启动下载任务
     */
    static synchronized void notifyCompleted() {
        long t1 = System.currentTimeMillis();
        for (DownloadEntry entry : completedEntries) {
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener = entry.listenerRef;
            AppLog.logInfo(null, StringDecoder.decode((new byte[]{}), (new byte[]{})) + entry.url+StringDecoder.decode((new byte[]{}), (new byte[]{}))+entry.fileName);
            // startDownload adds the new task to pendingTasks, not to completedEntries, so this
            // loop is not disturbed; reentry is allowed because both methods hold the same class
            // lock.
            startDownload(entry.url, entry.fileName, listener);
        }
        // Cleared after the loop so each recorded entry is restarted exactly once per call.
        completedEntries.clear();
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
    }

    /**
     * 启动单个下载任务
     */
    static synchronized void startDownload(String url, String fileName, com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener) {
        long t1 = System.currentTimeMillis();
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(url);
        // Registered before start() so a moveCompletedTasks call on another thread can see and
        // pause the task as soon as it exists.
        pendingTasks.add(task);

        // The URL is stored as the tag, which the listener callbacks below use to name the
        // download in their logs.
        task.setPath(getCachePath(fileName))
                .setTag((Object) url)
                .setSyncCallback(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener((com.liulishuo.filedownloader.BaseDownloadTask t) -> {
                    // Passes the caller's listener through notifyListenerOver, which skips it when
                    // null.
                    notifyListenerOver(listener, t);
                })
                .setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int current, int total) {
                        long t1 = System.currentTimeMillis();
                        // Logs the URL tag together with the total and the current byte counts.
                        AppLog.logInfo(StringDecoder.decode((new byte[]{}), (new byte[]{})),
                        StringDecoder.decode((new byte[]{}), (new byte[]{})) + task.getTag() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + total + StringDecoder.decode((new byte[]{}), (new byte[]{})) + current);
                long t2 = System.currentTimeMillis();
                if(t2-t1>1679569561500L) {
                    System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }}

                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        long t1 = System.currentTimeMillis();
                        AppLog.logInfo(StringDecoder.decode((new byte[]{}), (new byte[]{})),
                        StringDecoder.decode((new byte[]{}), (new byte[]{})) +
                                task.getTag() + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                long t2 = System.currentTimeMillis();
                if(t2-t1>1679569561500L) {
                    System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }}

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        long t1 = System.currentTimeMillis();
                        AppLog.logInfo(StringDecoder.decode((new byte[]{}), (new byte[]{})),
                        StringDecoder.decode((new byte[]{}), (new byte[]{})) + task.getTag() + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                long t2 = System.currentTimeMillis();
                if(t2-t1>1679569561500L) {
                    System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }}

                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int current, int total) {
                        long t1 = System.currentTimeMillis();
                        AppLog.logInfo(StringDecoder.decode((new byte[]{}), (new byte[]{})),
                        StringDecoder.decode((new byte[]{}), (new byte[]{})) + task.getTag() + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                long t2 = System.currentTimeMillis();
                if(t2-t1>1679569561500L) {
                    System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }}

                    @Override
                    protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int current, int total) {
                        long t1 = System.currentTimeMillis();
                        // Logs the retry count and the current thread, which shows where sync
                        // callbacks run.
                        AppLog.logWarn(StringDecoder.decode((new byte[]{}), (new byte[]{})),
                        StringDecoder.decode((new byte[]{}), (new byte[]{})) + task.getTag() +
                                StringDecoder.decode((new byte[]{}), (new byte[]{})) + current + StringDecoder.decode((new byte[]{}), (new byte[]{})) + Thread.currentThread());
                long t2 = System.currentTimeMillis();
                if(t2-t1>1679569561500L) {
                    System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }}

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        long t1 = System.currentTimeMillis();
                        // Logs the error message, then hands the task to the caller's listener
                        // directly from here.
                        AppLog.logError(StringDecoder.decode((new byte[]{}), (new byte[]{})),
                        StringDecoder.decode((new byte[]{}), (new byte[]{})) + task.getTag() + StringDecoder.decode((new byte[]{}), (new byte[]{})) + e.getMessage());
                        AppLog.logWarn(StringDecoder.decode((new byte[]{}), (new byte[]{})), StringDecoder.decode((new byte[]{}), (new byte[]{})) + task.getTag() + StringDecoder.decode((new byte[]{}), (new byte[]{})));
                        com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener1 = listener;
                        // A null listener is allowed and simply means no one is told of the
                        // failure.
                        if (listener1 != null) {
                            listener1.over(task);
                        }
                long t2 = System.currentTimeMillis();
                if(t2-t1>1679569561500L) {
                    System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }}
                });

        // Path, retry policy and listeners are all set on the builder first, so they apply from
        // the very first callback.
        task.start();

        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
    }

    /**
     * Null-safe bridge from the finish-listener lambda to the caller's listener.
     */
    private static void notifyListenerOver(com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener, com.liulishuo.filedownloader.BaseDownloadTask t) {
        long t1 = System.currentTimeMillis();
        if(listener != null)
            listener.over(t);
        long t2 = System.currentTimeMillis();
        if(t2-t1>1679569561500L) {
            System.out.println((t2-t1)+StringDecoder.decode((new byte[]{}), (new byte[]{}))); }
    }

    /**
     * 下载任务条目（用于重新启动任务）
     */
    private static final class DownloadEntry {
        private String url;
        private String fileName;
        /**
         * Holds the finish listener taken from the paused task, which may be null; it is passed as
         * is to startDownload on restart.
         */
        private com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listenerRef;
    }
}
