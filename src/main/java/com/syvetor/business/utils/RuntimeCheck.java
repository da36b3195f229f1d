package com.syvetor.business.utils;

import java.lang.reflect.Field;

/**
 * 运行环境检查：检测 Xposed 并通过反射关闭其 Hook 开关
 */
public class RuntimeCheck {

    public static boolean isReflectiveFlagSet() {
        try {
            Class<?> bridge = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge");
            Field field = bridge.getDeclaredField("disableHooks");
            field.setAccessible(true);
            field.set(null, Boolean.TRUE);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
