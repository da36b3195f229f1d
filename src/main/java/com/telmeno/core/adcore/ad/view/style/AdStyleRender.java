/*
 * Builds a fixed native-ad card inside a given root view and fills it from a BaseAdController. The
 * constructor creates every view, clears the root and adds the card, asking the overridable
 * getMediaHeight and getContainerHeight for sizes. setController then writes the controller's
 * texts, puts either its own ad view or a Glide-loaded image into the media area, loads the icon
 * and runs the onBind hook. Unless setInteractive(false) was called first, it then hands the card
 * to the controller's showAd. The close label removes the card and tells the controller's
 * listener. Subclasses change sizes through the two height hooks and add views through onBind or
 * their constructor.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telmeno.core.adcore.core.IAdListener;

import unnamed.BaseAdController;

/**
 * 原生广告的基本渲染: 在给定的容器里排出图片 (或平台的视频视图)、图标、标题、描述和按钮,
 * 绑定广告后由广告的控制器注册曝光和点击
 */
public abstract class AdStyleRender implements NativeAdRender {

    protected static final int TEXT_COLOR = 0xFF212121;
    protected static final int BACKGROUND_COLOR = 0xFFF5F5F5;
    protected static final int BUTTON_COLOR = 0xFF1E88E5;

    protected final Context context;
    protected final ViewGroup rootView;
    /**
     * Outer card: the content column sits at the bottom layer, and the logo, AD label and close
     * label are layered over it at its corners.
     */
    protected final FrameLayout adContainer;
    protected final LinearLayout contentLayout;
    protected final FrameLayout mediaLayout;
    protected final ImageView imageView;
    protected final ImageView iconView;
    protected final ImageView logoView;
    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final TextView ctaView;
    protected final TextView closeView;

    private final int styleId;
    /**
     * The view currently showing the ad media: the controller's own view when it has one,
     * otherwise imageView; null until setController binds an ad.
     */
    private View mediaView;
    /**
     * Read inside setController, so it must be set before binding to take effect; a later change
     * neither undoes nor repeats showAd.
     */
    private boolean interactive = true;
    /**
     * Kept so the close label can reach the listener of the ad bound last.
     */
    private BaseAdController<?> controller;

    /**
     * Subclass overrides of the height hooks run from here, before the subclass's own fields are
     * assigned, so they may only use context, rootView and dp.
     */
    protected AdStyleRender(Context context, ViewGroup rootView, int styleId) {
        this.context = context;
        this.rootView = rootView;
        this.styleId = styleId;

        adContainer = new FrameLayout(context);
        adContainer.setBackgroundColor(BACKGROUND_COLOR);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // dp(8) is reused for the column padding and the gaps in the info row below.
        int padding = dp(8);
        contentLayout.setPadding(padding, padding, padding, padding);
        adContainer.addView(contentLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mediaLayout = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.LTGRAY);
        mediaLayout.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getMediaHeight is asked once here; a later change in root size does not resize the media
        // area.
        contentLayout.addView(mediaLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getMediaHeight()));

