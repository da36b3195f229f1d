/*
 * Resolves the app's distribution channel string and caches it in the static channel field.
 * getChannel first returns a cached non-empty value, then asks ApkChannelReader, and only if that
 * gives an empty value falls back to readChannelFromApk. readChannelFromApk scans the installed
 * APK and stores the matching entry name in apkEntryName. getChannel then takes the second
 * separator-delimited part of that name and keeps it only if Integer.parseInt accepts it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Null means the APK has not been scanned yet. After a scan it holds the matching entry name,
     * or "" when none matched, so later calls skip the scan.
     */
    private static String apkEntryName;
    private static final String channelEntryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Public cache. An empty result does not count as cached, so each call after an empty result
     * repeats the ApkChannelReader lookup.
     */
    public static String channel;

    public static String getChannel(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String str = channel;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            // Elapsed time since entry is printed only when it exceeds the constant threshold. The
            // result was already taken, so this check never changes the return value.
            if (currentTimeMillis2 > 1679569561684L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        channel = com.telmeno.core.channel.library.ApkChannelReader.readChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // readChannelFromApk leaves apkEntryName non-null on every path, so the split below
            // always has a string to work on.
            if (apkEntryName == null) {
                readChannelFromApk(context);
            }
            // The channel is the second part of the matching APK entry name and must be numeric
            String[] split = apkEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // A name that splits into three parts yields the second part. A name with no separator
            // yields one part, and the channel stays "".
            if (split.length >= 2) {
                channel = split[1];
            }
            try {
                // parseInt rejects text, the empty string and values outside int range such as
                // "99999999999", and each of these resets the channel to "". A leading sign such
                // as "-7" is accepted.
                Integer.parseInt(channel);
            } catch (Exception unused) {
                channel = "";
            }
        }
        String str2 = channel;
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1679569561684L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str2;
    }

    // Looks for an entry with a known prefix inside the installed APK
    private static synchronized void readChannelFromApk(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // sourceDir is the file path of the installed base APK.
        String str = context.getApplicationInfo().sourceDir;
        String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(str);
            Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = ((ZipEntry) entries.nextElement()).getName();
                // Every matching entry overwrites the field, so with several matches the last one
                // in the zip's entry order wins.
                if (name.startsWith(str2)) {
                    apkEntryName = name;
                }
            }
            try {
                zipFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Setting "" marks the scan as done, so getChannel neither rescans nor splits null.
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            if (apkEntryName == null) {
                apkEntryName = "";
            }
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (apkEntryName == null) {
                apkEntryName = "";
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1679569561684L) {
                PrintStream printStream = System.out;
                printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw th;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1679569561684L) {
            PrintStream printStream2 = System.out;
            printStream2.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
