package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送服务
 */
public interface IPushService extends IProvider {
    void setToken(String token);

    void enable(Context context);

    void disablePush();

    void registerPush();

    String getToken();

    void preInitApplication(Application application);

    void initApplication(Application application);

    void detachActivity(Activity activity);

    void attachActivity(Activity activity);

    void showNotification(Context context, int id, PendingIntent contentIntent, String title, String ticker,
                          String url, String notificationTag, int notificationId, String channelId,
                          String channelName);

    void handlePush(String pushData);

    String getPushInfo();

    void syncPushInfo();
}
