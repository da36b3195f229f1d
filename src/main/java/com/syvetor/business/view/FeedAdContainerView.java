package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 盖在H5/游戏页面上的信息流广告容器：每个广告位的 bannerContainer 作为子View，按页面给的坐标摆放
 */
public class FeedAdContainerView extends FrameLayout {

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加入广告容器，宽度为 width（<=0 时铺满），先不显示，等 showBanner 给出位置
     */
    public void attachBanner(int width, ViewGroup bannerContainer) {
        if (bannerContainer == null) {
            return;
        }
        LayoutParams params = new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        ViewParent parent = bannerContainer.getParent();
        if (parent == this) {
            bannerContainer.setLayoutParams(params);
        } else {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(bannerContainer);
            }
            addView(bannerContainer, params);
        }
        bannerContainer.setVisibility(INVISIBLE);
    }

    /**
     * 把广告容器显示在窗口坐标 (x, y) 处
     */
    public void showBanner(ViewGroup bannerContainer, int x, int y, boolean isFeed, boolean closeShowReport) {
        if (bannerContainer == null) {
            return;
        }
        if (bannerContainer.getParent() != this) {
            attachBanner(0, bannerContainer);
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        LayoutParams params = (LayoutParams) bannerContainer.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = x - location[0];
        params.topMargin = y - location[1];
        bannerContainer.setLayoutParams(params);
        bannerContainer.setVisibility(VISIBLE);
        bannerContainer.bringToFront();
    }

    public void hideBanner(ViewGroup bannerContainer, boolean isFeed) {
        if (bannerContainer == null) {
            return;
        }
        bannerContainer.setVisibility(GONE);
    }
}
