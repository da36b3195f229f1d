/*
 * An ad source subclass that passes its source type string to AdSource unchanged and adds no
 * behaviour.
 */
package com.telmeno.core.csjcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 穿山甲广告源
 */
public class CSJSource extends AdSource {

    public CSJSource(String sourceType) {
        super(sourceType);
    }
}
