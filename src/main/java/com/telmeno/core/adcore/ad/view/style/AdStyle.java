/*
 * Gives each native ad style a numeric id.
 */
package com.telmeno.core.adcore.ad.view.style;

/**
 * 原生广告的展示样式
 */
public interface AdStyle {

    int getStyleId();
}
