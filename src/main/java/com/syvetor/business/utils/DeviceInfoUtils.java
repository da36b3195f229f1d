/*
 * Static helpers that read device, network, locale, screen and clipboard facts from Android system
 * services and return them as strings, ints or booleans. No instance is needed. Three static
 * fields cache the status-bar height, Android ID and IMEI so repeat calls skip the system lookup,
 * and setViewHeightToStatusBar builds on getStatusBarHeight. Many lookups catch their exceptions
 * and fall back to a default such as false, an empty string, null or -1, so callers must check for
 * those values instead of expecting an exception.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.RomDetector;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {

    /**
     * Codes returned by getPlatformType; that method itself only ever yields 1, 2 or 3.
     */
    public static final int PLATFORM_GENERIC = 1;
    public static final int PLATFORM_SECOND  = 2;
    public static final int PLATFORM_THIRD   = 3;
    public static final int PLATFORM_FOURTH  = 4;
    public static final int PLATFORM_FIFTH   = 5;
    public static final int PLATFORM_SIXTH   = 6;

    /**
     * -1 is the "not yet resolved" sentinel; it stays -1 after a failed lookup, so the next call
     * retries.
     */
    private static int cachedStatusBarHeight = -1;
    /**
     * An empty or null value counts as uncached in getAndroidId, so a null result from the system
     * is queried again next time.
     */
    private static String cachedAndroidId = "";
    /**
     * Null until a successful getDeviceId call; it is never cleared.
     */
    private static String cachedImei;

    /**
     * Checks in a fixed order, so a ROM matching both detectors reports PLATFORM_SECOND; any ROM
     * matching neither gets PLATFORM_GENERIC.
     */
    public static int getPlatformType() {
        if (RomDetector.isSecondPlatformRom()) {
            return PLATFORM_SECOND;
        }
        if (RomDetector.isThirdPlatformRom()) {
            return PLATFORM_THIRD;
        }
        return PLATFORM_GENERIC;
    }

    public static int getNavigationBarHeight(Context context) {
        // Resolves the same resource identifier twice: once as an existence test (0 means not
        // found) and once to read its pixel size, so devices without the resource get 0.
        if (context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
            int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    /**
     * Looks up a class and a static two-String method by reflection and calls it with the key and
     * default; any reflective or invocation failure leaves the caller's default in place.
     */
    @SuppressWarnings("rawtypes")
    private static String getSystemProperty(final String propKey, final String defaultValue) {
        String value = defaultValue;
        try {
            Class props = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            value = (String) (props.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(props, propKey, defaultValue));
        } catch (Exception e) {
            // ignore
        }
        return value;
    }

    /**
     * True only when a non-null context yields a connectivity manager whose active network reports
     * connected; a null context, missing manager or no active network all give false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkActive = false;
        if (context != null) {
            try {
                ConnectivityManager mgr = (ConnectivityManager) context.getApplicationContext().getSystemService(ConnectivityManager.class); // 取得连接管理器
                if (mgr != null) {
                    NetworkInfo networkInfo = mgr.getActiveNetworkInfo(); // 取得活动的网络连接信息
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) { // 判断当前网络是否已经连接
                            isNetworkActive = true;
                        }
                    }
                }
            } catch (NoSuchFieldError error) {
                error.printStackTrace();
            }
        }
        return isNetworkActive;
    }

    /**
     * Only consulted below API 29 and while the stored AppSettings flag is absent; otherwise
     * returns "" at once without touching the cache.
     */
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT < 29 && !AppSettings.getInstance().hasStoredFlag()) {
            if (cachedImei != null) {
                return cachedImei;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(TelephonyManager.class);
            if (tm != null) {
                // Without the permission this returns the cache, which at this point is still
                // null, and does not store anything, so a later call after the grant can succeed.
                if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                    return cachedImei;
                }
                cachedImei = tm.getDeviceId();
            }
            return cachedImei;
        }

        return "";
    }

    /**
     * On API 23 and above, requests permissions with request code 0 only when the single checked
     * permission is not yet granted; a null activity is ignored.
     */
    public static void requestPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断安卓版本是否大于6.0
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) { // 单个权限检测
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }
    }

    /**
     * Returns the cached ID when non-empty; otherwise reads it from secure settings. A null
     * context returns null and leaves the cache unchanged.
     */
    public static String getAndroidId(Context context) {
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        } else {
            String ANDROID_ID = null;
            if (context != null) {
                ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedAndroidId = ANDROID_ID;
            }
            return ANDROID_ID;
        }
    }

    /**
     * Builds a lower-cased language-and-country string, preferring the SIM country ISO and falling
     * back to the default locale's country.
     */
    public static String getCountryCode(Context context) {
        Locale def = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(TelephonyManager.class);
            if (tm != null)
                country = tm.getSimCountryIso();
            // Only a non-empty SIM ISO is formatted with the locale language; any exception from
            // the telephony service is swallowed and leaves country as it was.
            if (country != null && !country.equals("")) {
                country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), def.getLanguage().toLowerCase(), country.toLowerCase());
            }
        } catch (Throwable e) {

        }
        // Reached when there is no SIM country or the lookup failed, e.g. locale language "en"
        // with locale country "US" gives both lower-cased.
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), def.getLanguage().toLowerCase(), def.getCountry().toLowerCase());
        }
        return country == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : country;
    }

    /**
     * Returns the SIM country ISO in lower case, or the default locale's country in lower case
     * when that is null, empty or throws.
     */
    public static String getSimCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(TelephonyManager.class);
            // If getSimCountryIso returns null, toLowerCase throws; the catch below absorbs it and
            // the locale fallback takes over.
            if (tm != null)
                country = tm.getSimCountryIso().toLowerCase();
        } catch (Throwable e) {

        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        return country;
    }

    /**
     * Starts from a decoded default; a null context keeps it, and a null TelephonyManager throws
     * before assignment, so the catch also keeps it.
     */
    public static String getSimOperator2(Context context) {
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TelephonyManager.class);
                operator = telephonyManager.getSimOperator();
            }
        } catch (Throwable e) {

        }
        return operator;
    }

    /**
     * Maps the active network to a label: "" when there is no active network, one label for Wi-Fi,
     * one per group of mobile subtypes, and one for any other transport.
     */
    public static String getNetworkType(Context context) {
        String ret = "";
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);

            NetworkInfo info = connectMgr.getActiveNetworkInfo();

            // No active network means offline; the empty string distinguishes that from every
            // labelled case.
            if (info == null) {
                return ret;
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Older mobile standards (CDMA, GPRS, EDGE, iDEN, 1xRTT) share the first label and
                // the UMTS, EVDO and HSPA family share the second.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    // Any subtype not listed above, including newer ones and unknown values, falls
                    // into this label.
                    default:
                        ret = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Connected through something that is neither Wi-Fi nor mobile, such as Ethernet
                // or Bluetooth tethering.
                ret = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 判断wifi是否已连接
     */
    public static boolean isWifiConnected(Context context) {
        // True only when the active network exists, is connected and is of Wi-Fi type; a null
        // context, missing service or exception gives false.
        if (context != null) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
                if (connectivity == null) {
                    return false;
                } else {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取屏幕分辨率的宽高字符串
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Joins width and height with a decoded separator, e.g. 1080 and 2340 produce "1080",
        // separator, "2340".
        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
    }

    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context context) {
        // No null checks: a null context or missing window service throws.
        WindowManager wm = (WindowManager) context.getSystemService(WindowManager.class);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 拷贝
     */
    public static void copyToClipboard(Context context, String str) {
        // No null checks: a null context or missing clipboard service throws.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(ClipboardManager.class);
        cmb.setText(str);
    }

    /**
     * 获取剪切板内容
     */
    public static CharSequence getClipboardText(Context context) {
        // Any exception, including a missing service, is printed and yields null, as does an empty
        // clipboard.
        CharSequence content = null;
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(ClipboardManager.class);
            content = cmb.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns the cached height when known; otherwise resolves an int resource ID by reflection
     * and converts it to pixels. Failure returns -1.
     */
    public static int getStatusBarHeight(Context context) {
        int height = -1;
        if (cachedStatusBarHeight != -1) {
            height = cachedStatusBarHeight;
        } else {
            try {
                // Instantiates the reflected class and reads a public field whose value, parsed as
                // an int, is the dimension resource ID.
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int x = Integer.parseInt(field.get(obj).toString());
                height = context.getResources().getDimensionPixelSize(x);
                // Cached only after the whole chain succeeds, so failures are retried on every
                // call.
                cachedStatusBarHeight = height;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return height;
    }

    /**
     * Sets the view's layout height to the status-bar height on API 19 and above; a view without
     * layout params is left unchanged. A failed lookup passes -1, which layout params read as
     * MATCH_PARENT.
     */
    public static void setViewHeightToStatusBar(Context context, View view) {
        // 设备版本是4.4以上的才有这个
        if (Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // View高度用状态栏的高度
            int statusBarHeight = getStatusBarHeight(context);
            if (layoutParams != null) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Short display name of the default time zone in its standard (non-daylight) form.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * True when any detector matches; evaluation stops at the first match, in the order listed.
     */
    public static boolean isSpecialRom() {
        return RomDetector.isCustomRom()
                || RomDetector.isSkinnedRom()
                || RomDetector.isVendorRom()
                || RomDetector.isThirdPlatformRom()
                || RomDetector.isOemRom()
                || RomDetector.isBrandedRom()
                || RomDetector.isSecondPlatformRom();
    }
}
