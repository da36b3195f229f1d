/*
 * Carries an ad's placement, source, source id, style and type as a serializable value, with
 * Lombok's @Data generating the accessors, equals and hashCode.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class OriginAdInfo implements Serializable {
    private int adPlacement;

    private String adSource;

    private String ad_source_id;

    private int ad_style;

    private String adType;

    @Override
    public String toString() {
        // Joins the fields in declaration order between decoded separator strings, which are
        // decoded again on each call.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPlacement()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getAdSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAd_source_id()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getAd_style() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
