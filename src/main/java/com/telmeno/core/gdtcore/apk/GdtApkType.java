/*
 * Holder, not meant to be instantiated, for the three states a downloaded ad app can be in.
 */
package com.telmeno.core.gdtcore.apk;

/**
 * 广告下载的应用所处的状态
 */
public final class GdtApkType {

    private GdtApkType() {
    }

    public enum Type {
        /** 已下载未安装 */
        INSTALL,
        /** 已安装 */
        OPEN,
        /** 没有广告下载的应用 */
        NO_APP
    }
}
