package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

public class SystemBarTint {

    /**
     * The default system bar tint color value.
     */
    public static final int DEFAULT_TINT_COLOR = 0x99000000;

    private static String romType;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Method method = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
                method.setAccessible(true);
                romType = (String) method.invoke(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Throwable t) {
                romType = null;
            }
        }
    }

    private final SystemBarConfig config;
    private boolean statusBarTintEnabled;
    private boolean navBarTintEnabled;
    private View statusBarTintView;
    private View navBarTintView;
    private boolean translucentStatus;
    private boolean translucentNavigation;

    /**
     * Constructor.
     *
     * @param activity The host activity.
     */
    public SystemBarTint(Activity activity) {
        final Window win = activity.getWindow();
        final ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray array = activity.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = array.getBoolean(0, false);
                translucentNavigation = array.getBoolean(1, false);
            } finally {
                array.recycle();
            }

            //判断window是否设置了透明状态栏
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
            //导航栏透明处理，如果有虚拟按键的手机，将在后面会增加View
            final int navBits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & navBits) != 0) {
                translucentNavigation = true;
            }
        }

        //获取状态栏、导航栏和ActionBar的尺寸信息
        config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);

        if (!config.hasNavBar()) {
            //这里判断有没有虚拟按键，如果没有，将清空导航栏透明
            translucentNavigation = false;
        }

        //为状态栏设置一个background
        if (translucentStatus) {
            addStatusBarTintView(activity, decorViewGroup);
        }

        //为导航栏设置一个background
        if (translucentNavigation) {
            addNavBarTintView(activity, decorViewGroup);
        }
    }

    /**
     * Enable tinting of the system status bar.
     *
     * If the platform is running Jelly Bean or earlier, or translucent system
     * UI modes have not been enabled in either the theme or via window flags,
     * then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (translucentStatus) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enable tinting of the system navigation bar.
     *
     * If the platform does not have soft navigation keys, is running Jelly Bean
     * or earlier, or translucent system UI modes have not been enabled in either
     * the theme or via window flags, then this method does nothing.
     *
     * @param enabled True to enable tinting, false to disable it (default).
     */
    public void setNavBarTintEnabled(boolean enabled) {
        navBarTintEnabled = enabled;
        if (translucentNavigation) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Apply the specified color tint to all system UI bars.
     *
     * @param color The color of the background tint.
     */
    public void setTintColor(int color) {
        setStatusBarTintColor(color);
        setNavBarTintColor(color);
    }

    /**
     * Apply the specified drawable or color resource to all system UI bars.
     *
     * @param res The identifier of the resource.
     */
    public void setTintResource(int res) {
        setStatusBarTintResource(res);
        setNavBarTintResource(res);
    }

    /**
     * Apply the specified drawable to all system UI bars.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    public void setTintDrawable(Drawable drawable) {
        setStatusBarTintDrawable(drawable);
        setNavBarTintDrawable(drawable);
    }

    /**
     * Apply the specified alpha to all system UI bars.
     *
     * @param alpha The alpha to use
     */
    public void setTintAlpha(float alpha) {
        setStatusBarTintAlpha(alpha);
        setNavBarTintAlpha(alpha);
    }

    /**
     * Apply the specified color tint to the system status bar.
     *
     * @param color The color of the background tint.
     */
    public void setStatusBarTintColor(int color) {
        if (translucentStatus) {
            statusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system status bar.
     *
     * @param res The identifier of the resource.
     */
    public void setStatusBarTintResource(int res) {
        if (translucentStatus) {
            statusBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system status bar.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    @SuppressWarnings("deprecation")
    public void setStatusBarTintDrawable(Drawable drawable) {
        if (translucentStatus) {
            statusBarTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system status bar.
     *
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setStatusBarTintAlpha(float alpha) {
        if (translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            statusBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Apply the specified color tint to the system navigation bar.
     *
     * @param color The color of the background tint.
     */
    public void setNavBarTintColor(int color) {
        if (translucentNavigation) {
            navBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Apply the specified drawable or color resource to the system navigation bar.
     *
     * @param res The identifier of the resource.
     */
    public void setNavBarTintResource(int res) {
        if (translucentNavigation) {
            navBarTintView.setBackgroundResource(res);
        }
    }

    /**
     * Apply the specified drawable to the system navigation bar.
     *
     * @param drawable The drawable to use as the background, or null to remove it.
     */
    @SuppressWarnings("deprecation")
    public void setNavBarTintDrawable(Drawable drawable) {
        if (translucentNavigation) {
            navBarTintView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Apply the specified alpha to the system navigation bar.
     *
     * @param alpha The alpha to use
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setNavBarTintAlpha(float alpha) {
        if (translucentNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            navBarTintView.setAlpha(alpha);
        }
    }

    /**
     * Get the system bar configuration.
     *
     * @return The system bar configuration for the current device configuration.
     */
    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * Is tinting enabled for the system status bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    /**
     * Is tinting enabled for the system navigation bar?
     *
     * @return True if enabled, False otherwise.
     */
    public boolean isNavBarTintEnabled() {
        return navBarTintEnabled;
    }

    //创建一个位于顶部、高度与状态栏相同的view，默认隐藏
    private void addStatusBarTintView(Context context, ViewGroup container) {
        statusBarTintView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        if (translucentNavigation && !config.isLargeScreen()) {
            params.rightMargin = config.getNavBarWidth();
        }
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        statusBarTintView.setVisibility(View.GONE);
        container.addView(statusBarTintView);
    }

    private void addNavBarTintView(Context context, ViewGroup container) {
        navBarTintView = new View(context);
        FrameLayout.LayoutParams params;
        if (config.isLargeScreen()) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            params = new FrameLayout.LayoutParams(
                    config.getNavBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        navBarTintView.setLayoutParams(params);
        navBarTintView.setBackgroundColor(DEFAULT_TINT_COLOR);
        navBarTintView.setVisibility(View.GONE);
        container.addView(navBarTintView);
    }

    /**
     * Class which describes system bar sizing and other characteristics for the current
     * device configuration.
     */
    public static class SystemBarConfig {

        private static final String STATUS_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String NAV_BAR_WIDTH_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
        private static final String SHOW_NAV_BAR_RES_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

        private final boolean isPortrait;
        private final boolean hasNavBar;
        private final int actionBarHeight;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int navBarHeight;
        private final int navBarWidth;
        private final boolean navBarTranslucent;
        private final boolean statusBarTranslucent;

        private SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean traslucentNavBar) {
            final Resources res = activity.getResources();
            final int currentOrientation = res.getConfiguration().orientation;
            isPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT;

            smallestWidthDp = querySmallestWidthDp(activity);

            // 获取状态栏高度
            statusBarHeight = queryDimension(res, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 获取ActionBar高度
            actionBarHeight = queryActionBarHeight(activity);

            // 获取导航栏高度
            navBarHeight = queryNavBarHeight(activity);

            // 获取导航栏宽度
            navBarWidth = queryNavBarWidth(activity);

            // 获取是否有导航栏
            hasNavBar = (navBarHeight > 0);

            navBarTranslucent = traslucentNavBar;

            statusBarTranslucent = translucentStatusBar;
        }

        /**
         * Should a navigation bar appear at the bottom of the screen in the current
         * device configuration? A navigation bar may appear on the right side of
         * the screen in certain configurations.
         *
         * @return True if navigation should appear at the bottom of the screen, False otherwise.
         */
        public boolean isLargeScreen() {
            return smallestWidthDp >= 600 || isPortrait;
        }

        /**
         * Get the height of the system status bar.
         *
         * @return The height of the status bar (in pixels).
         */
        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        /**
         * Get the height of the action bar.
         *
         * @return The height of the action bar (in pixels).
         */
        public int getActionBarHeight() {
            return actionBarHeight;
        }

        /**
         * Does this device have a system navigation bar?
         *
         * @return True if this device uses soft key navigation, False otherwise.
         */
        public boolean hasNavBar() {
            return hasNavBar;
        }

        /**
         * Get the height of the system navigation bar.
         *
         * @return The height of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarHeight() {
            return navBarHeight;
        }

        /**
         * Get the width of the system navigation bar when it is placed vertically on the screen.
         *
         * @return The width of the navigation bar (in pixels). If the device does not have
         * soft navigation keys, this will always return 0.
         */
        public int getNavBarWidth() {
            return navBarWidth;
        }

        /**
         * Get the layout inset for any system UI that appears at the top of the screen.
         *
         * @param withActionBar True to include the height of the action bar, False otherwise.
         * @return The layout inset (in pixels).
         */
        public int getTopInset(boolean withActionBar) {
            return (statusBarTranslucent ? statusBarHeight : 0) + (withActionBar ? actionBarHeight : 0);
        }

        /**
         * Get the layout inset for any system UI that appears at the bottom of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getBottomInset() {
            return (navBarTranslucent && isLargeScreen()) ? navBarHeight : 0;
        }

        /**
         * Get the layout inset for any system UI that appears at the right of the screen.
         *
         * @return The layout inset (in pixels).
         */
        public int getRightInset() {
            return (navBarTranslucent && !isLargeScreen()) ? navBarWidth : 0;
        }

        //获取ActionBar高度
        private int queryActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        //用来获取导航栏高度，跟状态栏高度意思一样，就是底部同样有一个view，叫做navigation bar
        private int queryNavBarHeight(Context context) {
            int result = 0;

            Resources resources = context.getResources();

            boolean hasNav = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && queryHasNavBar(context);

            if (hasNav) {
                final String key;
                if (isPortrait) {
                    key = NAV_BAR_HEIGHT_RES_NAME;
                } else {
                    key = NAV_BAR_HEIGHT_LANDSCAPE_RES_NAME;
                }
                return queryDimension(resources, key);
            }
            return result;
        }

        //用来获取导航栏宽度
        private int queryNavBarWidth(Context context) {
            int result = 0;
            boolean hasNav = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && queryHasNavBar(context);
            if (hasNav) {
                final String key = NAV_BAR_WIDTH_RES_NAME;
                result = queryDimension(context.getResources(), key);
            }
            return result;
        }

        //判断是否有导航栏：优先读取系统资源并按ROM类型修正，否则根据是否有实体菜单键判断
        private boolean queryHasNavBar(Context context) {
            boolean result = false;
            int resourceId = context.getResources().getIdentifier(SHOW_NAV_BAR_RES_NAME,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId != 0) {
                result = context.getResources().getBoolean(resourceId);
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType)) {
                    result = false;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(romType)) {
                    result = true;
                }

            } else {
                result = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return result;
        }

        //通过资源名获取尺寸
        private int queryDimension(Resources resources, String key) {
            int result = 0;
            int resourceId = resources.getIdentifier(key,
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        //获取屏幕较短一边的dp值
        private float querySmallestWidthDp(Activity activity) {
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            }
            float screenWidth = dm.widthPixels / dm.density;
            float screenHeight = dm.heightPixels / dm.density;
            return Math.min(screenWidth, screenHeight);
        }
    }
}
