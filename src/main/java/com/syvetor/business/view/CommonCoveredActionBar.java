/*
 * Turns a JSON config into an overlay action bar that fades in as content scrolls, and reports
 * light or dark mode changes to a ScrollListener. Call setup first to store the title and
 * listener, then bindData, which picks visibility, style, title color and background, and then
 * applyStyle. After that, the host calls onScroll with its scroll offset; the ratio of offset to
 * scrollRange becomes the bar's alpha and drives the mode reports in updateByProgress. refresh
 * reports the mode again from the last stored progress without needing a new scroll.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.base.utils.ScreenUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import unnamed.ViewUtils;

public class CommonCoveredActionBar extends FrameLayout {
    private RelativeLayout contentLayout;
    private ImageView backgroundImage;
    private View statusBarView;
    private TextView titleView;
    private ImageView backButton;
    private android.widget.LinearLayout menuContainer;

    /**
     * Only set by setup. bindData and applyStyle call it whenever the style value is 1 or 2, so
     * setup must come first.
     */
    private ScrollListener listener;

    /**
     * Divisor in onScroll. It stays 200 unless bindData finds a threshold larger than the bar's
     * own height.
     */
    private int scrollRange;
    /**
     * When true, mode reports during scroll go from dark to light as progress grows past 0.6; when
     * false, they go from light to dark.
     */
    private boolean inverseMode;
    /**
     * Last value computed by onScroll, kept so refresh can report the mode again.
     */
    private float scrollProgress;
    /**
     * When false, scrolling changes alpha but sends no mode reports after the one made by
     * applyStyle.
     */
    private boolean scrollFadeEnabled;
    /**
     * Status bar height plus the bar's own dimension, in pixels. It is used both for the
     * background image height and to shorten the fade range.
     */
    private int actionBarTotalHeight;

    public CommonCoveredActionBar(Context context) {
        this(context, null);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCoveredActionBar(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        LayoutInflater.from(context).inflate(R.layout.business_common_covered_actionbar_layout, this);
        // The lookups in initViews need the inflated layout, so inflation has to happen first.
        initViews();
    }

    private void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        backgroundImage = (ImageView) findViewById(R.id.iv_bg);
        statusBarView = findViewById(R.id.view_status_bar);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        menuContainer = (android.widget.LinearLayout) findViewById(R.id.ll_menu_container);

        DeviceInfoUtils.setViewHeightToStatusBar(AppDialogHelper.getApplication(), statusBarView);

        // The bar starts fully transparent and only becomes visible through onScroll.
        setAlpha(0);
        scrollRange = 200;
        // Read once here, so a later change in the status bar height is not reflected.
        actionBarTotalHeight = DeviceInfoUtils.getStatusBarHeight(getContext()) + getResources()
                                                                                   .getDimensionPixelSize(
                                                                                           R.dimen.business_common_actionbar_height);
    }

    public android.widget.LinearLayout getMenuContainer() {
        return menuContainer;
    }

    /**
     * An empty or null title leaves the previous text in place rather than clearing it.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        if (backButton != null) {
            backButton.setOnClickListener(onClickListener);
        }
    }

    public void showBackButton() {
        ViewUtils.show(backButton);
    }

    private void hideBackButton() {
        ViewUtils.hide(backButton);
    }

    private void setContentBackgroundColor(int color) {
        contentLayout.setBackgroundColor(color);
    }

    private void loadBackground(String url) {
        // Sized to cover the status bar as well, so the image runs under it.
        backgroundImage.getLayoutParams().height = actionBarTotalHeight;
        Glide.with(getContext()).load(url).into(backgroundImage);
        backgroundImage.setVisibility(VISIBLE);
    }

    public void setup(String title, ScrollListener listener) {
        setTitle(title);
        this.listener = listener;
    }

    public void bindData(JSONObject json) {
        // Each optInt and optString falls back to its default (0, an empty string, or the given
        // value) when the key is missing.
        int useAdStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int titleColor = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                0);
        int bgColor = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                -1);
        String bgUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int adStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // The threshold comes in dp and is converted to pixels, so it can be compared with
        // actionBarTotalHeight.
        int scrollThreshold = ScreenUtils2.dpToPx((float) json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                0));

        // The fade range is the threshold minus the bar's own height, when that is positive
        if (scrollThreshold - actionBarTotalHeight > 0) {
            scrollRange = scrollThreshold - actionBarTotalHeight;
        }

        // Value 1 hides the host menu and shows a styled bar; value 2 tells the host to use
        // background color 0 and hides the bar; any other value just hides the bar.
        switch (useAdStyle) {
            case 1:
                listener.onMenuVisibilityChanged(GONE);
                setVisibility(VISIBLE);
                applyStyle(adStyle);
                break;
            case 2:
                listener.onBackgroundColorChanged(0);
                setVisibility(GONE);
                break;
            default:
                setVisibility(GONE);
                break;
        }

        setTitle(title);

        if (titleColor != 0) {
            setTitleColor(titleColor);
        }

        // A background URL takes precedence; without one, the solid color is used, which defaults
        // to -1 (opaque white).
        if (TextUtils.isEmpty(bgUrl)) {
            setContentBackgroundColor(bgColor);
        } else {
            loadBackground(bgUrl);
        }
    }


    /**
     * The first report to the listener is !inverseMode, so styles 1 and 2 start light and styles 3
     * and 4 start dark. Only styles 1 and 3 keep changing the mode while scrolling.
     */
    private void applyStyle(int adStyle) {
        boolean lightMode;
        switch (adStyle) {
            case 2:
                lightMode = true;
                inverseMode = false;
                scrollFadeEnabled = false;
                break;
            case 3:
                lightMode = true;
                inverseMode = true;
                scrollFadeEnabled = true;
                break;
            case 4:
                lightMode = false;
                inverseMode = true;
                scrollFadeEnabled = false;
                break;
            default:
                lightMode = false;
                inverseMode = false;
                scrollFadeEnabled = true;
                break;
        }
        listener.onLightModeChanged(!inverseMode);
        // -1 is opaque white, used for light styles; other styles use a dark resource color.
        setTitleColor(lightMode ? -1 : getResources().getColor(R.color.color_222222));
        // The icon is only swapped while the button is shown, so a button shown later keeps its
        // layout icon.
        if (backButton.getVisibility() == VISIBLE) {
            backButton.setImageResource(lightMode ? R.drawable.business_common_action_bar_back : R.drawable.business_common_back_icon);
        }
    }


    public void onScroll(int scrollY) {
        // There is no upper bound here, so the progress and alpha keep growing past 1 on long
        // scrolls. Example: with scrollRange 200, a scroll of 100 gives 0.5.
        scrollProgress = (float) scrollY / scrollRange;
        setAlpha(scrollProgress);
        updateByProgress(scrollProgress);
    }

    private void updateByProgress(float progress) {
        if (scrollFadeEnabled) {
            if (inverseMode) {
                // With inverse on, progress above 0.6 reports light and anything at or below it
                // reports dark. The non-inverse branch below is the mirror of this.
                if (progress > 0.6f) {
                    listener.onLightModeChanged(true);
                } else {
                    listener.onLightModeChanged(false);
                }
            } else {
                if (progress > 0.6f) {
                    listener.onLightModeChanged(false);
                } else {
                    listener.onLightModeChanged(true);
                }
            }
        }
    }


    /**
     * Useful after the host resets its own mode, since it reports the current state again without
     * new scroll input.
     */
    public void refresh() {
        updateByProgress(scrollProgress);
    }

    public interface ScrollListener {
        void onMenuVisibilityChanged(int visibility);

        void onLightModeChanged(boolean isLight);

        void onBackgroundColorChanged(int color);
    }

}
