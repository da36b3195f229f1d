package com.telmeno.core.baiducore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 百度广告源
 */
public class BaiduSource extends AdSource {

    public BaiduSource(String sourceType) {
        super(sourceType);
    }
}
