package com.telmeno.core.deviceActivate;

/** Holder of the last activation result (DeviceActivateManager under an obfuscated name). */
public final class b {

    private static final b INSTANCE = new b();

    private b() {
    }

    public static b a() {
        return INSTANCE;
    }

    /** 最近一次激活的结果, 还没有时为 null */
    public DeviceActivateBean d() {
        return DeviceActivateManager.getInstance().getActivateBean();
    }
}
