/*
 * Works out a numeric channel ID string for the running app and also keeps a separate channel int
 * in the default SharedPreferences. When GlobalFlag is enabled, getChannel reads the value from
 * PropertyStore on every call. Otherwise it caches the value in channelName, trying
 * ApkChannelReader first and then scanApkForChannel, which records a matching zip entry name that
 * getChannel splits. Every path ends with a parse check that swaps non-numeric values for
 * DEFAULT_CHANNEL_ID. setChannelId stores through storeChannelId, and loadChannelId reads it back;
 * getChannel never reads that stored int.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static final String CHANNEL_PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * AppConfig.CHANNEL_ID must be an integer string, because it is parsed when the class loads.
     */
    private static int DEFAULT_CHANNEL_ID = Integer.parseInt(AppConfig.CHANNEL_ID);
    /**
     * Public cache of the last result; while GlobalFlag is off, a non-empty value makes getChannel
     * return at once.
     */
    public static String channelName;

    // APK 中匹配到的渠道条目名
    private static String channelEntryName;

    public static String getChannel(Context ctx) {
        if (GlobalFlag.getEnabled()) {
            channelName = PropertyStore.getInstance().getProperty(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            if (!TextUtils.isEmpty(channelName)) {
                return channelName;
            }
            if(TextUtils.isEmpty(channelName = com.telmeno.core.channel.library.ApkChannelReader.readChannel(ctx))) {
               if (channelEntryName == null) {
                   scanApkForChannel(ctx);
               }
               // An entry name with a separator splits into pieces, and the second piece becomes
               // the channel; an empty entry name gives a single piece, so channelName stays
               // empty.
               String[] temp = channelEntryName == null ? new String[0] : channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

               channelName = "";
               if (temp.length >= 2) {
                   channelName = temp[1];
               }
           }
        }

        // Example: an empty or non-numeric channelName throws here and is replaced by the default,
        // which is also cached for later calls.
        try {
            Integer.parseInt(channelName);
        } catch (Exception e) {
            channelName = String.valueOf(DEFAULT_CHANNEL_ID);
        }

        return channelName;
    }

    /**
     * Synchronized so concurrent callers don't scan at once; every entry is checked and a later
     * prefix match overwrites an earlier one.
     */
    private static synchronized void scanApkForChannel(Context ctx) {
        String path = ctx.getApplicationInfo().sourceDir;
        final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(path);
                Enumeration<?> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry e = (ZipEntry) entries.nextElement();
                    String name = e.getName();
                    // An entry containing this marker ends the loop through the catch below,
                    // keeping any match already recorded.
                    if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    if (name.startsWith(prefix)) {
                        channelEntryName = name;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            // Runs even if opening the zip failed, so getChannel can test for null to decide
            // whether to rescan.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void storeChannelId(Context ctx, int channelId) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(CHANNEL_PREF_KEY, channelId);
        edit.apply();
    }

    private static int loadChannelId(Context ctx) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getInt((CHANNEL_PREF_KEY), DEFAULT_CHANNEL_ID);
    }

    /**
     * -1 means "use the default"; any other value, including 0 or a negative, is stored as is.
     */
    public static void setChannelId(Context ctx, int channelId) {
        if (channelId == -1) {
            storeChannelId(ctx, DEFAULT_CHANNEL_ID);
        } else
            storeChannelId(ctx, channelId);
    }
}