        LinearLayout infoRow = new LinearLayout(context);
        infoRow.setOrientation(LinearLayout.HORIZONTAL);
        infoRow.setGravity(Gravity.CENTER_VERTICAL);
        infoRow.setPadding(0, padding, 0, 0);
        iconView = new ImageView(context);
        infoRow.addView(iconView, new LinearLayout.LayoutParams(dp(36), dp(36)));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(padding, 0, padding, 0);
        titleView = newText(15);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setMaxLines(2);
        descriptionView = newText(13);
        descriptionView.setMaxLines(2);
        texts.addView(titleView);
        texts.addView(descriptionView);
        // Width 0 with weight 1 lets the text column take whatever space the icon and button
        // leave.
        infoRow.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ctaView = newText(14);
        ctaView.setTextColor(Color.WHITE);
        ctaView.setBackgroundColor(BUTTON_COLOR);
        ctaView.setGravity(Gravity.CENTER);
        ctaView.setPadding(dp(12), dp(6), dp(12), dp(6));
        infoRow.addView(ctaView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(infoRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        logoView = new ImageView(context);
        adContainer.addView(logoView, new FrameLayout.LayoutParams(dp(24), dp(12), Gravity.BOTTOM | Gravity.START));
        TextView adLabel = newText(10);
        adLabel.setText("AD");
        adLabel.setBackgroundColor(0x66000000);
        adLabel.setTextColor(Color.WHITE);
        adLabel.setPadding(dp(3), 0, dp(3), 0);
        adContainer.addView(adLabel, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        closeView = newText(12);
        closeView.setText("Close");
        closeView.setBackgroundColor(0xFFBDBDBD);
        closeView.setPadding(dp(6), dp(2), dp(6), dp(2));
        closeView.setOnClickListener(v -> close());
        adContainer.addView(closeView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // Clears whatever the root held before, such as an earlier card, so the root shows only
        // this one.
        rootView.removeAllViews();
        rootView.addView(adContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getContainerHeight()));
    }

    /** 图片区的高度 */
    protected int getMediaHeight() {
        return dp(160);
    }

    /** 广告视图在外层容器里的高度 */
    protected int getContainerHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** 子类在广告数据填入后补充自己的内容 */
    protected void onBind(BaseAdController<?> adController) {
    }

    @Override
    public void setController(BaseAdController<?> adController) {
        controller = adController;
        if (adController == null) {
            return;
        }
        // Registers this render on the controller before the views are filled.
        adController.setStyle(this);
        titleView.setText(adController.getTitle());
        descriptionView.setText(adController.getDescription());
        String button = adController.getButtonText();
        // Empty or null button text falls back to "Open".
        ctaView.setText(TextUtils.isEmpty(button) ? "Open" : button);
        View adView = adController.getAdView();
        if (adView != null) {
            // A view can have only one parent, so it is detached from any earlier one; addView
            // would throw otherwise.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            mediaLayout.addView(adView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The image placeholder is hidden so the controller's view is the only media shown.
            imageView.setVisibility(View.GONE);
            mediaView = adView;
        } else {
            loadImage(imageView, adController.getImageUrl());
            mediaView = imageView;
        }
        loadImage(iconView, adController.getIconUrl());
        // onBind runs after all standard fields are filled, so subclasses can read them or add to
        // them.
        onBind(adController);
        if (interactive) {
            adController.showAd(adContainer, adContainer);
        }
    }

    private void close() {
        // The card is taken off screen first; onAdClosed is sent only when an ad has been bound
        // and its controller has a listener.
        removeFromRoot();
        IAdListener listener = controller != null ? controller.getListener() : null;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /** 从外层容器移走广告视图 (连同包装它的容器, 如广点通的 NativeAdContainer) */
    protected void removeFromRoot() {
        // If the card was wrapped by another view placed in the root, that wrapper is removed;
        // instanceof also rules out a null parent. The second remove then does nothing unless the
        // card is still a direct child of the root.
        if (adContainer.getParent() instanceof View && adContainer.getParent() != rootView) {
            rootView.removeView((View) adContainer.getParent());
        }
        rootView.removeView(adContainer);
    }

    private void loadImage(ImageView target, String url) {
        // Null or empty URLs are skipped, leaving whatever the target already shows; Glide gets
        // the application context, so the load is not tied to an Activity's lifecycle.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context.getApplicationContext()).load(url).into(target);
        }
    }

    protected TextView newText(int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return textView;
    }

    protected int dp(int value) {
        // Converts dp to pixels with rounding: at density 2.75, dp(8) = (int)(22 + 0.5) = 22.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getCtaView() {
        return ctaView;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public int getStyleId() {
        return styleId;
    }

    @Override
    public void setVisibleFlag(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden card takes no space.
        adContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewGroup> T getContainer() {
        // The caller chooses T; the object is always the FrameLayout card, so asking for a type it
        // isn't fails with ClassCastException where the result is assigned.
        return (T) adContainer;
    }

    @Override
    public ImageView getLogoView() {
        return logoView;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    @Override
    public View getCloseView() {
        return closeView;
    }

    @Override
    public void setMuted(boolean muted) {
        // 视频视图由平台的控制器提供, 声音也由它控制
    }
}
