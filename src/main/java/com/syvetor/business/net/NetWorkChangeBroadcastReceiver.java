/*
 * Turns each connectivity broadcast into an EventBus post, a MultiTypeItem of 0 when an active
 * network exists and is available and 1 otherwise, so subscribers hear about connection changes.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.MultiTypeItem;

/**
 * 广播监听网络状态
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network means no connection, so it takes the same branch as an unavailable
        // one.
        if (networkInfo != null && networkInfo.isAvailable()) {
            EventBus.getDefault().post(new MultiTypeItem(0));
        } else {
            EventBus.getDefault().post(new MultiTypeItem(1));
        }
    }
}
