/*
 * Watches for clicked ad apps to become installed and reports each install once. track stores a
 * click as an InstallRecord keyed by package name, skipping apps already installed, and wakes a
 * dedicated handler thread. That thread runs checkRecords, which drops records at least three days
 * old, reports those whose app is now installed, and reschedules itself every minute while records
 * remain. The record map is loaded from MMKV once when the singleton is built and rewritten after
 * each check; saveRecord, checkRecords and writeRecords lock the singleton because the caller, the
 * worker and a background executor all touch it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstallTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String RECORDS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by package name, so a second click on the same app replaces the earlier record and its
     * click time.
     */
    private final Map<String, InstallRecord> records = new HashMap<>();

    private final MMKV store;

    /**
     * Runs once through InstanceHolder; a missing or empty stored string, or a null parse result,
     * leaves the map empty.
     */
    private InstallTracker() {
        store = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String raw = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(raw)) {
            Map<String, InstallRecord> loaded = GsonUtils.fromJson(raw, new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (loaded != null) {
                records.putAll(loaded);
            }
        }
    }

    /**
     * The holder class defers construction, and the MMKV read with it, to the first call, and
     * class initialization guarantees it happens once.
     */
    public static InstallTracker getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        InstallTracker rst =InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    /**
     * Restarts checking for records already in the map, such as those loaded at construction; does
     * nothing while AdCoreManager reports install tracking disabled or when no records exist.
     */
    public void resumeChecks() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdCoreManager.getInstance().isInstallTrackEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        scheduleWorker();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a new click; a null record, which AdClickRecord.create returns for a bean
     * without a package, is ignored without logging.
     */
    public void track(AdClickRecord record) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!AdCoreManager.getInstance().isInstallTrackEnabled()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (record == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        saveRecord(record);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private synchronized void saveRecord(AdClickRecord record) {
        long currentTimeMillis = System.currentTimeMillis();
        InstallRecord item = new InstallRecord();
        String packageName = record.getPackageName();
        // An app already installed at click time is not tracked, so only installs that follow the
        // click get reported.
        if (AppUtils.isAppInstalled(packageName)) {
            AppLog.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        item.setPackageName(packageName);
        item.setClickTime(record.getClickTime());
        item.setBeanJson(GsonUtils.toJson(record.bean));

        // The new record lives only in memory until the next checkRecords run calls scheduleSave.
        records.put(packageName, item);

        scheduleWorker();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates and starts the worker on first use only. With records present, scheduleTask(0)
     * clears any pending run, including a one-minute retry, and runs the check as soon as the
     * worker's looper is free.
     */
    private void scheduleWorker() {
        long currentTimeMillis = System.currentTimeMillis();
        if (worker == null) {
            Runnable task = InstallTracker.this::checkRecords;
            worker = new WorkerThread(task);
            worker.ensureStarted();
        }

        if (!records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            worker.scheduleTask(0);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until the first scheduleWorker call; checkRecords uses it without a null check, which
     * holds because only the worker posts checkRecords.
     */
    private WorkerThread worker;

    /**
     * Runs on the worker thread and holds the singleton lock for the whole pass, so a track call
     * arriving meanwhile waits until it finishes.
     */
    private synchronized void checkRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        if (records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561523L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreManager.isDebug()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + records);
        }
        Iterator<String> keySet = records.keySet().iterator();
        // Removals are collected and applied after the loop, because removing from the HashMap
        // while its key iterator is active would throw ConcurrentModificationException.
        List<String> packagesToRemove = new ArrayList<>();

        while (keySet.hasNext()) {
            String packageName = keySet.next();

            // Expiry is tested first, so an app installed three or more days after the click is
            // dropped without any report.
            if (records.get(packageName).isExpired()) {
                AppLog.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                packagesToRemove.add(packageName);
            } else if (AppUtils.isAppInstalled(packageName)) {
                // report and remove

                AppLog.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = records.get(packageName).getBeanJson();
                if (beanJson != null) {
                    // The stored JSON is taken to parse into a bean; the install flag is set on
                    // that copy before it is reported.
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson,
                            StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatisticsReporter.reportAdInstall(bean);
                }
                packagesToRemove.add(packageName);
            } else {
                // keep it and check again on the next run
                AppLog.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        for (String packageToRemove : packagesToRemove) {
            records.remove(packageToRemove);
        }
        // The save is queued even when nothing was removed; writeRecords takes the same lock, so
        // it runs only after this pass releases it.
        scheduleSave();

        if (!records.isEmpty()) {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Retries after 60,000 ms (one minute) while any record remains; once all are reported
            // or expired, nothing more is posted until a new click arrives.
            worker.scheduleTask(1000 * 60);
        } else {
            AppLog.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the MMKV write to CachedThreadExecutor instead of doing it on the calling thread.
     */
    private void scheduleSave() {
        long currentTimeMillis = System.currentTimeMillis();
        CachedThreadExecutor.getInstance().enqueue(InstallTracker.this::writeRecords);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private synchronized void writeRecords() {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole map is serialized each time, so the stored JSON mirrors the in-memory map as
        // it stands when the write runs.
        store.encode(RECORDS_KEY, GsonUtils.toJson(records));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561523L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    /**
     * Background thread whose Handler runs checks one at a time; the single runnable given at
     * construction is the only task it posts.
     */
    private static class WorkerThread extends HandlerThread {

        private final Runnable task;
        private Handler handler;

        public WorkerThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * Must run before scheduleTask; getLooper blocks until the started thread has prepared its
         * looper, so the handler gets a real looper. A second start call would throw
         * IllegalThreadStateException, and scheduleWorker calls this only when it creates the
         * worker.
         */
        private void ensureStarted() {
            long currentTimeMillis = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561522L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void scheduleTask(long delay) {
            long currentTimeMillis = System.currentTimeMillis();
            // Clearing all pending callbacks first keeps at most one scheduled check, so a new
            // delay replaces any earlier one instead of adding to it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1679569561522L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
