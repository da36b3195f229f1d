/*
 * A small floating tip holds a key, HTML text and an optional icon, and appears only when a later
 * scheduleShow call names the same key. scheduleShow posts that check 100 ms later on the main
 * thread. On a match the view fills in its text and icon and adds itself to the top activity's
 * content view; otherwise it hides. hide cancels the pending post and removes the view from its
 * parent.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.ImageLoader;

import unnamed.MainThread;

public class AdTipView extends FrameLayout {

    private TextView tipText;
    private ImageView iconView;
    private final Context context;
    private String tipKey;
    private String iconUrl;
    private String tipHtml;
    /**
     * Kept so hide can cancel the delayed show; each scheduleShow replaces it, so only the latest
     * post can be cancelled.
     */
    private Runnable pendingShow;

    public AdTipView(Context context) {
        this(context, null);
    }

    public AdTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.business_common_ad_tip, this);
        bindViews();
        setVisibility(GONE);
    }


    private void bindViews() {
        tipText = findViewById(R.id.tv_tip);
        iconView = findViewById(R.id.iv_icon);
    }

    /**
     * Only stores the values; nothing appears until scheduleShow runs with a matching key.
     */
    public void setTip(String key, String html, String icon) {
        this.tipKey = key;
        this.tipHtml = html;
        this.iconUrl = icon;
    }

    public void scheduleShow(final String key) {
        pendingShow = () -> applyTip(key);
        MainThread.postDelayed(pendingShow, 100);
    }

    private void applyTip(String key) {
        // Hides when the HTML is empty, when the key is empty, or when it differs from the key
        // given to setTip.
        if (TextUtils.isEmpty(tipHtml) || TextUtils.isEmpty(key) || !key.equals(tipKey)) {
            setVisibility(GONE);
        } else {
            tipText.setText(Html.fromHtml(tipHtml));
            if (TextUtils.isEmpty(iconUrl)) {
                iconView.setVisibility(GONE);
            } else {
                ImageLoader.loadWithSize(getContext().getApplicationContext(), iconView, iconUrl, SizeUtils.dp2px(36), SizeUtils.dp2px(36));
                iconView.setVisibility(VISIBLE);
            }
            // Attaching is posted to the root view, so the view is marked visible here but joins
            // the hierarchy on a later main-loop turn; with no top activity it is never attached.
            attachToTopActivity();
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        MainThread.removeCallbacks(pendingShow);
        setVisibility(GONE);
        removeFromParent();
    }

    public void removeFromParent() {
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void attachToTopActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        View rootView = activity.findViewById(android.R.id.content);
        final String tag = this.getClass().getName();
        if (rootView instanceof ViewGroup) {
            rootView.post(() -> addToParent(rootView, tag));
        }
    }

    /**
     * Detaches from any earlier parent before adding, because addView throws if the child already
     * has a parent. It then adds the view at wrap-content size on top of its siblings.
     */
    private void addToParent(View parent, String tag) {
        AdTipView existingView = parent.findViewWithTag(tag);
        if (existingView != null) {
            if (existingView == this) {
                return;
            }
            ((ViewGroup) parent).removeView(existingView);
        }
        setTag(tag);
        removeFromParent();
        ((ViewGroup) parent).addView(this, new LayoutParams(-2, -2));
        bringToFront();
    }
}
