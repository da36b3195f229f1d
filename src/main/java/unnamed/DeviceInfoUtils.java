/*
 * Static helpers that read device, network, locale, app-version and screen facts from Android
 * system services. Most of them catch failures and return a fallback value instead of throwing.
 * The screen-size class and the channel are cached in static fields, so the first call fixes their
 * value for the life of the process. getMacAddress relies on getLocalInetAddress to pick the
 * interface whose hardware address it reads. Many of the returned labels, keys and formats come
 * from StringDecoder.decode rather than literals.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceInfoUtils {
    /**
     * Set by setChannel and read by getChannel. It stays null until it is set.
     */
    private static String cachedChannel;
    /**
     * True on API level 19 and above.
     */
    public static final boolean SUPPORTS_KITKAT = Build.VERSION.SDK_INT >= 19;

    private static boolean computeLargeScreen(Context context) {
        // The low four bits of screenLayout hold the size class. A value of 3 or more counts as
        // large: SCREENLAYOUT_SIZE_LARGE is 3 and SCREENLAYOUT_SIZE_XLARGE is 4.
        int screenSize = context.getResources().getConfiguration().screenLayout & 0x0F;
        return screenSize >= 3;
    }

    private static boolean largeScreenCached;
    private static boolean largeScreenValue;

    public static boolean isLargeScreen(Context context) {
        // Computed only on the first call. Later calls return the cached answer whatever context
        // they pass.
        if (largeScreenCached) return largeScreenValue;
        largeScreenCached = true;
        return largeScreenValue = computeLargeScreen(context);
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context, a missing ConnectivityManager or no active network.
        // Only NoSuchFieldError is caught, so any other exception reaches the caller.
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = context
                        .getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo netWorkInfo = connectivityManager.getActiveNetworkInfo();
                    return netWorkInfo != null && netWorkInfo.isConnected();
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getDeviceId2(Context context) {
        TelephonyManager tm = context.getSystemService(TelephonyManager.class);
        // No exception is caught here, so a failure from the telephony service reaches the caller.
        return tm.getDeviceId();
    }

    public static String getAndroidId(Context context) {
        // Returns null for a null context. Otherwise it reads the secure setting named by the
        // decoded key.
        return context != null ? Settings.Secure.getString(
                context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager =
                        context.getSystemService(ConnectivityManager.class);
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // Makes the same checks as isNetworkConnected and also requires the active
                    // network type to be TYPE_WIFI. Here any Exception is caught.
                    return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getSimOperator4(Context context) {
        // The decoded default is returned if the context is null or the lookup throws. Every
        // Throwable is swallowed.
        String opera = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (context != null) {
                opera = (context.getSystemService(TelephonyManager.class)).getSimOperator();
            }
        } catch (Throwable e) {

        }
        return opera;
    }

    public static String getSimCountry(Context context) {
        String country = null;
        try {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {

        }
        // Falls back to the default locale's country, lowercased, when the SIM gives null or an
        // empty string. A null context also ends up here, because its exception is swallowed.
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        return country;
    }

    public static String getLocale(Context context) {
        Locale locale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager tm = context.getSystemService(TelephonyManager.class);
            if (tm != null) {
                country = tm.getSimCountryIso();
                // Only a non-empty SIM country is joined with the locale's language through the
                // decoded format. Both parts are lowercased.
                if (country != null && !country.equals("")) {
                    country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }
        // If the SIM step failed or gave nothing, the default locale's language and country fill
        // the same kind of format.
        if (country == null || country.equals("")) {
            country = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }
        return country == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : country;
    }

    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // With no active network the result is an empty string.
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // For mobile networks the subtype picks one of four decoded labels: LTE, the group
                // of older 2G types, the group of 3G types, or every other subtype.
                int nSubType = networkInfo.getSubtype();

                if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                        || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA
                        || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
                        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B
                        || nSubType == TelephonyManager.NETWORK_TYPE_HSPA || nSubType
                        == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                // Network types other than Wi-Fi and mobile get a decoded label of their own.
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            // On any exception the label chosen so far is returned, which starts as an empty
            // string.
            e.printStackTrace();
        }
        return netType;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Returns an empty string if the package lookup fails. versionName itself may be null.
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // Returns 0 if the lookup fails. This reads the deprecated int versionCode field of
            // PackageInfo.
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics and joins width and height with a decoded separator,
        // for example 1080, the separator, then 1920.
        Display display = (context.getSystemService(WindowManager.class)).getDefaultDisplay();
        display.getMetrics(dm);
        int ms = dm.widthPixels;
        int m = dm.heightPixels;
        return ms + StringDecoder.decode(new byte[]{}, new byte[]{}) + m;
    }

    public static String getPhoneNumber(Context context) {
        if (context != null) {
            // Returns an empty string for a null context. Otherwise it returns whatever
            // getLine1Number gives, which may be null.
            return (context.getSystemService(TelephonyManager.class)).getLine1Number();
        }
        return "";
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        // Uses the resources' display metrics rather than the WindowManager display that
        // getScreenSize reads.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getMacAddress() {
        String macSerial = null;
        try {
            InetAddress address = getLocalInetAddress();
            // The interface is found from the address chosen by getLocalInetAddress. If no address
            // or hardware address is found, the resulting exception is swallowed and null is
            // returned.
            NetworkInterface ne = NetworkInterface.getByInetAddress(address);
            byte[] macBytes = ne.getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < macBytes.length; i++) {

                String temp;
                if (i != 0) {
                    sb.append(':');
                }

                // Each byte is masked to 0..255 and printed in hex, with a leading zero for single
                // digits. For example, bytes 0x0A and 0xFF become "0A:FF" after upper-casing.
                temp = Integer.toHexString(macBytes[i] & 0xFF);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }

                sb.append(temp);
            }

            macSerial = sb.toString().toUpperCase();
        } catch (Exception e) {
        }
        return macSerial;
    }

    public static InetAddress getLocalInetAddress() {

        InetAddress ip = null;

        try {

            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();

            // Walks every interface and every address, keeping the first address that is not
            // loopback and whose host string lacks the decoded marker. The inner break stops at
            // that address and the outer break stops the interface loop.
            while (en_netInterface.hasMoreElements()) {

                NetworkInterface ni = en_netInterface.nextElement();

                Enumeration<InetAddress> en_ip = ni.getInetAddresses();

                while (en_ip.hasMoreElements()) {

                    ip = en_ip.nextElement();

                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;

                    else

                        ip = null;

                }

                if (ip != null) {
                    break;
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }

        // Null when no address qualifies or enumerating the interfaces fails.
        return ip;
    }

    public static String getChannel(Context context) {
        // Returns an empty string, never null, while no channel is set. The context argument is
        // not used.
        if (TextUtils.isEmpty(cachedChannel)){
            return "";
        }
        return cachedChannel;
    }

    public static void setChannel(String channel) {
        // Only the first non-empty channel is kept. Later calls change nothing once the cache
        // holds a value.
        if (TextUtils.isEmpty(cachedChannel)){
            cachedChannel =  channel;
        }
    }
}
