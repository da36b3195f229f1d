/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a Lottie
 * animation and a status label. While the user drags, onMoving moves the animation frame by frame
 * with the drag percent. Once the drag passes the full header height, it loads an animation and
 * plays it, and isPlaying records which mode is active, so the switch happens only when the
 * threshold is crossed. onStateChanged sets the label text for the pull, release and refreshing
 * states. onFinish clears the label and reloads the animation, so the next pull starts again in
 * frame-by-frame mode.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * True while the animation plays on its own after the drag passed full height; false while
     * progress follows the finger.
     */
    private boolean isPlaying= false;
    private LottieAnimationView animationView;
    private TextView statusText;
    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CommonSmartRefreshHeaderView(Context context) {
        this(context,null);
    }

    public CommonSmartRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout,this);
        animationView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        statusText = findViewById(R.id.tv_status);
        // Lottie load failures are only printed, so a bad animation leaves the header without
        // animation but still working.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                handleError(result);
            }

            public void handleError(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // percent is the offset over the header height. For example, 0.4 shows the frame at 40%
        // progress, while 1.2 (dragged past the header) switches to playback.
        if (percent < 1) {
            // When leaving playback, the animation is stopped and loaded again, so setting
            // progress by hand starts from a fresh animation.
            if (isPlaying) {
                animationView.cancelAnimation();
               animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isPlaying = false;
            animationView.setProgress(percent);
        } else {
            // The animation is loaded and started only on the first call past the threshold; later
            // calls with percent >= 1 leave the running playback alone.
            if (!isPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            isPlaying = true;
        }

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Undoes what onMoving and onStateChanged set, so a new pull starts with isPlaying false;
        // the base class's return value is passed through unchanged.
        statusText.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isPlaying = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState  oldState, RefreshState  newState) {
        super.onStateChanged(refreshLayout, oldState, newState);

        // Only these three states change the label; any other state keeps the last text until
        // onFinish clears it.
        switch (newState) {
            case PullDownToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                break;
            case ReleaseToRefresh:
                statusText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                break;
            case Refreshing:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }

    }

}
