/*
 * Full-height card, style id 2, whose media area takes three quarters of the root's height.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 占满整个广告容器的样式 (原生广告当开屏用)
 */
public class BannerContainerRender extends AdStyleRender {

    public BannerContainerRender(Context context, ViewGroup container) {
        super(context, container, 2);
    }

    @Override
    protected int getMediaHeight() {
        // A root height of 1200 px gives 900; before layout the height is 0, so dp(320) is used.
        return rootView.getHeight() > 0 ? rootView.getHeight() * 3 / 4 : dp(320);
    }

    @Override
    protected int getContainerHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** 从容器里移走广告视图 */
    public void release() {
        removeFromRoot();
    }
}
