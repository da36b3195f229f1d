/*
 * Shows a single tip label, white text on translucent black, at the top centre of the topmost
 * activity's content view while a full-screen video plays, and removes it again. The singleton
 * keeps the one current label in tipsView. showTips always clears the previous label before adding
 * a new one, and onVideoComplete detaches the label from whatever parent holds it and forgets it.
 */
package com.telmeno.core.adcore.ad.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 全屏视频播放时, 在页面顶部显示的提示文字
 */
public final class VideoTipsController {

    private static volatile VideoTipsController instance;

    /**
     * The label currently on screen; null when no tip is showing.
     */
    private TextView tipsView;

    private VideoTipsController() {
    }

    public static VideoTipsController getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoTipsController.class) {
                if (instance == null) {
                    instance = new VideoTipsController();
                }
            }
        }
        return instance;
    }

    /** 视频开始播放时显示提示 */
    public void showTips(String tips) {
        // Clearing first means repeated calls never stack labels. An empty tip or a missing
        // activity still removes the old label.
        onVideoComplete();
        Activity activity = ActivityUtils.getTopActivity();
        if (TextUtils.isEmpty(tips) || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText(tips);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0x99000000);
        // Converts 8dp of padding to pixels; at density 3 this is 24 px on each side.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 8);
        view.setPadding(padding, padding, padding, padding);
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        tipsView = view;
    }

    /** 视频播放完或关闭时去掉提示 */
    public void onVideoComplete() {
        if (tipsView != null && tipsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipsView.getParent()).removeView(tipsView);
        }
        // Cleared even when the label had no parent, so a stale reference is never kept.
        tipsView = null;
    }
}
