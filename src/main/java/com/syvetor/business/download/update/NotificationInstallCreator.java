/*
 * When a download has finished, asks the user to install it through a notification instead of a
 * dialog, so create always returns null. create registers a RequestInstallReceiver for two
 * broadcast actions before posting the notification, so a quick tap cannot arrive before the
 * receiver exists. The notification's tap and dismiss intents carry those two actions. On the
 * first broadcast the receiver unregisters itself and calls cancel() or proceed(), inherited from
 * InstallCreator. It then removes the notification using the manager and ID that showNotification
 * stored. Each create call replaces installReceiver, so only the latest receiver can be
 * unregistered through that field.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallCreator;

/**
 * 下载完毕请求安装apk
 */
public class NotificationInstallCreator extends InstallCreator {
    private static final String CHANNEL_ID = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String CHANNEL_NAME = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String CONTENT_ACTION = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String DELETE_ACTION = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Set during create and read later by the receiver's onReceive.
     */
    private RequestInstallReceiver installReceiver;
    private NotificationManager notificationManager;
    private int notificationId;

    @Override
    public Dialog create(Activity activity) {
        installReceiver = new RequestInstallReceiver();
        registerReceiver(activity);
        showNotification(activity);
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // The builder's sound, vibration and lights are turned off, as in the download
        // notification. The delete and content intents send the two actions the receiver listens
        // for.
        Notification.Builder builder = new Notification.Builder(context)
                .setDefaults(8)
                .setContentTitle(AppUtils2.getAppName(context, context.getPackageName()))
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
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context)).
                        setAutoCancel(false);
        // On API 26 and above a channel is needed. It is muted because the channel's own sound and
        // vibration apply there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // Platform type 5 adds the ongoing flag so the notification cannot be swiped away. Other
        // platforms get auto-cancel only.
        if (DeviceInfoUtils.getPlatformType() == 5) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Both pending intents use request code 100, but their actions differ, so they are separate
     * PendingIntents. FLAG_CANCEL_CURRENT replaces an earlier one with the same action, so intents
     * held by an older notification stop working. The PushAutoTrackHelper calls get the same code,
     * intent and cancel flag, without FLAG_IMMUTABLE.
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(CONTENT_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTENT_ACTION);
        intentFilter.addAction(DELETE_ACTION);
        // From API 33 a dynamically registered receiver must state whether it is exported.
        // RECEIVER_NOT_EXPORTED still accepts broadcasts sent through this app's own
        // PendingIntents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(installReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(installReceiver, intentFilter);
        }
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(installReceiver);
    }

    /**
     * An inner class, so it can reach installReceiver, notificationManager, notificationId and the
     * inherited cancel and proceed.
     */
    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first makes the receiver fire once. A later tap or dismiss on the same
            // notification reaches no one.
            unregisterReceiver(context);
            // 两个动作相同 (隐藏) 时, 点按通知不当作删除
            if (StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ).equals(intent.getAction()) && !CONTENT_ACTION.equals(intent.getAction())) {
                cancel();
            } else {
                // Any broadcast that the condition above does not treat as a dismissal ends up
                // here.
                proceed();
            }
            // The notification is removed in both branches. An ongoing notification would
            // otherwise stay after the choice.
            notificationManager.cancel(notificationId);
        }
    }
}
