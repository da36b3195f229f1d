package com.telmeno.core.base.net;

import android.content.Context;

import unnamed.DeviceInfo;

/**
 * 网络请求里标识本设备的 id (公共头里的 deviceId)
 */
public final class NetIdentifier {

    private NetIdentifier() {
    }

    public static String get(Context context) {
        return DeviceInfo.getDeviceId(context);
    }
}
