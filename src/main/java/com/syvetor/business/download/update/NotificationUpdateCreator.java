/*
 * Tells the user about a new version through a notification instead of a dialog, so create always
 * returns null. create registers a RequestUpdateReceiver for two actions, then posts a
 * notification whose tap and dismiss intents carry them. On the first broadcast the receiver
 * unregisters itself, calls the inherited cancel() or proceed(), and removes the notification.
 * This notification differs from the download and install ones: it is built with
 * NotificationCompat, has auto-cancel on, does not mute its channel, and takes its channel ID and
 * name from the app name string.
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

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateCreator;
import unnamed.UpdateInfo;

/**
 * 新版本提示
 */
public class NotificationUpdateCreator extends UpdateCreator {
    private static final String CONTENT_ACTION = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    private static final String DELETE_ACTION = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Replaced on each create call. unregisterReceiver always removes the receiver this field
     * holds at that time.
     */
    private RequestUpdateReceiver receiver;
    /**
     * notificationManager and notificationId are stored by showNotification and used by the
     * receiver to remove the notification.
     */
    NotificationManager notificationManager;
    int notificationId;
    private UpdateInfo task;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        showNotification(activity);
        task = this.task;
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
        // This builder constructor takes no channel. The channel is set below on API 26 and above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{},
                        new byte[]{}))
                .setDeleteIntent(createDeleteIntent(context))
                .setContentIntent(createContentIntent(context));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID and the visible channel name are the same app name string. Creating a
            // channel whose ID already exists does not change the existing channel's importance.
            String channelId = context.getString(R.string.app_name);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH));
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // A random ID, so this notification does not replace another one from this app. Math.abs
        // leaves Integer.MIN_VALUE negative, which notify accepts.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Both pending intents use request code 100 and are told apart by their action.
     * FLAG_CANCEL_CURRENT replaces an earlier intent with the same action, and FLAG_IMMUTABLE is
     * required when targeting API 31 and above.
     */
    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(CONTENT_ACTION);

        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTENT_ACTION);
        intentFilter.addAction(DELETE_ACTION);
        // From API 33 the receiver must state whether it is exported. Not exported still receives
        // this app's own PendingIntent broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first makes the receiver fire once, so a second action from the same
            // notification is ignored.
            unregisterReceiver(context);
            // Only an action equal to the decoded string calls cancel(). Every other action calls
            // proceed().
            if (StringDecoder.decode(new byte[]{},
                    new byte[]{}).equals(intent.getAction())) {
                cancel();
            } else {
                proceed();
            }
            // Removes the notification whichever branch ran. Cancelling an ID that is already
            // dismissed has no effect.
            notificationManager.cancel(notificationId);
        }
    }
}
