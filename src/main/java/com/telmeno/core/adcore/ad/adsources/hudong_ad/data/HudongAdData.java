/*
 * Interface for an interactive ad's image, label and jump protocol, plus wiring a view's click to
 * it.
 */
package com.telmeno.core.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

/**
 * 互动广告的数据: 图片、文案、跳转协议, 以及点击的处理
 */
public interface HudongAdData {

    /** 点击视图时打开互动页面 */
    void bindClickListener(View clickView);

    String getJumpProtocol2();

    String getImage();

    String getLabel();
}
