package com.syvetor.business.utils;

import java.util.List;

/**
 * 交给广告 SDK 配置的渠道与设备判断
 */
public class AppUtils2 {

    public static boolean isAllowed() {
        return ChannelUtils.isNotBlockedByChannel(AppDialogHelper.getApplication());
    }

    public static boolean isWhitelistedDevice() {
        return ChannelUtils.isTargetManufacturer();
    }

    public static List<String> getPresetNames() {
        return ChannelUtils.getAllowedList();
    }
}
