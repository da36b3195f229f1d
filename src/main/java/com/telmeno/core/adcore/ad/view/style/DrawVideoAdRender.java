/*
 * Full-height card, style id 3, with a taller media area and setters to recolor the action button
 * after construction.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

/**
 * 竖版视频信息流 (draw) 样式: 视频占满容器, 按钮颜色可配置
 */
public class DrawVideoAdRender extends AdStyleRender {

    public DrawVideoAdRender(Context context, ViewGroup container) {
        super(context, container, 3);
    }

    @Override
    protected int getMediaHeight() {
        // A root height of 1500 px gives a 1200 px media area; an unmeasured root falls back to
        // dp(480).
        return rootView.getHeight() > 0 ? rootView.getHeight() * 4 / 5 : dp(480);
    }

    @Override
    protected int getContainerHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** 按钮背景: 一个颜色为纯色, 多个为渐变 */
    public void setButtonColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            ctaView.setBackgroundColor(colors[0]);
        } else {
            // Two or more colors become a left-to-right gradient that replaces the solid button
            // color.
            ctaView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
    }

    public void setButtonTextColor(int color) {
        ctaView.setTextColor(color);
    }
}
