/*
 * Serializable record of one app download: its name, package, URL, last update time and source
 * AdPlanDto. Equality and hashing depend only on downloadUrl. Two beans with the same URL
 * therefore count as the same download in sets or maps, whatever their other fields hold.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.text.TextUtils;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import java.io.Serializable;

public class MustangDownloadBean implements Serializable {
    private String appName;
    private String packageName;
    private String downloadUrl;
    /**
     * The four-argument constructor leaves this field at 0 until setLastUpdateTime is called.
     */
    private long lastUpdateTime;
    private AdPlanDto adPlanDto;

    public void setAdPlanDto(AdPlanDto adPlanDto) {
        this.adPlanDto = adPlanDto;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    /**
     * 默认不去设置最后更新时间
     * @param url
     * @param appName
     * @param packageName
     * @param adPlanDto
     */
    public MustangDownloadBean(String url, String appName, String packageName, AdPlanDto adPlanDto) {
        this.appName = appName;
        this.packageName = packageName;
        this.downloadUrl = url;
        this.adPlanDto = adPlanDto;
    }

    public MustangDownloadBean() {
    }


    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public AdPlanDto getAdPlanDto() {
        return adPlanDto;
    }

    @Override
    public boolean equals(Object obj) {
        // For example, beans whose URLs are both "a" are equal even when their app names differ.
        // Two beans with null URLs are also equal, because TextUtils.equals treats two nulls as
        // equal.
        if(obj instanceof MustangDownloadBean){
            return TextUtils.equals(this.downloadUrl, ((MustangDownloadBean) obj).downloadUrl);
        }else{
            // For any object that is not a MustangDownloadBean, this falls back to identity
            // comparison.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // When the URL is set, the hash comes from it, which matches equals. With no URL, the
        // identity hash is used instead.
        return this.downloadUrl != null ? this.downloadUrl.hashCode() : super.hashCode();
    }
}
