/*
 * Reads the status bar height and caches it in a static field, then uses it to offset views and to
 * style the status bar across API levels. getStatusBarHeight fills the cache on first need: first
 * from the decor view's visible frame, then from a system dimension resource. The margin, padding
 * and height helpers all read from that cache. The color and transparency methods choose a path by
 * SDK level: on 21 and above they use window flags and setStatusBarColor, and on 19–20 they set
 * FLAG_TRANSLUCENT_STATUS and use SystemBarTint's overlay view. applyTopMarginToContent and
 * removeContentTopMargin are meant to be called as a pair.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏工具类
 */
public class StatusBarUtils3 {
    /**
     * A value of 0 or less means not measured yet; once positive it is never measured again, even
     * if the window or orientation changes.
     */
    private static int statusBarHeight;

    /**
     * Does nothing once the cache is positive. Otherwise it measures, and it may still leave 0 if
     * both ways fail.
     */
    public static void initStatusBarHeight(Activity activity) {
        // 1. 通过DecorView获取状态栏高度
        if (statusBarHeight <= 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            // The visible frame's top equals the status bar height only after the window is laid
            // out; called too early it is 0, which is why the resource lookup follows.
            statusBarHeight = frame.top;
            if (statusBarHeight <= 0) {
                // 2. 通过系统资源获取状态栏高度
                Resources resources = activity.getResources();
                // If no resource matches, getIdentifier returns 0 and getDimensionPixelSize throws
                // Resources.NotFoundException, which is not caught here.
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight <= 0) {
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param isDarkIcon            深色图标，6.0以后才支持
     * @param statusbarBgColor      状态栏背景颜色 6.0以后支持
     * @param statusbarAlphaBgColor 状态栏背景颜色 4.4-6.0支持
     */
    public static void setStatusBarColor(Activity activity, boolean isDarkIcon, int statusbarBgColor, int statusbarAlphaBgColor) {
        Window window = activity.getWindow();
        // On API 21 and up, the translucent flag is cleared and layout is extended under the bar
        // so the window itself can draw the bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only API 23 and up receive statusbarBgColor and the dark-icon flag; API 21–22 get
            // statusbarAlphaBgColor instead.
            if (Build.VERSION.SDK_INT >= 23) {
                //6.0以上
                window.setStatusBarColor(statusbarBgColor);
                if (isDarkIcon) {
                    setLightStatusBar(activity);
                }
            } else {
                //5.0 以上 不支持深色图标；不支持状态栏透明度
                window.setStatusBarColor(statusbarAlphaBgColor);
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            //4.4 原理就是加一个与状态栏高度一样的view，将状态栏“填住”
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SystemBarTint adds a colored view to the decor view; any failure is swallowed,
            // leaving the translucent bar untinted.
            try {
                SystemBarTint tintManager = new SystemBarTint(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(statusbarAlphaBgColor);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 设置深色状态栏图标
     *
     * @param activity
     */
    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {
        // Sets a bit on the current flags instead of replacing them, so flags such as
        // LAYOUT_FULLSCREEN set earlier are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 恢复状态栏白色图标
     *
     * @param activity
     */
    @TargetApi(23)
    public static void clearLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Clears only the light-status-bar bit and keeps every other flag.
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(vis);
        }
    }

    /**
     * 是否是深色状态栏图标
     *
     * @param activity
     */
    @TargetApi(23)
    public static boolean isLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int vis = decorView.getSystemUiVisibility();
            // Returns false on every device below API 23, whatever the bar looks like.
            if ((vis & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
                return true;
            }
        }
        return false;
    }

    /**
     * 沉浸式的适配
     * 4.4 和 5.0以上
     */

    public static void setTransparentStatusBar(Activity activity) {
        // Below API 19 nothing happens.
        if (Build.VERSION.SDK_INT >= 19) {
            //判断 5.0或以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // A transparent color plus LAYOUT_FULLSCREEN lets content draw under the bar, so
                // callers usually pair this with one of the offset helpers below.
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {//4.4版本
                try {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    SystemBarTint systemBarTintManager = new SystemBarTint(activity);
                    // The tint view is hidden, so only the translucent window flag shows.
                    systemBarTintManager.setStatusBarTintEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 向页面顶部添加margin，避免状态栏遮挡页面。
     *
     * @param activity
     */
    public static void applyTopMarginToContent(Activity activity) {
        // Shares the cached height with removeContentTopMargin, so the added and removed amounts
        // are the same.
        int statusBarHeight1 = getStatusBarHeight(activity);
        // 获取页面顶层 view
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) contentView;
            // 顶层可能无 view
            View view = rootView.getChildAt(0);
            if (view != null) {
                // The cast assumes the content container gives its first child
                // FrameLayout.LayoutParams. This call sets the margin outright instead of adding
                // to it, so calling it twice does not double the offset.
                FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                contentLayoutParams.topMargin = statusBarHeight1;
                view.setLayoutParams(contentLayoutParams);
            }
        }
    }

    /**
     * 将view的top margin设为状态栏高度
     *
     * @param activity
     * @param targetView
     */
    public static <T extends ViewGroup.MarginLayoutParams> void setViewTopMargin(Activity activity, View targetView) {
        // Exceptions, such as a view without MarginLayoutParams, are logged and ignored.
        try {
            int statusBarHeight1 = getStatusBarHeight(activity);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) targetView.getLayoutParams();
            // Changes the existing params object in place; no setLayoutParams call follows.
            lp.topMargin = statusBarHeight1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 将view的top padding设为状态栏高度
     *
     * @param activity
     * @param targetView
     */
    public static void setViewTopPadding(Activity activity, View targetView) {
        try {
            int statusBarHeight1 = getStatusBarHeight(activity);
            // Replaces only the top padding with the bar height and keeps the left, right and
            // bottom padding.
            targetView.setPadding(targetView.getPaddingLeft(), statusBarHeight1, targetView.getPaddingRight(), targetView.getPaddingBottom());
            targetView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将view的高度设为状态栏高度
     *
     * @param activity
     * @param targetView
     */
    public static void adjustViewHeight(Activity activity, View targetView) {
        // Same as an offset of 0: the view becomes exactly as tall as the status bar.
        setViewHeightWithOffset(activity, targetView, 0);
    }

    /**
     * 将view的高度设为状态栏高度加上偏移值
     *
     * @param activity
     * @param targetView
     * @param offset     偏移值
     */
    public static void setViewHeightWithOffset(Activity activity, View targetView, int offset) {
        try {
            int statusBarHeight1 = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            // Example: offset 100 with a 72 px bar gives a height of 172 px; a bar height still at
            // 0 gives just the offset.
            layoutParams.height = offset + statusBarHeight1;
            targetView.setLayoutParams(layoutParams);
            targetView.requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从页面顶部删除掉参数statusBarHeight值的 margin，还原到之前的状态。
     * 注意：该方法只针对 applyTopMarginToContent（）的反向操作，若并未调用过 applyTopMarginToContent（）方法则无作用。
     *
     * @param activity
     */
    public static void removeContentTopMargin(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        // 获取页面顶层 view
        View contentView = activity.findViewById(android.R.id.content);
        if (contentView instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) contentView;
            // 顶层可能无 view
            View view = rootView.getChildAt(0);
            if (view != null) {
                FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Subtracts only when the margin is at least the bar height, so it never goes
                // negative. With a 72 px bar, a margin of 72 becomes 0, while a margin of 40 stays
                // unchanged.
                if (contentLayoutParams != null && contentLayoutParams.topMargin >= statusBarHeight) {
                    contentLayoutParams.topMargin -= statusBarHeight;
                    view.setLayoutParams(contentLayoutParams);
                }
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColorCompat(Activity activity, int color) {
        // On API 21 and up this sets the color only; unlike setStatusBarColor it doesn't change
        // window flags, so the color may show only if the window already draws system bar
        // backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            } else {
                try {
                    // On 19–20 the overlay shows only if the window is already translucent,
                    // because SystemBarTint checks that when it is built.
                    SystemBarTint systemBarTintManager = new SystemBarTint(activity);
                    systemBarTintManager.setStatusBarTintEnabled(true);
                    systemBarTintManager.setTintColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
