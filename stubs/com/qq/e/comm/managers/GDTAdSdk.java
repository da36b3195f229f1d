// Stand-in for Tencent GDT SDK (com.qq.e.union:union): the SDK manager that gives the buyer id for server-side bidding.
package com.qq.e.comm.managers;

import android.app.Application;

import com.qq.e.comm.util.StandInAd;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class GDTAdSdk {

    private static final GDTAdSdk MANAGER = new GDTAdSdk();

    public static GDTAdSdk getGDTAdManger() {
        return MANAGER;
    }

    // The buyer id names this app (package) and the request's extra parameters.
    public String getBuyerId(Map<String, Object> params) {
        Application app = StandInAd.application();
        String packageName = app == null ? "" : app.getPackageName();
        Map<String, Object> sorted = params == null ? new TreeMap<String, Object>() : new TreeMap<>(params);
        return UUID.nameUUIDFromBytes((packageName + "|" + sorted).getBytes()).toString().replace("-", "");
    }
}
