/*
 * Ad source with no behaviour beyond AdSource; it only passes its source type up.
 */
package com.telmeno.core.kuaishoucore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 快手广告源
 */
public class KuaiShouSource extends AdSource {

    public KuaiShouSource(String sourceType) {
        super(sourceType);
    }
}
