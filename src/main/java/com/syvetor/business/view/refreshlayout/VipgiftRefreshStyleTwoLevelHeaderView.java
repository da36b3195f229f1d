/*
 * Draws the header shown inside a two-level SmartRefreshLayout. It inflates one layout that holds
 * an animator group (arrow, progress and status text) and a second-floor preview view, then shows
 * or hides these parts on every refresh state change. Two flags set from outside steer the choice:
 * previewSecondFloor makes the preview replace the animator in the pull states, and enableTwoLevel
 * decides what a release shows. The flags take effect only at the next state change, except that
 * turning preview on also swaps the views at once.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 二级刷新时的刷新样式
 */
public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    private View animatorView;
    private View secondFloorView;
    private View arrowView;
    private View progressView;
    private TextView statusText;
    /**
     * Set through setEnableTwoLevel and read only in the ReleaseToRefresh and ReleaseToTwoLevel
     * branches.
     */
    private boolean enableTwoLevel;
    /**
     * While true, the None, PullDownToRefresh, ReleaseToRefresh and ReleaseToTwoLevel states show
     * the second-floor preview in place of the animator group.
     */
    private boolean previewSecondFloor;


    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The child views are looked up here once, and onStateChanged and setPreviewSecondFloor
        // dereference them directly, so the inflated layout must contain all five ids.
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hidden at the start of every change, and only the preview branches below show it again.
        // Loading, Refreshing, RefreshReleased and all other states therefore always end with it
        // hidden.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            case None:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    animatorView.setVisibility(GONE);
                }
                break;
            case PullDownToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToRefresh:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With two-level on, the arrow replaces the progress view during release. With
                    // it off, release looks the same as a normal pull.
                    if (enableTwoLevel) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            // Loading ignores both flags and shows only the spinning progress.
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            case ReleaseToTwoLevel:
                if (previewSecondFloor) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With two-level off, nothing is changed here except showing the animator, so
                    // the arrow, progress and text left by the previous state stay as they were.
                    if (enableTwoLevel) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));

                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            // States such as TwoLevel and TwoLevelFinish keep the current views, apart from the
            // preview hidden above.
            default:
                break;
        }
    }

    public void setEnableTwoLevel(boolean enable) {
        enableTwoLevel = enable;
    }

    /**
     * Turning preview on swaps the views immediately. Turning it off changes nothing on screen
     * until the next state change, which hides the preview at its start.
     */
    public void setPreviewSecondFloor(boolean preview) {
        if (preview) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);

        }
        previewSecondFloor = preview;
    }
}
