/*
 * Tracks ad-driven app downloads by URL and ties them to system notifications and statistics
 * reports. dispatchDownload stores a MustangDownloadBean, registers the listener and receiver
 * once, then launches the installed app, opens an already downloaded file, or starts a new
 * download. Download callbacks from DownloadHelper2 look the bean up by URL to refresh or cancel a
 * progress notification. The notification's button sends a package-scoped broadcast back to
 * controlReceiver, which pauses or resumes that URL. The bean map and the notify set are shared
 * across callbacks, and the map's monitor guards the steps that must not interleave.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.utils.toast.ToastUtil;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.AppLog;
import unnamed.AppUtils2;
import unnamed.DownloadHelper2;
import unnamed.EventReporter;
import unnamed.NumberUtils;
import unnamed.SeenIdStore;

/**
 * Process-wide singleton that holds only the application context, so it can outlive any caller.
 */
public class MustangDownloadManager {
    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile MustangDownloadManager instance;

    /**
     * Used both as the action of the button's PendingIntent and in the receiver's IntentFilter, so
     * the two must stay the same value.
     */
    private static final String actionDownload = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Extra that carries the download URL from the notification button to controlReceiver.
     */
    private static final String extraDownloadKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private volatile boolean receiverRegistered;
    /**
     * URLs whose downloads should show a notification; showNotification does nothing for URLs
     * missing from this set.
     */
    private Set<String> needNotifySet = new HashSet<>();
    /**
     * Keyed by download URL; putDownloadBean keeps the first bean for a URL and ignores later
     * ones.
     */
    private final Map<String, MustangDownloadBean> downloadBeans =
            new ConcurrentHashMap<>();
    /**
     * Added to DownloadHelper2 in register; each callback gets a URL and skips its bean-based work
     * when no bean is stored for that URL.
     */
    private EventReporter downloadListener = new EventReporter() {
        @Override
        public void reportEvent(String downloadUrl) {
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if(bean != null) {
                onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null){
                    AdStatisticsReporter.reportAdCacheHit(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void reportTimed(String downloadUrl, int step, long delay) {
            //记录通知栏开始更新时间
            synchronized (downloadBeans) {
                      MustangDownloadBean bean = downloadBeans.get(downloadUrl);
                if(bean != null && System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                    showNotification(downloadUrl);
                    bean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void reportShow(String downloadUrl) {
            cancelNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if(bean != null) {
                onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                File file = new File(DownloadHelper2.getFilePath(bean.getDownloadUrl()));
                if(context == null || !file.exists() || !file.isFile()){
                    return;
                }
                onPackageEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null){
                    AdStatisticsReporter.reportAdExpose(adPlanDto.getStatisticsAdBean());
                    AdStatisticsReporter.reportAdRender(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void reportClick(String downloadUrl) {
            cancelNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if(bean != null) {
                onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
        }

        @Override
        public void reportClose(String downloadUrl) {
            showNotification(downloadUrl);
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if(bean != null) {
                onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPackageName());
            }
        }
    };

    /**
     * Fixed at construction, so every notification refresh keeps the same timestamp.
     */
    private long startTime = System.currentTimeMillis();

    /**
     * Handles taps on the notification's button by toggling the download between paused and
     * running.
     */
    private BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String url = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // URLs this manager never stored are ignored, so stray or stale broadcasts do
                    // nothing.
                    if (!TextUtils.isEmpty(url) && downloadBeans.containsKey(url)) {
                        // -2: paused
                        boolean shouldRestart = (DownloadHelper2.getStatus(url) == -2);
                        // Restarting through startDownload keeps the original bean, because
                        // putDownloadBean returns early for a known URL, so the notify flag and ad
                        // plan survive the resume.
                        if (shouldRestart) {
                            startDownload(url, null, null);
                        }
                        else {
                            // Any status other than -2 pauses the download, and the redraw
                            // switches the button and state text to the paused labels.
                            DownloadHelper2.getInstance(context).pauseDownload(url);
                            showNotification(url);
                        }
                    }
                }
            }
        }
    };

    private final Context context;

    private MustangDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static MustangDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the whole notification under the downloadBeans lock so it cannot interleave with
     * reportTimed or putDownloadBean; any failure is printed and the notification is skipped.
     */
    private void showNotification(String downloadUrl) {
        synchronized (downloadBeans) {
            if (needNotifySet.contains(downloadUrl)) {
                MustangDownloadBean bean = downloadBeans.get(downloadUrl);
                if (bean == null) {
                    return;
                }
                try {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RemoteViews notificationView = new RemoteViews(context.getPackageName(),
                            R.layout.ssdk_zhike_download_notification_layout);
                    // setAutoCancel is called twice, and the later true is the value the builder
                    // keeps.
                    builder.setAutoCancel(false).setCustomContentView(notificationView)
                            .setWhen(startTime)
                            .setOngoing(false).setAutoCancel(true)
                            .setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .setSmallIcon(android.R.drawable.stat_sys_download);
                    notificationView.setTextViewText(R.id.download_name, bean.getAppName());
                    long totalBytes = DownloadHelper2.getTotalBytes(downloadUrl);
                    long soFarBytes = DownloadHelper2.getSoFarBytes(downloadUrl);
                    // A decoded format string receives the bytes so far, then the total bytes,
                    // each passed through NumberUtils.formatFileSize.
                    notificationView.setTextViewText(R.id.download_size_info,
                            String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    NumberUtils.formatFileSize(soFarBytes, 1),
                                    NumberUtils.formatFileSize(totalBytes, 1)));

                    int progress = DownloadHelper2.getProgress(downloadUrl);
                    // Determinate bar with a maximum of 100, so the progress value is treated as a
                    // percentage.
                    notificationView.setProgressBar(R.id.download_notification_progressbar,
                            100, progress, false);
                    int status = DownloadHelper2.getStatus(downloadUrl);
                    // Default button and state labels; both are replaced when status is -2, so the
                    // text shows whether a tap resumes or pauses.
                    String btnTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String stateStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // -2: paused
                    if(status == -2) {
                        btnTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
                        stateStr =StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    notificationView.setTextViewText(R.id.download_state, stateStr);

                    notificationView.setTextViewText(R.id.pause_btn, btnTitle);
                    notificationView.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(downloadUrl));
                    Notification notification = builder.build();
                    NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                    // Channels exist only from API 26; creating a channel again with the same id
                    // on each refresh adds no duplicate channel.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_LOW);
                        channel.enableVibration(false);
                        notificationManager.createNotificationChannel(channel);
                    }
                    // The task id doubles as the notification id, which lets cancelNotification
                    // remove the same notification.
                    int taskId = DownloadHelper2.getTaskId(downloadUrl);
                    notificationManager.notify(taskId, notification);
                    PushAutoTrackHelper.onNotify(notificationManager, taskId, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void cancelNotification(String downloadUrl) {
        try {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.cancel(DownloadHelper2.getTaskId(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The request code is the task id shifted right by two, so task id 13 gives 3.
     * FLAG_UPDATE_CURRENT replaces the URL extra on a matching PendingIntent, and FLAG_IMMUTABLE
     * is required from API 31.
     */
    private PendingIntent createPendingIntent(String url) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.putExtra(extraDownloadKey, url);
        broadcastIntent.setAction(actionDownload);
        // The category and package match the filter in register and keep the broadcast inside this
        // app.
        broadcastIntent.addCategory(context.getPackageName());
        broadcastIntent.setPackage(context.getPackageName());
        PushAutoTrackHelper.hookIntentGetBroadcast(context, DownloadHelper2.getTaskId(url) >> 2, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcastPendingIntent = PendingIntent.getBroadcast(context,
                DownloadHelper2.getTaskId(url) >> 2,
                broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcastPendingIntent, context, DownloadHelper2.getTaskId(url) >> 2, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return broadcastPendingIntent;
    }

    /**
     * Runs its body only while receiverRegistered is false. It initialises AdCoreManager, attaches
     * the download listener and registers the receiver, marked not exported on API 33 and later.
     */
    private void register() {
        if (!receiverRegistered) {
            AdCoreManager.init();
            DownloadHelper2.getInstance(context).addListener(downloadListener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(actionDownload);
            filter.addCategory(context.getPackageName());
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(controlReceiver, filter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * A URL already present keeps its first bean and notify flag, and the early return also skips
     * adding the package to SeenIdStore.
     */
    private void putDownloadBean(String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(downloadUrl)) {
                return;
            }
            MustangDownloadBean bean = new MustangDownloadBean(downloadUrl,appName, packageName, adPlanDto);
            downloadBeans.put(downloadUrl, bean);
            if(needNotify) {
                needNotifySet.add(downloadUrl);
            }
        }
        SeenIdStore.getInstance().add(packageName);
    }

    /**
     * Takes the URL, names and notify flag from the ad plan's download info, so the ad plan must
     * carry that info.
     */
    public  void download(AdPlanDto adPlanDto) {
        CommonAdDownloadInfo adDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        dispatchDownload(adDownloadInfo.getDownloadUrl(),adDownloadInfo.getAppName(), adDownloadInfo.getPackageName(), adDownloadInfo.isNeedNotify(), adPlanDto);
    }

    /**
     * Note the argument order here is packageName then appName, the reverse of dispatchDownload;
     * no notification and no ad plan are attached.
     */
    public void startDownload(String downloadUrl, String packageName, String appName) {
        dispatchDownload(downloadUrl, appName, packageName, false, null);
    }

    public void dispatchDownload(String downloadUrl, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadUrl);
        // The bean is stored before register so any listener callback for this URL can already
        // find it.
        putDownloadBean(downloadUrl,appName, packageName, needNotify, adPlanDto);
        register();
        //先检查安装
        if (AppUtils2.isPackageInstalled(context, packageName)) {
            AppUtils2.launchApp(context, packageName);
            onPackageAction(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        } else {
            // Downloads only when no file exists for the URL, so a finished download is opened
            // instead of fetched again.
            if(!DownloadHelper2.fileExists(downloadUrl))
            {
                DownloadHelper2.getInstance(context).startDownload(downloadUrl, appName, false);
                ToastUtil.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            }else{
                // Opens the downloaded file and reports the render statistic, rather than
                // downloading it again.
                File file = new File(DownloadHelper2.getFilePath(downloadUrl));
                AppUtils2.openFile(context, file);
                onPackageEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
                if (adPlanDto != null) {
                    AdStatisticsReporter.reportAdRender(adPlanDto.getStatisticsAdBean());
                }
            }
        }

    }

    /**
     * Scans beans for the first one with this package name, reports the install statistic, removes
     * that bean and returns true. Iterating a ConcurrentHashMap key set while removing from it
     * does not throw.
     */
    public boolean removeDownloadByPackage(String packageName){
        for (String downloadUrl:downloadBeans.keySet()) {
            MustangDownloadBean bean = downloadBeans.get(downloadUrl);
            if (bean != null && packageName.equals(bean.getPackageName())) {
               AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null){
                    AdStatisticsReporter.reportAdInstall(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(downloadUrl);
                return true;
            }
        }

        // Reached only when no stored bean has this package name.
        onPackageEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
        return false;
    }

    /**
     * Hook receiving a decoded event name and a package name; its body is empty, so calls made
     * here have no effect.
     */
    public void onPackageEvent(String action, String packageName) {
    }

    public void onPackageAction(String action, String packageName) {
    }
}
