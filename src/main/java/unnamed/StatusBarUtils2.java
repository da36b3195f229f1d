/*
 * Sets up an activity's window so its content draws under a transparent or tinted status bar, and
 * reports the status bar's height in pixels. Which window calls are made depends on the API level,
 * with separate branches for 21 and up, 19–20, and below 19. The height lookup tries a reflected
 * resource id field, then a resource identifier lookup, then a fixed dp size, and keeps the first
 * positive result in a static cache shared by every caller. setStatusBarMode delegates to
 * applyStatusBar, which can call setLightStatusIcons on API 23 and up, and
 * setViewHeightToStatusBar uses the cached height to size a view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.syvetor.vipgift.StringDecoder;
import java.lang.reflect.Field;

/**
 * 状态栏相关工具
 */
public class StatusBarUtils2 {
    /**
     * Height in dp used when neither resource path gives a positive pixel size.
     */
    private static final int STATUS_BAR_DP = 36;
    /**
     * Pixel height cache, where 0 or below means unresolved; once it is positive, later calls
     * return it without looking at the Resources they are passed.
     */
    private static int cachedStatusBarHeight;

    /**
     * Converts STATUS_BAR_DP to pixels on every call and does not write the result to the cache
     * itself.
     */
    private static int getFallbackHeight() {
        long start = System.currentTimeMillis();
        int result = DensityUtils.dpToPx((float) STATUS_BAR_DP);
        long end = System.currentTimeMillis();
        if (end - start > 1679569561074L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * Null activity or window does nothing; on API 21+ colour 0 makes the bar fully transparent,
     * while 19–20 only have the translucent flag.
     */
    public static void setTranslucentStatus(Activity activity) {
        long start = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence this order.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679569561074L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * dark=false asks for light-background icons, and on API 21–22 uses black with alpha 0x33 (51
     * of 255) as the bar colour; dark=true keeps the bar transparent everywhere. The null check
     * matters because applyStatusBar dereferences the activity unchecked.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        long start = System.currentTimeMillis();
        if (activity == null) {
            long end = System.currentTimeMillis();
            if (end - start > 1679569561074L) {
                System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        boolean light = !dark;
        applyStatusBar(activity, light, 0x00000000, light ? 0x33000000 : 0x00000000);
        long end = System.currentTimeMillis();
        if (end - start > 1679569561074L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A null res returns the dp fallback without reading or filling the cache.
     */
    public static int getStatusBarHeight(Resources res) {
        long start = System.currentTimeMillis();
        if (res == null) {
            int fallback = getFallbackHeight();
            long end = System.currentTimeMillis();
            if (end - start > 1679569561074L) {
                System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return fallback;
        }

        if (cachedStatusBarHeight <= 0) {
            // 反射读取一个资源 id 字段
            try {
                // Loads a class by decoded name, instantiates it and parses a public field's
                // string value as a resource id; any failure is printed and the next tier runs.
                Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
                Object obj = clazz.newInstance();
                Field field = clazz.getField(StringDecoder.decode(new byte[] {}, new byte[] {}));
                int resourceId = Integer.parseInt(field.get(obj).toString());
                cachedStatusBarHeight = res.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(res);
        }

        // The fallback result is also cached, so once it is positive the resource paths are never
        // retried.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getFallbackHeight();
        }
        int result = cachedStatusBarHeight;
        long end = System.currentTimeMillis();
        if (end - start > 1679569561074L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    private static int getStatusBarHeightFromResources(Resources res) {
        long start = System.currentTimeMillis();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Returns -1 when getIdentifier finds nothing (0), so the caller's check moves on to the
        // fallback.
        int result = (resourceId > 0) ? res.getDimensionPixelSize(resourceId) : -1;
        long end = System.currentTimeMillis();
        if (end - start > 1679569561074L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    public static int getStatusBarHeightIfSupported(Resources res) {
        long start = System.currentTimeMillis();
        // Below API 19 this reports 0 and never consults the cache.
        int result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? getStatusBarHeight(res) : 0;
        long end = System.currentTimeMillis();
        if (end - start > 1679569561074L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * activity must be non-null. On API 23+ transparentColor is used and light icons are added if
     * requested. On 21–22, where light icons are unavailable, compatFallbackColor is used instead.
     * On 19–20 a SystemBarTint view is tinted with compatFallbackColor, and any exception there is
     * swallowed, which leaves just the translucent flag.
     */
    public static void applyStatusBar(Activity activity, boolean lightStatus, int transparentColor, int compatFallbackColor) {
        long start = System.currentTimeMillis();
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(transparentColor);
                if (lightStatus) {
                    // Must run after the setSystemUiVisibility call above, because that call
                    // replaces all flags and would drop the light-status flag.
                    setLightStatusIcons(activity);
                }
            } else {
                window.setStatusBarColor(compatFallbackColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                SystemBarTint tintHelper = new SystemBarTint(activity);
                tintHelper.setStatusBarTintEnabled(true);
                tintHelper.setStatusBarTintColor(compatFallbackColor);
            } catch (Exception ignored) {
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679569561075L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * ORs the flag into the current visibility so the layout flags stay set; this method only adds
     * it, and nothing here clears it.
     */
    public static void setLightStatusIcons(Activity activity) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679569561075L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    // 设置view的高度跟 手机状态栏一样高
    public static void setViewHeightToStatusBar(Context context, View v) {
        // From API 19 on, sets v's height to getStatusBarHeight. A view whose getLayoutParams is
        // null is left as it is, and setLayoutParams is called so the new height is applied.
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            if (params != null) {
                params.height = statusBarHeight;
                v.setLayoutParams(params);
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679569561075L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Below API 19 the status bar is hidden with FLAG_FULLSCREEN; from 19 on it is made
     * translucent. Using the flag as its own mask changes only that bit.
     */
    public static void setWindowTranslucentFlags(Window window) {
        long start = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1679569561075L) {
            System.out.println(end - start + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
