/*
 * Keeps one shared state holder for shrinking the splash view into a corner window: attach stores
 * the ad and views, setReady gates the animation, and showClickEye scales the given view from full
 * size down to 30% around its bottom-right corner over 300 ms, reporting progress and then
 * flagging it as showing. release clears the flags and references, so showClickEye does nothing
 * again until setReady(true) is called.
 */
package com.telmeno.core.adcore.ad.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏的 "点睛": 开屏结束时把开屏视图缩成页面角落的小窗
 */
public final class SplashClickEyeManager {

    private static final long ANIMATION_MS = 300;
    private static final float SMALL_SCALE = 0.3f;

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;
    /**
     * showClickEye returns at once while this is false; release resets it.
     */
    private boolean ready;
    private boolean showing;

    /**
     * 缩小动画的进度和结束
     */
    public interface ClickEyeCallback {
        void onProgress(int progress);

        void onShowReady();
    }

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void attach(CSJSplashAd ad, View view, View decor) {
        splashAd = ad;
        splashView = view;
        decorView = decor;
    }

    /** 平台通知小窗可以显示了 */
    public void setReady(boolean isReady) {
        ready = isReady;
    }

    public boolean isClickEyeShowing() {
        return showing;
    }

    /** 把开屏视图缩小到容器右下角, 结束后通知显示小窗 */
    public void showClickEye(final View view, final ViewGroup container, final ClickEyeCallback callback) {
        if (view == null || container == null || !ready) {
            return;
        }
        // A pivot at the view's width and height is its bottom-right corner, so the shrink keeps
        // that corner fixed; before layout both are 0, which pivots on the top-left instead.
        view.setPivotX(view.getWidth());
        view.setPivotY(view.getHeight());
        ValueAnimator animator = ValueAnimator.ofFloat(1f, SMALL_SCALE);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (callback != null) {
                // Maps scale 1.0..0.3 onto 0..100: at scale 0.65, (1 - 0.65) / 0.7 * 100 = 50.
                callback.onProgress((int) ((1f - scale) / (1f - SMALL_SCALE) * 100));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showing = true;
                if (callback != null) {
                    callback.onShowReady();
                }
            }
        });
        animator.start();
    }

    /** 小窗关闭或不再需要时释放 */
    public void release() {
        showing = false;
        ready = false;
        splashAd = null;
        splashView = null;
        decorView = null;
    }
}
