/*
 * A serializable data holder for one ad plan, whose fields are mapped to and from JSON by fastjson
 * through the @JSONField names. It carries identifiers, app and creative details, a download link
 * and package name, a promotion eCPM value, and two nested beans for download info and statistics.
 * equals and hashCode compare the same 17 fields through the getters, so they stay consistent with
 * each other. makeDownLoadLaunch may create the nested download info from the plan's own fields
 * before serializing the whole object, so calling it changes later equals, hashCode and toString
 * results. Each method also measures its own elapsed time against a fixed constant.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.common.CommonAdDownloadInfo;

import java.io.Serializable;

import unnamed.SdkBridge;

/**
 * Has no explicit constructor, so fastjson and callers build it with the implicit no-argument one
 * and then fill fields through setters or reflection. Every field starts at null or zero until
 * set.
 */
public class AdPlanDto implements Serializable {
    //广告计划ID
    @JSONField(name = "planId")
    private String planId;
    //选品ID
    @JSONField(name = "prdId")
    private String prdId;
    //广告类型
    @JSONField(name = "adType")
    private int adType;
    //素材ID
    @JSONField(name = "materialId")
    private String materialId;
    //创意ID
    @JSONField(name = "creativeId")
    private String creativeId;
    //应用名称
    @JSONField(name = "appName")
    private String appName;
    //下载链接
    @JSONField(name = "downloadLink")
    private String downloadLink;
    //应用package
    @JSONField(name = "packageName")
    private String packageName;
    //广告样式
    @JSONField(name = "adStyle")
    private int adStyle;
    //标题
    @JSONField(name = "title")
    private String title;
    //icon地址
    @JSONField(name = "icon")
    private String icon;
    //图片地址
    @JSONField(name = "imageUrl")
    private String imageUrl;

    //备注
    @JSONField(name = "remark")
    private String remark;

    //广告标签
    @JSONField(name = "adTag")
    private String adTag;

    /**
     * Compared with Double.compare in equals and hashed through Double.doubleToLongBits, so NaN
     * equals NaN while 0.0 and -0.0 count as different values.
     */
    @JSONField(name = "")
    private double promotionPrdEcpm;

    /**
     * Stays null until set or until makeDownLoadLaunch builds one. Once it is non-null,
     * makeDownLoadLaunch keeps it as it is and never rebuilds it from the plan's fields.
     */
    @JSONField(name = "commonAdDownloadInfo")
    private CommonAdDownloadInfo commonAdDownloadInfo;

    /**
     * Only stored, compared, hashed and printed here. Its equality and hash come from
     * StatisticsAdBean's own equals and hashCode.
     */
    @JSONField(name = "statisticsAdBean")
    private StatisticsAdBean statisticsAdBean;

