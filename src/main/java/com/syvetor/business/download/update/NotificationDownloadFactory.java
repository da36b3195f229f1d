/*
 * Shows an update's download progress as a system notification. create builds one
 * NotificationProgressListener per download. Its constructor posts the notification at once with
 * no progress bar, and onStart posts it again. onProgress adds a 0–100 bar only when the whole
 * percentage rises. onError removes the notification; onComplete removes it and asks the outer
 * factory's updateBuilder for the install creator, run on the activity that is on top at that
 * moment. Every post is also passed to PushAutoTrackHelper.onNotify.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadCallbackFactory;
import unnamed.UpdateInfo;
import unnamed.StringPair;

/**
 * 通过通知栏显示下载进度
 */
public class NotificationDownloadFactory extends DownloadCallbackFactory {

    /**
     * Returned with CHANNEL_NAME by getChannel. The listener below builds its channel from its own
     * decoded strings, not from these fields.
     */
    public static final String CHANNEL_ID = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    public static final String CHANNEL_NAME = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static StringPair getChannel() {
        return new StringPair(CHANNEL_ID, CHANNEL_NAME);
    }

    @Override
    public DownloadListener create(UpdateInfo update, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    /**
     * Keeps one builder across callbacks, so each update only changes the progress and rebuilds.
     * progress starts at 0 and only goes up.
     */
    private class NotificationProgressListener implements DownloadListener {
        Notification.Builder builder;
        NotificationManager notificationManager;
        int notificationId;
        int progress;

        NotificationProgressListener(Activity activity) {
            notificationManager = activity.getSystemService(NotificationManager.class);
            // The builder's sound, vibration and lights are all turned off, so repeated progress
            // posts make no noise.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ))
                    .setSmallIcon(DeviceInfoUtils.isSpecialRom() ?
                            R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // On API 26 and above a notification without a channel is not shown, so a channel is
            // created and assigned. The channel is muted too, because on those versions the
            // channel's sound and vibration settings apply rather than the builder's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            Notification notification = builder.build();
            // For platform type 5 the notification is also flagged ongoing, so it cannot be swiped
            // away. Otherwise it only has the auto-cancel flag.
            if (DeviceInfoUtils.getPlatformType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // A random ID per listener lets two downloads show separate notifications. Math.abs
            // leaves Integer.MIN_VALUE negative, and notify accepts any int.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onProgress(long done, long total) {
            // Example: done 512 and total 2048 give 25. With total 0, done 0 gives NaN, which
            // casts to 0. Any other done gives Infinity, which casts to Integer.MAX_VALUE.
            int current = (int) (done * 1.0f / total * 100);
            // 只在百分比增加时刷新通知
            if (progress < current) {
                // This limits posts to one per percentage step instead of one per received chunk.
                progress = current;
                builder.setProgress(100, current, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On error the notification is only removed. There is no retry or message here.
            notificationManager.cancel(notificationId);
        }

        @Override
        public void onComplete(File apk) {
            notificationManager.cancel(notificationId);
            // The install creator is read from the outer factory when the download finishes. The
            // top activity is used because the activity given to create may be gone by then.
            NotificationDownloadFactory.this.updateBuilder.getInstallCreator().create(ActivityUtils.getTopActivity());
        }
    }
}
