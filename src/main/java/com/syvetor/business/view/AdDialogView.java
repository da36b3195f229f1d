/*
 * Shows a full-screen dialog over an activity's content view, with a banner ad slot and a close
 * control that can appear only after a countdown. The view is inflated hidden, and setData fills
 * it from a bean: each small setter shows or hides its own view on empty input, starts the
 * background rotation or tag pulse, loads a banner for the bean's position, sets the close rules
 * and then shows the dialog. A Handler counts down once per second and turns closing on at zero.
 * dismiss hides the dialog, resets the banner state and cancels animations and pending ticks. Ad
 * workers are cached per position, and two flags keep duplicate loads from starting.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.AppLog;
import com.syvetor.business.utils.ImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * The Handler below binds to the looper of the thread that builds the view, so building it and
 * every later call that touches views belong on the UI thread.
 */
public class AdDialogView extends FrameLayout {
    /**
     * 按钮点击回调接口
     */
    public interface ButtonClickListener {
        /**
         * Receives the label of the pressed button, so callers tell the main button from the
         * secondary one by text; the close control sends a fixed string instead.
         */
        void onButtonClick(String text);
    }
    
    private static final int DISPLAY_MODE_DEFAULT = 1;
    
    private final Context context;
    private FrameLayout bannerContainer;
    private FrameLayout bgShadow;
    private RelativeLayout dialogLayout;
    private ImageView bgImage;
    private RelativeLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    
    private LinearLayout beanCashLayout;
    private TextView beanCashText;
    private TextView actionButton;
    private TextView tagView;
    private TextView subButton;
    private ImageView titleLogo;
    private TextView countdownView;
    private View closeView;
    /**
     * Set by configureClose and by the countdown reaching zero; tryClose dismisses only while this
     * is true.
     */
    private boolean canClose = false;
    private LinearLayout addBeanLayout;
    private TextView addBeanText;
    private ButtonClickListener clickListener;
    /**
     * Together with loadedPosition, this lets loadBannerAd skip reloading the position already
     * showing; dismiss clears both so the next setData loads again.
     */
    private boolean adLoaded = false;
    private String loadedPosition = "";
    /**
     * True from adWorker.load() until the listener reports loaded, failed, shown or show-failed;
     * while true, every loadBannerAd call returns early, even for another position.
     */
    private boolean adLoading = false;
    /**
     * One worker per position, kept for the life of the view, so a repeated position reuses its
     * worker and only calls load() again.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    private int countdownSeconds = 0;
    private AdDialogBean data;
    /**
     * Message 1 is the countdown tick: each tick decrements, then either reposts itself one second
     * later or, at zero, swaps the countdown for the close control. Example: startCountdown(3)
     * shows 3, later ticks show 2 and 1, and the third tick reaches 0 and enables closing about
     * three seconds in.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    // Clears any other queued tick, so no second chain keeps running once closing
                    // is enabled.
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Built lazily by startRotateAnimation and reused; updateBgAnimation discards it when the
     * rotating background is turned off.
     */
    private RotateAnimation rotateAnimation;
    private final int displayMode = DISPLAY_MODE_DEFAULT;
    /**
     * Created for the first view passed to startPulseAnimation; later calls restart this same
     * animator on that view.
     */
    private ObjectAnimator pulseAnimator;
    