    /**
     * Returns true for any AdPlanDto, subclasses included. equals calls it on the other object, so
     * a subclass that overrides it to be stricter can refuse equality with a plain AdPlanDto, and
     * both directions of equals still agree.
     */
    protected boolean canEqual(Object o) {
        // The start time is taken before any work, so the difference computed at the end covers
        // the whole body.
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = o instanceof AdPlanDto;
        // every method prints the elapsed time only if it exceeds this threshold
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks run cheapest first: identity, type, the other side's canEqual, the three primitives,
     * then the twelve strings, then the two nested beans. The first mismatch returns false at
     * once. Every exit path repeats the elapsed-time check before returning.
     */
    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        if (o == this) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof AdPlanDto)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdPlanDto dto = (AdPlanDto) o;
        // The call goes to the argument, not to this object, which is what lets a subclass on
        // either side veto the comparison.
        if (!dto.canEqual(this)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Primitives are compared before any string or object, so most unequal plans are rejected
        // without calling String.equals.
        if (getAdType() != dto.getAdType()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (getAdStyle() != dto.getAdStyle()) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Double.compare returns 0 for two NaN values and non-zero for 0.0 against -0.0. This
        // matches the bit-based hashing, whereas == would give the opposite in both cases.
        if (Double.compare(getPromotionPrdEcpm(), dto.getPromotionPrdEcpm()) != 0) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String planId = getPlanId();
        String otherPlanId = dto.getPlanId();
        // Null-safe comparison: two nulls are equal, exactly one null is unequal, and otherwise
        // String.equals decides. The same pattern repeats for every string field below.
        if (planId == null ? otherPlanId != null : !planId.equals(otherPlanId)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String prdId = getPrdId();
        String otherPrdId = dto.getPrdId();
        if (prdId == null ? otherPrdId != null : !prdId.equals(otherPrdId)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String materialId = getMaterialId();
        String otherMaterialId = dto.getMaterialId();
        if (materialId == null ? otherMaterialId != null : !materialId.equals(otherMaterialId)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String creativeId = getCreativeId();
        String otherCreativeId = dto.getCreativeId();
        if (creativeId == null ? otherCreativeId != null : !creativeId.equals(otherCreativeId)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String appName = getAppName();
        String otherAppName = dto.getAppName();
        if (appName == null ? otherAppName != null : !appName.equals(otherAppName)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String downloadLink = getDownloadLink();
        String otherDownloadLink = dto.getDownloadLink();
        if (downloadLink == null ? otherDownloadLink != null : !downloadLink.equals(otherDownloadLink)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String packageName = getPackageName();
        String otherPackageName = dto.getPackageName();
        if (packageName == null ? otherPackageName != null : !packageName.equals(otherPackageName)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String title = getTitle();
        String otherTitle = dto.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String icon = getIcon();
        String otherIcon = dto.getIcon();
        if (icon == null ? otherIcon != null : !icon.equals(otherIcon)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String imageUrl = getImageUrl();
        String otherImageUrl = dto.getImageUrl();
        if (imageUrl == null ? otherImageUrl != null : !imageUrl.equals(otherImageUrl)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String remark = getRemark();
        String otherRemark = dto.getRemark();
        if (remark == null ? otherRemark != null : !remark.equals(otherRemark)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String adTag = getAdTag();
        String otherAdTag = dto.getAdTag();
        if (adTag == null ? otherAdTag != null : !adTag.equals(otherAdTag)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        CommonAdDownloadInfo commonAdDownloadInfo = getCommonAdDownloadInfo();
        CommonAdDownloadInfo otherCommonAdDownloadInfo = dto.getCommonAdDownloadInfo();
        // Delegates to CommonAdDownloadInfo.equals. Whether two separately built download infos
        // with the same contents match depends entirely on that class.
        if (commonAdDownloadInfo == null ? otherCommonAdDownloadInfo != null
                : !commonAdDownloadInfo.equals(otherCommonAdDownloadInfo)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        StatisticsAdBean otherStatisticsAdBean = dto.getStatisticsAdBean();
        // Last field checked. Like the download info, it relies on the nested bean's equals.
        if (statisticsAdBean == null ? otherStatisticsAdBean != null : !statisticsAdBean.equals(otherStatisticsAdBean)) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1679569561490L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only after all 17 fields have matched.
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Combines the same 17 fields as equals, in a fixed order, by repeatedly multiplying by 59 and
     * adding each field's hash. A null reference adds 43. Int overflow wraps silently, which is
     * acceptable for a hash.
     */
    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Equivalent to starting from 1: (1 * 59 + adType) * 59 + adStyle. For example, adType 1
        // and adStyle 2 give 60 * 59 + 2 = 3542.
        int afterAdStyle = (getAdType() + 59) * 59 + getAdStyle();
        // The eCPM's 64 bits are folded into an int in the next step as bits ^ (bits >>> 32). For
        // 0.0 the bits are 0, so with the values above the running value becomes 3542 * 59 =
        // 208978.
        long doubleToLongBits = Double.doubleToLongBits(getPromotionPrdEcpm());
        String planId = getPlanId();
        // Same value as the literal 43 used for every other null field. It is only referenced for
        // the final field.
        int nullHash = 43;
        // Continuing the example with a null planId gives 208978 * 59 + 43 = 12329745.
        int afterPlanId = (afterAdStyle * 59 + (int) (doubleToLongBits ^ doubleToLongBits >>> 32)) * 59
                + (planId == null ? 43 : planId.hashCode());
        String prdId = getPrdId();
        int afterPrdId = afterPlanId * 59 + (prdId == null ? 43 : prdId.hashCode());
        String materialId = getMaterialId();
        int afterMaterialId = afterPrdId * 59 + (materialId == null ? 43 : materialId.hashCode());
        String creativeId = getCreativeId();
        int afterCreativeId = afterMaterialId * 59 + (creativeId == null ? 43 : creativeId.hashCode());
        String appName = getAppName();
        int afterAppName = afterCreativeId * 59 + (appName == null ? 43 : appName.hashCode());
        String downloadLink = getDownloadLink();
        int afterDownloadLink = afterAppName * 59 + (downloadLink == null ? 43 : downloadLink.hashCode());
        String packageName = getPackageName();
        int afterPackageName = afterDownloadLink * 59 + (packageName == null ? 43 : packageName.hashCode());
        String title = getTitle();
        int afterTitle = afterPackageName * 59 + (title == null ? 43 : title.hashCode());
        String icon = getIcon();
        int afterIcon = afterTitle * 59 + (icon == null ? 43 : icon.hashCode());
        String imageUrl = getImageUrl();
        int afterImageUrl = afterIcon * 59 + (imageUrl == null ? 43 : imageUrl.hashCode());
        String remark = getRemark();
        int afterRemark = afterImageUrl * 59 + (remark == null ? 43 : remark.hashCode());
        String adTag = getAdTag();
        int afterAdTag = afterRemark * 59 + (adTag == null ? 43 : adTag.hashCode());
        CommonAdDownloadInfo commonAdDownloadInfo = getCommonAdDownloadInfo();
        int afterDownloadInfo = afterAdTag * 59 + (commonAdDownloadInfo == null ? 43 : commonAdDownloadInfo.hashCode());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        // Result is the running value after statisticsAdBean. Two plans that are equal field by
        // field hash equal, provided the nested beans' hashCode agrees with their equals.
        int result = afterDownloadInfo * 59 + (statisticsAdBean != null ? statisticsAdBean.hashCode() : nullHash);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Setters store the value without validation, and null is accepted for every reference field.
     * Each field takes part in equals and hashCode, so changing one while the object sits in a
     * HashSet or as a HashMap key leaves it in the wrong bucket.
     */
    public void setAdStyle(int adStyle) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adStyle = adStyle;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdTag(String adTag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adTag = adTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdType(int adType) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adType = adType;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAppName(String appName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.appName = appName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Setting a non-null value here stops makeDownLoadLaunch from building its own info from
     * appName, packageName and downloadLink.
     */
    public void setCommonAdDownloadInfo(CommonAdDownloadInfo commonAdDownloadInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        this.commonAdDownloadInfo = commonAdDownloadInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCreativeId(String creativeId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.creativeId = creativeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Together with packageName, decides effectiveDownload. It is also copied into a newly built
     * download info.
     */
    public void setDownloadLink(String downloadLink) {
        long currentTimeMillis = System.currentTimeMillis();
        this.downloadLink = downloadLink;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIcon(String icon) {
        long currentTimeMillis = System.currentTimeMillis();
        this.icon = icon;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setImageUrl(String imageUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        this.imageUrl = imageUrl;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMaterialId(String materialId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.materialId = materialId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read directly by effectiveDownload and copied into a download info only when
     * makeDownLoadLaunch creates one. Changing it afterwards does not update an info that already
     * exists.
     */
    public void setPackageName(String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageName = packageName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPlanId(String planId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.planId = planId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPrdId(String prdId) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prdId = prdId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any double is stored as given, including NaN and negative values. See the field note for how
     * it compares.
     */
    public void setPromotionPrdEcpm(double promotionPrdEcpm) {
        long currentTimeMillis = System.currentTimeMillis();
        this.promotionPrdEcpm = promotionPrdEcpm;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setRemark(String remark) {
        long currentTimeMillis = System.currentTimeMillis();
        this.remark = remark;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        long currentTimeMillis = System.currentTimeMillis();
        this.statisticsAdBean = statisticsAdBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        this.title = title;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Joins decoded separator strings with each getter's value, in declaration order. Null
        // fields print as "null" through string concatenation. The two nested beans are rendered
        // by their own toString.
        String result = StringDecoder.decode(new byte[]{},
                new byte[]{}) + getPlanId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPrdId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdType()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getMaterialId()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getCreativeId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getAppName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDownloadLink() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdStyle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTitle()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcon()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getImageUrl() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getRemark() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPromotionPrdEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getCommonAdDownloadInfo() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatisticsAdBean()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Getters return the field reference directly. equals, hashCode and toString read through
     * these getters rather than the fields, so a subclass overriding a getter also changes those
     * results.
     */
    public String getPlanId() {
        long currentTimeMillis = System.currentTimeMillis();
        String planId = this.planId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return planId;
    }

    public String getPrdId() {
        long currentTimeMillis = System.currentTimeMillis();
        String prdId = this.prdId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return prdId;
    }

    public int getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        int adType = this.adType;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    public String getMaterialId() {
        long currentTimeMillis = System.currentTimeMillis();
        String materialId = this.materialId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return materialId;
    }

    public String getCreativeId() {
        long currentTimeMillis = System.currentTimeMillis();
        String creativeId = this.creativeId;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return creativeId;
    }

    public String getAppName() {
        long currentTimeMillis = System.currentTimeMillis();
        String appName = this.appName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    public String getDownloadLink() {
        long currentTimeMillis = System.currentTimeMillis();
        String downloadLink = this.downloadLink;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return downloadLink;
    }

    public String getPackageName() {
        long currentTimeMillis = System.currentTimeMillis();
        String packageName = this.packageName;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
    }

    public int getAdStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        int adStyle = this.adStyle;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStyle;
    }

    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.title;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    public String getIcon() {
        long currentTimeMillis = System.currentTimeMillis();
        String icon = this.icon;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    public String getImageUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String imageUrl = this.imageUrl;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    public String getRemark() {
        long currentTimeMillis = System.currentTimeMillis();
        String remark = this.remark;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remark;
    }

    public String getAdTag() {
        long currentTimeMillis = System.currentTimeMillis();
        String adTag = this.adTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    /**
     * Returns the raw stored value. The eCPM is not adjusted or rounded anywhere in this class.
     */
    public double getPromotionPrdEcpm() {
        long currentTimeMillis = System.currentTimeMillis();
        double promotionPrdEcpm = this.promotionPrdEcpm;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return promotionPrdEcpm;
    }

    public CommonAdDownloadInfo getCommonAdDownloadInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        CommonAdDownloadInfo commonAdDownloadInfo = this.commonAdDownloadInfo;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commonAdDownloadInfo;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        long currentTimeMillis = System.currentTimeMillis();
        StatisticsAdBean statisticsAdBean = this.statisticsAdBean;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statisticsAdBean;
    }

    /**
     * Reads the fields directly rather than through the getters. TextUtils.isEmpty is true for
     * null or a zero-length string, so a link of "x" with a package of "" gives false, while a
     * single space counts as present in either field.
     */
    public boolean effectiveDownload() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = !TextUtils.isEmpty(downloadLink) && !TextUtils.isEmpty(packageName);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fills in the download info from this plan if it is missing.
     *
     * @return 广告下载信息
     */
    public String makeDownLoadLaunch() {
        // The download info is built only when none exists. It copies appName, packageName and
        // downloadLink as they are at this moment and turns notification off. An existing info is
        // kept even if it no longer matches the plan's current fields.
        long currentTimeMillis = System.currentTimeMillis();
        if (this.commonAdDownloadInfo == null) {
            this.commonAdDownloadInfo = new CommonAdDownloadInfo();
            commonAdDownloadInfo.setAppName(this.appName);
            commonAdDownloadInfo.setPackageName(this.packageName);
            commonAdDownloadInfo.setNeedNotify(false);
            commonAdDownloadInfo.setDownloadUrl(this.downloadLink);
        }
        // Serializes the whole plan, including the download info that may have just been created,
        // with fastjson. It then passes that JSON with a decoded key to SdkBridge.buildJson and
        // returns the result unchanged. Because this call can assign commonAdDownloadInfo, the
        // plan's hashCode may differ after it runs.
        String result = SdkBridge.buildJson(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(this));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1679569561490L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
