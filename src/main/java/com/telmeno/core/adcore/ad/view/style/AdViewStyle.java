/*
 * Lists the views and switches a native-ad style exposes, so code holding only this interface can
 * fill, show, hide or mute the ad; setController is the call that binds an ad, and AdStyleRender
 * is the shown implementation.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.BaseAdController;

/**
 * 原生广告样式的各个视图; setController 把广告数据填进视图并注册点击
 */
public interface AdViewStyle extends AdStyle {

    TextView getTitleView();

    ImageView getIconView();

    TextView getDescriptionView();

    TextView getCtaView();

    View getMediaView();

    ImageView getImageView();

    void setVisibleFlag(boolean visible);

    /** 广告视图的容器 (注册点击的范围) */
    <T extends ViewGroup> T getContainer();

    ImageView getLogoView();

    Context getContext();

    /** 放入广告的外层容器 */
    ViewGroup getRootView();

    void setInteractive(boolean interactive);

    View getCloseView();

    void setMuted(boolean muted);

    void setController(BaseAdController<?> adController);
}