    public AdDialogView(Context context) {
        this(context, null);
    }
    
    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * The layout is inflated into this frame before findViews so the children can be found; the
     * view stays hidden until setData calls show.
     */
    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        findViews();
        bindListeners();
        setVisibility(GONE);
    }
    
    /**
     * 查找并初始化所有视图组件
     */
    private void findViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        bgShadow = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanCashText = findViewById(R.id.tv_bean_and_cash);
        actionButton = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subButton = findViewById(R.id.tv_subbtn);
        titleLogo = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanText = findViewById(R.id.tv_add_bean);
    }
    
    /**
     * 绑定点击事件监听器
     */
    private void bindListeners() {
        // The root handler only records the click, but setting a listener makes the full-screen
        // overlay consume taps so they never reach the views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener sees the dialog already hidden and
                // its countdown stopped.
                dismiss();
                if (clickListener != null) {
                    clickListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Sends the current label, so a caller matching on text must use the same text
                    // it passed in through setData.
                    clickListener.onButtonClick(actionButton.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        subButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onButtonClick(subButton.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
    
    /**
     * 倒计时开始
     */
    private void startCountdown(int seconds) {
        countdownSeconds = seconds;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 显示弹窗
     */
    private void show() {
        setVisibility(VISIBLE);
    }
    
    /**
     * 关闭弹窗
     */
    public void dismiss() {
        adLoaded = false;
        loadedPosition = "";
        setVisibility(GONE);
        cancelAnimations();
        countdownHandler.removeMessages(1);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
    
    /**
     * 尝试关闭弹窗
     * @return 是否能关闭
     */
    public boolean tryClose() {
        if (getVisibility() != VISIBLE) {
            return false;
        } else {
            if (canClose) {
                dismiss();
            }
            return true;
        }
    }
    
    /**
     * 取消所有动画
     */
    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
    }
    
    /**
     * 将弹窗附加到指定Activity
     */
    public void attachTo(Activity activity) {
        View rootView = activity.findViewById(android.R.id.content);
        final String tag = this.getClass().getName();
        if (rootView instanceof ViewGroup) {
            rootView.post(() -> addToParent(rootView, tag));
        }
    }
    
    /**
     * 添加到父容器
     */
    private void addToParent(View parent, String tag) {
        AdDialogView existingView = parent.findViewWithTag(tag);
        if (existingView != null) {
            if (existingView == this) {
                return;
            }
            ((ViewGroup) parent).removeView(existingView);
        }
        setTag(tag);
        ((ViewGroup) parent).addView(this, new LayoutParams(-1, -1));
        bringToFront();
    }
    
    /**
     * 加载广告
     */
    public void loadAd(String position) {
        loadBannerAd(position);
    }
    
    /**
     * 设置弹窗数据
     */
    public void setData(AdDialogBean data, AdDialogView.ButtonClickListener listener) {
        this.data = data;
        this.clickListener = listener;
        setTitleLogo(data.getTitleLogo());
        updateBgAnimation(data.getTitleLogoAnim());
        setTitle(data.getTitle());
        setSubTitle(data.getSubTitle());
        setAddGold(data.getAddGold());
        setBeanAndCash(data.getCurrentGold(), data.getCurrentGoldToMoney());
        setButtonText(data.getBtnTopText());
        setButtonColor(data.getBtnTopColor());
        setTagText(data.getBtnTopTagText());
        setSubButtonText(data.getBtnBottomText());
        loadBannerAd(data.getAdPosition());
        configureClose(data.getCanClose(), data.getDelayCloseSecond());
        show();
    }
    
    /**
     * 设置标题Logo
     */
    private void setTitleLogo(String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.load(context, titleLogo, url);
            titleLogo.setVisibility(VISIBLE);
        } else {
            titleLogo.setVisibility(GONE);
        }
    }
    
    /**
     * Only value 1 turns the rotating background on; any other value cancels, detaches and drops
     * the animation, so the next enable builds a fresh one.
     */
    private void updateBgAnimation(int logoAnim) {
        if (logoAnim != 1) {
            cancelAnimations();
            if (rotateAnimation != null) {
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);
        } else {
            bgImage.setVisibility(VISIBLE);
            startRotateAnimation(bgImage);
        }
    }
    
    /**
     * 设置标题文本
     * @param title
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }
    
    /**
     * 设置副标题文本
     * @param subtitle
     */
    private void setSubTitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }
    
    /**
     * 设置添加的金币数量
     * @param addGold
     */
    private void setAddGold(int addGold) {
        if (addGold > 0) {
            addBeanText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }
    
    /**
     * 设置豆和现金信息
     * @param beanCount 豆数量
     * @param cashFormatted 格式化后的现金
     */
    private void setBeanAndCash(int beanCount, String cashFormatted) {
        if (beanCount > 0) {
            String yuan = cashFormatted + StringDecoder.decode(new byte[]{}, new byte[]{});
            String hint = beanCount + StringDecoder.decode(new byte[]{}, new byte[]{});
            String hui = hint + yuan;
            SpannableString spannableString = new SpannableString(hui);
            // Opaque yellow, given in ARGB.
            ForegroundColorSpan cashSpan = new ForegroundColorSpan(0xFFFFEF00);
            spannableString.setSpan(cashSpan, hui.length() - yuan.length(), hui.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanCashText.setText(spannableString);
            beanCashLayout.setVisibility(VISIBLE);
        } else {
            beanCashLayout.setVisibility(GONE);
        }
    }
    
    /**
     * 设置按钮文本
     * @param text
     */
    private void setButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            actionButton.setText(text);
            actionButton.setVisibility(VISIBLE);
        } else {
            actionButton.setVisibility(GONE);
        }
    }
    
    /**
     * 设置标签文本
     * @param text
     */
    private void setTagText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tagView.setText(text);
            tagView.setVisibility(VISIBLE);
            // The pulse starts only when a tag is shown; pulseAnimator stays bound to the view it
            // was first created for.
            startPulseAnimation(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }
    
    /**
     * 设置按钮颜色
     * @param colorStr 颜色字符串
     */
    private void setButtonColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }
        // A marker substring selects the gradient branch, where the string is split and each piece
        // is parsed as one color stop running left to right.
        if (colorStr.contains(StringDecoder.decode(new byte[]{-86}, new byte[]{}))) {
            // 渐变色
            String[] colorArray = colorStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors = new int[colorArray.length];
            for (int i = 0; i < colorArray.length; i++) {
                colors[i] = Color.parseColor(colorArray[i]);
            }
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            // Only the gradient gets a 21dp corner radius; the solid-color branch replaces the
            // background with a plain square color.
            gradientDrawable.setCornerRadius(SizeUtils.dp2px(21));
            actionButton.setBackground(gradientDrawable);
        } else {
            // 单一颜色
            int color = Color.parseColor(colorStr);
            actionButton.setBackgroundColor(color);
        }
    }
    
    /**
     * 设置副按钮文本
     * @param text
     */
    private void setSubButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            subButton.setText(text);
            subButton.setVisibility(VISIBLE);
        } else {
            subButton.setVisibility(GONE);
        }
    }
    
    /**
     * 配置关闭功能
     * @param canClose 是否可关闭
     * @param delaySeconds 延迟关闭秒数
     */
    private void configureClose(int canClose, int delaySeconds) {
        this.canClose = canClose == 1;
        if (this.canClose && delaySeconds > 0) {
            this.canClose = false;
            startCountdown(delaySeconds);
        }
        if (this.canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }
    
    /**
     * 加载广告
     * @param position 广告位置
     */
    private void loadBannerAd(String position) {
        if (AppSettings.getInstance().isSupported()) {
            return;
        }
        bannerContainer.setVisibility(VISIBLE);
        if (adLoaded && loadedPosition.equals(position)) {
            return;
        }
        if (adLoading) {
            return;
        }
        if (TextUtils.isEmpty(position)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.removeAllViewsInLayout();
        final ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;
        AdWorker adWorker = adWorkers.get(position);
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            // The context is cast to Activity, so this view must be built with an Activity context
            // or the cast throws ClassCastException.
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(position), adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Fetches the worker again from the map instead of capturing it; only then
                    // does it show the ad, mark this position loaded and switch the height back to
                    // wrap-content.
                    if (adWorkers != null && adWorkers.get(position) != null) {
                        adWorkers.get(position).show((Activity) context);
                        adLoaded = true;
                        loadedPosition = position;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        adLoading = false;
                    }
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onAdFailed(String errorMessage) {
                    // A failure clears adLoading so a later call can retry, and adLoaded stays
                    // false.
                    adLoading = false;
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                }
                
                @Override
                public void onAdClicked() {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onAdShowed() {
                    adLoading = false;
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onAdShowFailed() {
                    adLoading = false;
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onAdClosed() {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onSkippedVideo() {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onVideoFinish() {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onStimulateSuccess() {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                
                @Override
                public void onRewardFinish() {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (adWorkers != null) {
                adWorkers.put(position, adWorker);
            }
        }
        // Cached workers reach this line too, so a repeated position reloads through its existing
        // worker.
        adWorker.load();
        adLoading = true;
    }
    
    /**
     * 开始旋转动画
     */
    private void startRotateAnimation(View view) {
        // Relative pivots of 0.5 turn the view once about its own centre every 2 seconds at
        // constant speed, repeating forever. The animation is built and attached once, then
        // restarted only if it has not started or has already ended.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(linearInterpolator);
            rotateAnimation.setDuration(2000L);
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10L);
            view.setAnimation(rotateAnimation);
        }
        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }
    
    /**
     * 开始脉冲动画
     */
    private void startPulseAnimation(View view) {
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator(view);
            pulseAnimator.setRepeatCount(-1);
            pulseAnimator.setStartDelay(100L);
        }
        if (!pulseAnimator.isStarted() || !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }
    
    /**
     * 创建脉冲动画
     */
    private ObjectAnimator createPulseAnimator(View view) {
        // 缩放动画
        Keyframe start = Keyframe.ofFloat(0, 1);
        Keyframe hold = Keyframe.ofFloat(0.3f, 1);
        hold.setInterpolator(new LinearInterpolator());
        Keyframe peak = Keyframe.ofFloat(0.7f, 1.15f);
        peak.setInterpolator(new LinearInterpolator());
        Keyframe end = Keyframe.ofFloat(1, 1);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                start, hold, peak, end);
        
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                start, hold, peak, end);
        
        // 旋转动画
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(1, 0));
        
        view.setPivotX(0f);
        view.setPivotY(SizeUtils.dp2px(20));
        
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate);
        animator.setDuration(1000);
        
        return animator;
    }
}
