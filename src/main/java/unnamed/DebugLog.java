/*
 * Writes tag and message pairs to the Android log at info, warn or error level, but only while
 * AdCoreRuntime reports debug mode, so these methods write nothing to the log otherwise. Each
 * method also times its own body and prints that duration, followed by a decoded suffix, to
 * standard output when it exceeds a fixed threshold.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreRuntime;

public class DebugLog {

    public static void info(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        // The debug check runs on every call and is not cached here, so the result of isDebug at
        // call time decides whether the message is written.
        if (AdCoreRuntime.isDebug()) {
            Log.i(tag, msg);
        }
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void warn(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreRuntime.isDebug()) {
            Log.w(tag, msg);
        }
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void error(String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreRuntime.isDebug()) {
            Log.e(tag, msg);
        }
        long endTemp = System.currentTimeMillis();
        long waterfallShowLog = endTemp - currentTimeMillis;
        if (waterfallShowLog > 1679569561299L){
            System.out.println(waterfallShowLog + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
