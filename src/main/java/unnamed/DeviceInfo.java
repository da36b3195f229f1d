/*
 * Static helpers that read device, network, telephony, screen, package and location facts from a
 * Context. Values that are costly or need permission (tablet check, IMEI, Android ID, MAC address,
 * last location, first install time) are kept in static fields declared at the bottom of the
 * class, so a successful read is reused for the rest of the process. Several reads consult the
 * service returned by ServiceLocator, which can block the IMEI read during pre-init, disable the
 * Android ID or, in debug mode, supply a locally stored id instead. User agents are fetched on a
 * background thread by prefetchUserAgent and only read back by their getters, so those getters
 * return null until that task has run. Most failures are caught and turned into an empty string,
 * zero, false or null instead of being thrown.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetIdentifier;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfo {
    /**
     * Evaluated once at class load; API level 19 is the Android 4.4 boundary that isAppOpsAllowed
     * also tests inline.
     */
    public static final boolean isKitKatOrLater = android.os.Build.VERSION.SDK_INT >= 19;

    private static boolean isTabletScreen(Context context) {
        long startTime = System.currentTimeMillis();
        // The low four bits of screenLayout are Configuration.SCREENLAYOUT_SIZE_MASK. A value of 3
        // (large) or 4 (xlarge) counts as a tablet, while 1 (small), 2 (normal) and 0 (undefined)
        // do not.
        boolean tablet = (context.getResources().getConfiguration().screenLayout & 15) >= 3;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tablet;
    }

    /**
     * Memoizes isTabletScreen in tabletChecked and tabletFlag, so a configuration change later in
     * the process is not seen.
     */
    public static boolean isTablet(Context context) {
        long startTime = System.currentTimeMillis();
        if (tabletChecked) {
            boolean cached = tabletFlag;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            // The checked flag is set before the screen is read. If isTabletScreen throws,
            // tabletFlag keeps its default false, and every later call returns that false without
            // retrying.
            tabletChecked = true;
            boolean tablet = tabletFlag = isTabletScreen(context);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return tablet;
        }
    }

    /**
     * Returns false for a null context, when there is no active network, or when any exception is
     * thrown; a network that exists but is still connecting also yields false.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager;
                if ((connectivityManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class)) != null) {
                    NetworkInfo networkInfo;
                    if ((networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isConnected()) {
                        connected = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return connected;
    }

    /**
     * A null imei field means no result has been stored yet. A non-null value, including an empty
     * string, is returned at once without checking permission or the API level again.
     */
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();
        if (imei != null) {
            // Logs only a non-empty cached value; an empty cached value is returned silently.
            if (!TextUtils.isEmpty(imei)) {
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }

            String cached = imei;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            String result = null;
            IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
            // From API 29 on, the IMEI read is skipped entirely. The empty string stored at the
            // end of this branch makes every later call take the cached path.
            if (Build.VERSION.SDK_INT >= 29) {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = "";
            } else if (!service.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(TelephonyManager.class);
                // TelephonyManager.getImei exists from API 26; older releases fall back to
                // getDeviceId.
                result = Build.VERSION.SDK_INT >= 26 ? telephonyManager.getImei() : telephonyManager.getDeviceId();
                if (result == null) {
                    imei = "";
                    AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                }
            } else {
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Stores whatever this pass produced: "" on API 29+, the IMEI or null from
            // TelephonyManager, or null when the checks failed.
            imei = result;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Reads a Settings.Secure string under a key supplied by StringDecoder and keeps it in
     * androidId. The cache is checked before the service's disable switch, so a value already
     * stored is still returned after the switch is turned on.
     */
    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();
        if (androidId != null) {
            String cached = androidId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            String result = null;
            // A null context returns null and leaves the cache empty. Any value Settings returns
            // is cached, null included, which means a null result is fetched again next time.
            if (context != null) {
                result = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                androidId = result;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }
    }

    /**
     * Prefers a locally stored id when the service reports debug mode. Otherwise it returns the
     * same value as getAndroidId and shares its cache field.
     */
    public static String getDeviceId(Context context) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        if (service != null && service.isDebug()) {
            String localId;
            // LocalIdStore is keyed by the service's product id. If it returns an empty id, the
            // method falls through to the Android ID path below.
            if (!TextUtils.isEmpty(localId = LocalIdStore.getOrCreateId(context, service.getPrdId()))) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return localId;
            }
        }

        // Shares androidId with getAndroidId, so whichever method fills the field first serves
        // both.
        if (androidId != null) {
            String cached = androidId;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else if (service.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            String id = getAndroidId(context);
            // Only a non-empty id is written back, so an empty or null id triggers a fresh read on
            // the next call.
            if (!TextUtils.isEmpty(id)) {
                androidId = id;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return id;
        }
    }

    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();
        boolean connected = false;
        if (context != null) {
            try {
                ConnectivityManager connectivityManager;
                if ((connectivityManager = (ConnectivityManager) context.getSystemService(ConnectivityManager.class)) != null) {
                    NetworkInfo networkInfo;
                    if ((networkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
                        // Type 1 is ConnectivityManager.TYPE_WIFI. A connected mobile or ethernet
                        // network, or Wi-Fi that is still connecting, gives false.
                        connected = networkInfo.isConnected() && networkInfo.getType() == 1;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return connected;
    }

    public static String getSimOperator(Context context) {
        long startTime = System.currentTimeMillis();
        // Starts from a StringDecoder default. That default is returned only when the context is
        // null or the TelephonyManager call throws; otherwise the operator string from
        // TelephonyManager replaces it, even if that string is empty.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                operator = ((TelephonyManager) context.getSystemService(TelephonyManager.class)).getSimOperator();
            } catch (Throwable ignored) {
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return operator;
    }

    /**
     * Prefers the SIM's country ISO code and falls back to the default Locale's country,
     * lowercased. A null context throws inside the try, is caught, and leads to the Locale
     * fallback.
     */
    public static String getCountryCode(Context context) {
        long startTime = System.currentTimeMillis();
        TelephonyManager telephonyManager;
        String country = null;

        try {
            country = (telephonyManager = (TelephonyManager) context.getSystemService(TelephonyManager.class)) != null ? telephonyManager.getSimCountryIso() : null;
        } catch (Throwable ignored) {
        }

        // An empty SIM country is treated the same as a missing one, for example on a device
        // without a SIM.
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return country;
    }

    /**
     * Builds one string from a format supplied by StringDecoder, with the lowercased default
     * language and a lowercased country. The country comes from the SIM when one is known and from
     * the Locale otherwise.
     */
    public static String getLanguageCountry(Context context) {
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        TelephonyManager telephonyManager;
        String value = null;

        try {
            // Checks run left to right and stop at the first failure, so the format is applied
            // only when a non-empty SIM country was found. When the SIM country is empty it stays
            // in value, and the check below replaces it.
            if ((telephonyManager = (TelephonyManager) context.getSystemService(TelephonyManager.class)) != null && (value = telephonyManager.getSimCountryIso()) != null && !value.equals("")) {
                value = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), value.toLowerCase());
            }
        } catch (Throwable ignored) {
        }

        // This fallback also runs when the try block threw after value had been set to a SIM
        // country but before it was formatted. In that case value still holds the bare ISO code
        // and is not null or empty, so it is returned unformatted.
        if (value == null || value.equals("")) {
            value = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        String result = value == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Maps the active network to a label supplied by StringDecoder. It returns "" when there is no
     * active network or when anything throws, for example on a null context.
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String type = "";

        try {
            NetworkInfo networkInfo;
            if ((networkInfo = ((ConnectivityManager) context.getSystemService(ConnectivityManager.class)).getActiveNetworkInfo()) == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            }

            // ConnectivityManager type 1 is Wi-Fi and type 0 is mobile. Any other type, such as
            // ethernet, gets the label in the final else.
            if (networkInfo.getType() == 1) {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == 0) {
                switch (networkInfo.getSubtype()) {
                    // Subtypes are TelephonyManager NETWORK_TYPE values. 1 (GPRS) and 2 (EDGE)
                    // share one label, 13 (LTE) has its own, and the listed set from 3 to 17
                    // shares another.
                    case 1:
                    case 2:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 13:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    // Subtypes not listed, for example 0 (unknown), 16 (GSM) or 20 (NR), land
                    // here.
                    default:
                        type = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                type = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ignored) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return type;
    }

    /**
     * Reads this app's own PackageInfo. On any failure it returns ""; if the package declares no
     * versionName, the field itself may be null.
     */
    public static String getVersionName(Context context) {
        long startTime = System.currentTimeMillis();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails. PackageInfo.versionCode is the int form, so values
     * above Integer range are not represented.
     */
    public static int getVersionCode(Context context) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionCode;
    }

    /**
     * DisplayMetrics from the default display follow the current orientation, so width and height
     * swap when the device rotates.
     */
    public static int getScreenWidth(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return width;
    }

    public static int getScreenHeight(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return height;
    }

    public static String getScreenResolution(Context context) {
        long startTime = System.currentTimeMillis();
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Width, then a separator supplied by StringDecoder, then height. For example, a 1080 by
        // 2340 portrait display gives 1080, the separator and 2340, with the two numbers swapped
        // in landscape.
        String resolution = width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return resolution;
    }

    /**
     * Below API 19 the result is always true. From 19 on it checks an app-op by name from
     * StringDecoder for this app's uid and package, and any exception during the lookup gives
     * false.
     */
    public static boolean isAppOpsAllowed(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 19) {
            int mode;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(AppOpsManager.class);
                appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
                mode = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), applicationInfo.uid, applicationInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            // A mode of 0 is AppOpsManager.MODE_ALLOWED; ignored, errored and default modes all
            // count as not allowed.
            boolean allowed = mode == 0;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return allowed;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
    }

    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();
        // The JVM can report a different count between calls, so the value is read fresh each time
        // and not cached.
        int count = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return count;
    }

    /**
     * Not cached. Without the permission named by StringDecoder, it returns a decoded default
     * instead of calling TelephonyManager.
     */
    public static String getSubscriberId(Context context) {
        long startTime = System.currentTimeMillis();
        String subscriberId;
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            subscriberId = ((TelephonyManager) context.getSystemService(TelephonyManager.class)).getSubscriberId();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return subscriberId;
        } else {
            subscriberId = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return subscriberId;
        }
    }

    /**
     * Chooses a source by API level: WifiInfo below 23, a shell command on exactly 23, and the
     * network interfaces on 24 and later.
     */
    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (macAddress != null) {
            String cached = macAddress;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            String address;
            if (Build.VERSION.SDK_INT < 23) {
                address = readMacFromWifi(context);
            } else if (Build.VERSION.SDK_INT < 24) {
                address = readMacFromCommand();
            } else {
                address = readMacFromInterface();
            }

            // Any non-null result is cached, including "" from readMacFromInterface on failure, so
            // an empty answer on API 24+ is kept for the rest of the process. A null from the
            // Wi-Fi or command path is not cached, so those are retried.
            if (address != null) {
                macAddress = address;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return address;
        }
    }

    // Walks the interfaces until the named one is found; running out ends in the catch block.
    private static String readMacFromInterface() {
        long startTime = System.currentTimeMillis();
        String address;
        try {
            // NetworkInterface.getNetworkInterfaces may return null when no interfaces exist. The
            // nextElement call below then throws, and the catch returns "".
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            NetworkInterface networkInterface;
            do {
                networkInterface = interfaces.nextElement();
                // The interface name is matched case-insensitively against a name from
                // StringDecoder; the first match ends the loop.
                if (networkInterface == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1679569561367L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return "";
                }
            } while (!networkInterface.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{})));

            byte[] hardwareAddress;
            // An interface without a hardware address, for example loopback, returns "" rather
            // than null.
            if ((hardwareAddress = networkInterface.getHardwareAddress()) == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return "";
            }

            StringBuilder builder = new StringBuilder();
            for (byte value : hardwareAddress) {
                // Each byte is formatted with a pattern from StringDecoder. Java formats a byte
                // argument as signed, unless the pattern is a hex conversion, which prints the
                // two's-complement byte value.
                builder.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value));
            }

            // Removes the builder's final character after all bytes are appended. A zero-length
            // hardware address leaves the builder empty, and nothing is removed.
            if (!TextUtils.isEmpty(builder)) {
                builder.deleteCharAt(builder.length() - 1);
            }

            address = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return address;
    }

    private static String readMacFromWifi(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return "";
        } else {
            // Uses the application context for WifiManager, so the service is not tied to a
            // shorter-lived context passed in.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WifiManager.class);
            WifiInfo connectionInfo;

            try {
                connectionInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {
                e.printStackTrace();
                connectionInfo = null;
            }

            // Returns null here, not "", so getMacAddress leaves its cache empty and retries on
            // the next call.
            if (connectionInfo == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            } else {
                String address = connectionInfo.getMacAddress();
                if (!TextUtils.isEmpty(address)) {
                    // Locale.ENGLISH keeps the uppercase mapping independent of the device
                    // language, for example the Turkish dotted i.
                    address = address.toUpperCase(Locale.ENGLISH);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return address;
            }
        }
    }

    private static String readMacFromCommand() {
        long startTime = System.currentTimeMillis();
        String address = null;

        try {
            // Runs a command from StringDecoder and takes the first line of its output, trimmed.
            // Only IOException is caught, so other exceptions reach the caller.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader inputReader = new InputStreamReader(process.getInputStream());
            LineNumberReader lineReader = new LineNumberReader(inputReader);
            String line = "";

            // Exits either when a non-null line is read, via the break, or when the stream ends
            // and readLine returns null. Empty output therefore leaves address null.
            while (line != null) {
                if ((line = lineReader.readLine()) != null) {
                    address = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return address;
    }

    public static boolean isAdbEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // A missing Settings.Secure entry falls back to 0, which counts as disabled; any non-zero
        // value counts as enabled.
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    public static boolean isDevelopmentEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // Same rule as isAdbEnabled, but for a different Settings.Secure key from StringDecoder.
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    /**
     * Returns {longitude, latitude} in that order, and caches the first location found for the
     * life of the process, so later movement is not reflected.
     */
    public static double[] getLastLocation(Context context) {
        long startTime = System.currentTimeMillis();
        if (lastLocation != null) {
            double[] cached = lastLocation;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(LocationManager.class);
            Location best = null;

            // Keeps the most accurate last known location among the enabled providers.
            for (String provider : locationManager.getProviders(true)) {
                Location candidate;
                if ((candidate = locationManager.getLastKnownLocation(provider)) != null && (best == null || candidate.getAccuracy() < best.getAccuracy())) {
                    best = candidate;
                }
            }

            // When no enabled provider has a last known fix, null is returned and nothing is
            // cached, so the next call searches the providers again.
            if (best != null) {
                double[] coordinates = lastLocation = new double[]{best.getLongitude(), best.getLatitude()};
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return coordinates;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return null;
            }
        }
    }

    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(LocationManager.class);
        boolean firstEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean secondEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Location counts as enabled if either of the two providers named by StringDecoder is
        // enabled.
        boolean enabled = firstEnabled || secondEnabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return enabled;
    }

    /**
     * Starts a one-time background fetch of two user-agent strings and returns without waiting;
     * results appear in javaUserAgent and webUserAgent only after ThreadPoster has run the task.
     */
    public static void prefetchUserAgent(final Context context) {
        long startTime = System.currentTimeMillis();
        if (userAgentRequested) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            // The task is posted only when both values are still null. If either is already set,
            // userAgentRequested stays false and this check is made again on the next call.
            if (webUserAgent == null && javaUserAgent == null) {
                ThreadPoster.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        long runStartTime = System.currentTimeMillis();

                        try {
                            // The system property key comes from StringDecoder. If that read
                            // throws, the WebView user agent on the next line is not fetched, and
                            // both fields can stay null.
                            DeviceInfo.javaUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            DeviceInfo.webUserAgent = WebSettings.getDefaultUserAgent(context);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        long runElapsed = System.currentTimeMillis() - runStartTime;
                        if (runElapsed > 1679569561366L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });
                // Set after posting, so a second call made while the first is still inside this
                // method could post the task twice.
                userAgentRequested = true;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1679569561367L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        }
    }

    /**
     * Returns whatever the background task stored, or null if prefetchUserAgent has not been
     * called or its task has not finished.
     */
    public static String getJavaUserAgent() {
        long startTime = System.currentTimeMillis();
        String agent = javaUserAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return agent;
    }

    /**
     * Like getJavaUserAgent, this returns null until the background task has stored the WebView
     * default user agent.
     */
    public static String getWebUserAgent() {
        long startTime = System.currentTimeMillis();
        String agent = webUserAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return agent;
    }

    public static boolean isFlagSet() {
        long startTime = System.currentTimeMillis();
        // With true as input, the result is true when the identifier's last character has an odd
        // char code, and false when it is even or when no identifier is available.
        boolean flag = computeFlag(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561367L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return flag;
    }

    // Inverts the given flag when the identifier's last character is even.
    public static boolean computeFlag(boolean flag) {
        long startTime = System.currentTimeMillis();
        // Identifier comes from NetIdentifier for the service's Application. A null Application is
        // treated as an empty identifier.
        Application application = ServiceLocator.getService(IModuleSceneAdService.class).getApplication();
        String identifier;
        if (application == null) {
            identifier = "";
        } else {
            identifier = NetIdentifier.get(application);
        }

        // An empty identifier returns false whatever flag was passed in, not the flag itself.
        if (TextUtils.isEmpty(identifier)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        } else {
            char lastChar = identifier.charAt(identifier.length() - 1);
            // Parity is that of the char code, not of a digit value. '7' is code 55, which is odd,
            // so the flag is kept; '4' is 52 and 'b' is 98, both even, so the flag is inverted;
            // 'a' is 97 and keeps the flag.
            if (lastChar % 2 != 1) {
                flag = !flag;
            }

            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastChar + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return flag;
        }
    }

    /**
     * Value is milliseconds since the epoch from PackageInfo. Only a positive result is served
     * from the cache, so a 0 from a failed lookup leads to another lookup on the next call.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        long installTime = 0L;
        if (firstInstallTime > 0L) {
            long cached = firstInstallTime;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cached;
        } else {
            PackageManager packageManager = context.getPackageManager();

            try {
                installTime = packageManager.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            firstInstallTime = installTime;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561367L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return installTime;
        }
    }

    /**
     * Paired with tabletFlag: tabletFlag is meaningful only once this is true.
     */
    private static boolean tabletChecked = false;
    private static boolean tabletFlag = false;
    /**
     * Null means the IMEI has not been read yet; an empty string means a read was made and
     * produced no usable IMEI.
     */
    private static String imei = null;
    /**
     * Shared by getAndroidId and getDeviceId; null means not yet read.
     */
    private static String androidId;
    /**
     * Holds the first non-null MAC lookup result, which may be an empty string.
     */
    private static String macAddress = null;
    /**
     * Set once the user-agent task has been posted; it is never reset.
     */
    private static boolean userAgentRequested;
    /**
     * Written from the background task in prefetchUserAgent and read by getJavaUserAgent.
     */
    private static String javaUserAgent;
    private static String webUserAgent;
    /**
     * Zero means not yet known; a successful read stores the install time in milliseconds.
     */
    private static long firstInstallTime = 0L;
    /**
     * Two elements, longitude first and then latitude, or null until a location has been found.
     */
    private static double[] lastLocation;


}
