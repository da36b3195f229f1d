/*
 * Full-screen dialog base that plays an enter animation on each start and an exit animation before
 * really closing. Subclasses supply the layout and an init hook. onCreate installs the layout,
 * makes the content frame fill the window, and treats a click on that frame outside its children
 * as a cancel. dismiss(), cancel() and background clicks all go through dismissWithAnimation. Its
 * exit animation ends by posting callDismiss, which holds the only call to super.dismiss() here.
 */
package com.syvetor.business.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.appcompat.app.AppCompatDialog;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.AnimationHelper2;

public abstract class AnimationDialog extends AppCompatDialog {

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    protected ViewGroup mDialogView;
    protected boolean mOnCancelable = true;
    protected boolean mCanceledOnTouchOutside = true;

    public AnimationDialog(Context context) {
        this(context, R.style.common_animation_dialog);
    }

    public AnimationDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both animations come from overridable methods called inside this constructor. An
        // override therefore runs before the subclass's own fields are initialised and must not
        // depend on them.
        mAnimIn = getInAnimation();
        mAnimOut = getOutAnimation();
        initAnimListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResource());
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            mDialogView = (ViewGroup) getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            mDialogView.setPadding(0, 0, 0, 0);
            // Children are made clickable so taps on them are consumed there. Only taps on the
            // bare content frame reach the listener below and count as outside touches.
            for (int i = 0; i < mDialogView.getChildCount(); i++) {
                mDialogView.getChildAt(i).setClickable(true);
            }
            mDialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnCancelable && mCanceledOnTouchOutside) {
                        if (isShowing()) {
                            cancel();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }
            });
        }
        // super.onCreate runs after the content is set up above. setCanceledOnTouchOutside then
        // pushes the stored flag into the dialog, keeping the field and the platform setting in
        // step.
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling routes into the overridden dismiss, so a cancel also plays the exit
                // animation.
                dismiss();
            }
        });
        init();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        mCanceledOnTouchOutside = cancel;
    }

    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        mOnCancelable = cancel;
        if (!mOnCancelable) {
            mCanceledOnTouchOutside = false;
        }
    }

    /**
     * 显示动画
     */
     protected AnimationSet getInAnimation() {
        return AnimationHelper2.createZoomIn(getContext());
    }

    /**
     * 定制退出动画
     */
     protected AnimationSet getOutAnimation() {
        return AnimationHelper2.createZoomOut(getContext());
    }

    private void initAnimListener() {
        if (mAnimOut != null) {
            mAnimOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the real dismiss until after the animation callback returns,
                    // rather than removing the window from inside it.
                    mDialogView.post(new Runnable() {

                        @Override
                        public void run() {
                            callDismiss();
                        }
                    });
                }
            });
        }
    }

    protected void callDismiss(){
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation();
    }

    @Override
    public void dismiss() {
        dismissWithAnimation();
    }

    private void startWithAnimation() {
        if (mDialogView != null) {
            if (mAnimIn != null) {
                mDialogView.startAnimation(mAnimIn);
            }
        }
    }

    /**
     * Skips the exit animation and closes at once.
     */
    public void dismissNoAnimation() {
        callDismiss();
    }

    /**
     * Before onCreate has run, mDialogView is null, and without an exit animation there is nothing
     * to wait for; in both cases the dialog closes at once.
     */
    private void dismissWithAnimation() {
        if (mDialogView != null) {
            if (mAnimOut != null) {
                mDialogView.startAnimation(mAnimOut);
            } else {
                callDismiss();
            }
        }  else {
            callDismiss();
            return;
        }
    }


    /**
     * getLayoutResource gives the layout passed to setContentView in onCreate. init runs last in
     * onCreate, after the view and listeners exist.
     */
    protected abstract int getLayoutResource();
    protected abstract void init();

}
