/*
 * A serializable value for an app to be downloaded from an ad: URL, name, package, and two flags
 * for notification progress and jumping to a market.
 */
package com.telmeno.core.common;

import java.io.Serializable;
import java.util.Objects;

/**
 * 广告里要下载的应用
 */
public class CommonAdDownloadInfo implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String downloadUrl;
    private String appName;
    private String packageName;
    private boolean needNotify;
    private boolean jumpMarket;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** 是否在通知栏显示下载进度 */
    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    /** 是否跳到应用市场下载 */
    public boolean isJumpMarket() {
        return jumpMarket;
    }

    public void setJumpMarket(boolean jumpMarket) {
        this.jumpMarket = jumpMarket;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check lets a subclass instance compare equal to this class on these five
        // fields.
        if (!(o instanceof CommonAdDownloadInfo)) {
            return false;
        }
        CommonAdDownloadInfo other = (CommonAdDownloadInfo) o;
        // All five fields take part. Objects.equals treats two null strings as equal.
        return needNotify == other.needNotify
                && jumpMarket == other.jumpMarket
                && Objects.equals(downloadUrl, other.downloadUrl)
                && Objects.equals(appName, other.appName)
                && Objects.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal objects get equal hashes. Calling a
        // setter after the object is put in a hash collection changes its hash.
        return Objects.hash(downloadUrl, appName, packageName, needNotify, jumpMarket);
    }
}
