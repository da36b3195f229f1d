// Stand-in for Baidu mobads SDK (Baidu_MobAds_SDK aar): the media view of a feed ad, drawn as the green placeholder with a progress track.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private boolean showProgress;
    private int progressBarColor;
    private int progressBackgroundColor;
    private int progressHeightInDp;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
    }

    public void setProgressHeightInDp(int heightInDp) {
        progressHeightInDp = heightInDp;
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    /**
     * In this stub render only draws a placeholder with the item's title and an empty progress
     * track; the Baidu view plays the feed ad's video.
     */
    public void render() {
        removeAllViews();
        if (item == null) {
            return;
        }
        AdPlaceholder.fill(this, item.getTitle());
        if (showProgress) {
            int height = AdPlaceholder.dp(getContext(), progressHeightInDp);
            FrameLayout track = new FrameLayout(getContext());
            track.setBackgroundColor(progressBackgroundColor);
            View bar = new View(getContext());
            bar.setBackgroundColor(progressBarColor);
            // Nothing plays in the placeholder, so the played part stays empty.
            track.addView(bar, new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(track, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        }
    }
}
