package com.telmeno.core.adcore.installReminder.data;

import android.content.pm.PackageInfo;

import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * 广告推广应用的下载记录, 下载完成后提醒安装
 */
public class InstallAppData {

    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String adType;
    private String filePath;
    private String packageName;
    private String installState;

    public String getAdPlacement() {
        return adPlacement;
    }

    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
    }

    public String getAdResourceId() {
        return adResourceId;
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** 由下载好的安装包读出包名 */
    public String getPackageName() {
        if (packageName == null && filePath != null && AdCoreManager.getContext() != null) {
            PackageInfo info = AdCoreManager.getContext().getPackageManager().getPackageArchiveInfo(filePath, 0);
            if (info != null) {
                packageName = info.packageName;
            }
        }
        return packageName;
    }

    public String getInstallState() {
        return installState;
    }

    public void setInstallState(String installState) {
        this.installState = installState;
    }

    @Override
    public String toString() {
        return "InstallAppData{placement=" + adPlacement + ", resource=" + adResourceId + ", source=" + adSource
                + ", type=" + adType + ", file=" + filePath + ", package=" + packageName + ", state=" + installState + "}";
    }
}
