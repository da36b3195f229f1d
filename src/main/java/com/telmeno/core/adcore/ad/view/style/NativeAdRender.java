package com.telmeno.core.adcore.ad.view.style;

/**
 * AdLoader 渲染原生广告时用的样式 (AdLoader.wrapperRender 可换掉或包装它)
 */
public interface NativeAdRender extends AdViewStyle {
}
