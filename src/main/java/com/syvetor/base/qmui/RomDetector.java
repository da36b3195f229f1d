/*
 * Classifies the device's vendor ROM with two kinds of check. Five methods test whether a decoded
 * system property key has a non-empty value. Two methods compare a decoded name against
 * Build.BRAND or Build.MANUFACTURER. Property reads go through reflection on the hidden
 * android.os.SystemProperties class, and any reflection failure counts as the property being
 * absent.
 */
package com.syvetor.base.qmui;

import android.os.Build;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 识别厂商 ROM（QMUI DeviceHelper）：依据 ROM 的系统属性与设备品牌
 */
public class RomDetector {

    public static boolean isSecondPlatformRom() {
        return hasSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isThirdPlatformRom() {
        return hasSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isCustomRom() {
        return hasSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSkinnedRom() {
        return hasSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isVendorRom() {
        return hasSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isOemRom() {
        return isBrand(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isBrandedRom() {
        return isBrand(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static boolean isBrand(String brand) {
        // The match is case-insensitive against either field, so a device whose brand differs from
        // its manufacturer still matches on one of them.
        return Build.BRAND.equalsIgnoreCase(brand) || Build.MANUFACTURER.equalsIgnoreCase(brand);
    }

    private static boolean hasSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // The static get(String) is invoked with a null receiver; an unset property comes back
            // empty, which reads as false.
            return !TextUtils.isEmpty((String) get.invoke(null, key));
        } catch (Exception e) {
            return false;
        }
    }
}
