/*
 * A SmartRefreshLayout that builds its own two-level header: a VipgiftTwoLevelHeaderContent
 * holding a full-size background image plus the styled refresh header. The constructors only
 * create the views. Sizing, drag and rebound settings and the state listener are applied in a
 * posted task once the layout has been measured. That listener forwards header offsets and the
 * TwoLevel state to an outside HeaderMovingListener, closes the second floor 1.5 seconds after it
 * opens, and clears the preview flag on finish, release or cancel. previewSecondFloor plays a
 * scripted pull that shows only the preview.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.DensityUtils;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtils;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {

    /**
     * Mirrors the preview flag held by refreshHeader. Change it only through setPreviewSecondFloor
     * so the two stay in step.
     */
    boolean isPreviewSecondFloor;
    VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    private ImageView bgImageView;
    /**
     * Null until setBackgroundUrl is first called, and never null afterwards, because a null URL
     * is stored as an empty string.
     */
    private String lastBackgroundUrl;
    HeaderMovingListener onTwoLevelMultiPurposeListener;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);

        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }


    private void init() {
        initTwoLevelHeight();
    }

    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);

        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);

        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        twoLevelHeaderContent.addView(bgImageView);

        // Deferred until after layout so that measured sizes exist. Until this runs, the two-level
        // header, drag settings and listener are not yet set on the layout.
        post(() -> {


            // The shorter side is used as width and the longer as height, so a landscape
            // measurement is sized as portrait. An unmeasured (zero) height falls back to the
            // display height minus the tab bar height.
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int height = Math.max(getMeasuredWidth(), getMeasuredHeight());
            int screenWidth = Math.min(ScreenUtils2.getDisplayWidth(), ScreenUtils2.getDisplayHeight());
            int screenHeight = Math.max(ScreenUtils2.getDisplayWidth(), ScreenUtils2.getDisplayHeight());
            width = width > 0 ? width : screenWidth;
            height = height > 0 ? height : screenHeight - getResources().getDimensionPixelSize(R.dimen.main_tab_height);

            //按高度比例计算二级头高度
            int bgHeight = height * 132 / 667;

            // The padding set here is read by the header content when it initializes, so it is set
            // before setRefreshHeader on the next lines. For a height of 1334, bgHeight is 1334 *
            // 132 / 667 = 264 px.
            twoLevelHeaderContent.setTopPadding(getPaddingTop());
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, width, bgHeight);
            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRage(1.7f);

            setDragRate(0.8f);
            // Header height leaves out the top padding and is converted to dp because
            // setHeaderHeight takes dp.
            setHeaderHeight(DensityUtils.pxToDp(bgHeight - getPaddingTop()));
            setRefreshHeader(twoLevelHeaderContent);

            long reboundDuration = 500;
            setReboundDuration((int) reboundDuration);

            // This replaces any multi-purpose listener set earlier. A caller's own listener must
            // therefore be set after this task has run, or it is lost.
            setOnMultiPurposeListener(new SimpleMultiPurposeListener() {


                @Override
                public void onHeaderScrolled(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
                    super.onHeaderScrolled(header, isDragging, percent, offset, height, maxDragHeight);
                    // The outside listener is read on each call, so setOnHeaderMovingListener may
                    // be called at any time, before or after this task.
                    if (onTwoLevelMultiPurposeListener != null) {
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                    switch (newState) {
                        case None:
                            break;
                        case PullDownToRefresh:
                            if (!isPreviewSecondFloor && twoLevelHeaderContent.isTwoLevelEnabled()) {
                                RefreshState state = RefreshState.None;
                                RefreshState viceState = RefreshState.ReleaseToRefresh;
                            }
                            break;
                        case ReleaseToTwoLevel:
                            boolean preview = isPreviewSecondFloor;
                            break;
                        case ReleaseToRefresh:
                            if (!isPreviewSecondFloor) {
                                twoLevelHeaderContent.isTwoLevelEnabled();
                            }
                            break;
                        case TwoLevelFinish:
                            // Leaving the second floor always drops the preview, so the next pull
                            // shows the normal animator.
                            setPreviewSecondFloor(false);
                            break;
                        case TwoLevel:
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                RefreshState state = RefreshState.TwoLevelReleased;
                            }
                            // The outside listener is told before the close is scheduled. The
                            // close then runs finishTwoLevel with a zero floor duration.
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevel();
                            }
                            // 1.5秒后关闭二级头
                            postDelayed(() -> closeTwoLevel(), 1500);

                            break;
                        case RefreshReleased:
                            if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                RefreshState state = RefreshState.ReleaseToRefresh;
                            }
                            setPreviewSecondFloor(false);
                            break;
                        case PullDownCanceled:
                            // A cancelled pull ends any preview started by previewSecondFloor.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else if (twoLevelHeaderContent.isTwoLevelEnabled()) {
                                RefreshState state = RefreshState.ReleaseToRefresh;
                            }
                            break;
                    }
                }

                private void closeTwoLevel() {
                    finishTwoLevel();
                }
            });
        });
    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * Updates the layout flag and the header view together. The header shows the preview at once
     * only when it is turned on.
     */
    final void setPreviewSecondFloor(boolean isPreviewSecondFloor) {
        this.isPreviewSecondFloor = isPreviewSecondFloor;
        refreshHeader.setPreviewSecondFloor(isPreviewSecondFloor);
    }

    public void setBackgroundUrl(String url) {
        lastBackgroundUrl = url == null ? "" : url;
        // bgImageView is created during construction, so once a constructor has returned this
        // check always passes.
        if (bgImageView != null) {
            Glide.with(getContext())
                    .load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);
        }
    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isTwoLevelEnabled();
    }

    public void setEnableTwoLevel(boolean enable) {
        if (enable) {
            // Re-enabling reloads the last URL, because disabling only resets the image and keeps
            // lastBackgroundUrl.
            if (lastBackgroundUrl != null) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }
        twoLevelHeaderContent.setEnableTwoLevel(enable);
        refreshHeader.setEnableTwoLevel(enable);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    public void finishTwoLevel() {
        // The layout's floor duration is zero while the header finishes, then set to 1000,
        // whatever its value was before.
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    public void setOnHeaderMovingListener(HeaderMovingListener onTwoLevelMultiPurposeListener) {
        this.onTwoLevelMultiPurposeListener = onTwoLevelMultiPurposeListener;
    }

    public interface HeaderMovingListener {

        void onTwoLevel();

        void onHeaderMoving(int offset);
    }

    /**
     * 仅预览二级头
     */
    public void previewSecondFloor() {
        // Only when the layout is idle and refresh is enabled. The vice state is marked Refreshing
        // first, and the posted runnable gives up if that mark has changed by the time it runs, or
        // if a preview is already on.
        if (mState == RefreshState.None && isEnableRefreshOrLoadMore(mEnableRefresh)) {

            Runnable runnable = () -> {
                if (getRefreshHeader() == null) {
                    return;
                }
                if (mViceState != RefreshState.Refreshing) {
                    return;
                }
                // A running rebound is cancelled so that the two animators do not both drive the
                // spinner.
                if (reboundAnimator != null) {
                    reboundAnimator.cancel();
                }
                if (isPreviewSecondFloor) {
                    return;
                }
                setPreviewSecondFloor(true);
                mLastTouchX = getMeasuredWidth() / 2f;
                mKernel.setState(RefreshState.PullDownToRefresh);
                // The target is 1.8 times the header height plus the status bar height. For
                // example, a height of 200 with a status bar of 60 gives 420, reached from the
                // current spinner over 2 seconds with deceleration.
                reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * 1.8f + StatusBarUtils.getStatusBarHeight(getResources())));
                reboundAnimator.setDuration(2000);
                reboundAnimator.setInterpolator(new DecelerateInterpolator());
                reboundAnimator.addUpdateListener(animation -> {
                    if (mHandler == null || getRefreshHeader() == null || mKernel == null) {
                        return;
                    }
                    // Each frame moves the spinner as if dragged. Frames are skipped once the
                    // handler, header or kernel is missing.
                    mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
                });
                reboundAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // onAnimationEnd also runs after cancel, so the field is cleared either
                        // way. State returns to None, while the preview flag stays set until a
                        // listener event clears it.
                        reboundAnimator = null;
                        if (mHandler == null || getRefreshHeader() == null || mKernel == null) {
                            return;
                        }
                        mKernel.setState(RefreshState.None);
                    }
                });
                reboundAnimator.start();
            };
            setViceState(RefreshState.Refreshing);
            post(runnable);

        }
    }
}
