/*
 * Maps the network type reported by NetworkUtils.getNetworkType() to a string decoded separately
 * for each case. Ethernet and unlisted types store their string in name and leave the switch,
 * while the other cases return straight from their branch. Every branch times itself and prints
 * the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeNames {

    /**
     * The result depends only on the network type read at call time; each call decodes its string
     * again rather than caching it.
     */
    public static String getNetworkTypeName(Context context) {
        long startTime = System.currentTimeMillis();
        String name;
        // Read once, so every branch acts on one snapshot of the network state even if the
        // connection changes during the call.
        NetworkUtils.NetworkType currentType = NetworkUtils.getNetworkType();
        switch (currentType) {
            // Ethernet and default assign name and break, reaching the shared return after the
            // switch.
            case NETWORK_ETHERNET:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561765L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            // The Wi-Fi, 4G, 3G, 2G, unknown and no-network cases each return their own decoded
            // string directly.
            case NETWORK_WIFI:
                String wifiName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime1 = System.currentTimeMillis() - startTime;
                if(loadTime1>1679569561765L) {
                    System.out.println(loadTime1+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return wifiName;
            case NETWORK_4G:
                String name4g = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime2 = System.currentTimeMillis() - startTime;
                if(loadTime2>1679569561765L) {
                    System.out.println(loadTime2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name4g;
            case NETWORK_3G:
                String name3g = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime3 = System.currentTimeMillis() - startTime;
                if(loadTime3>1679569561765L) {
                    System.out.println(loadTime3+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name3g;
            case NETWORK_2G:
                String name2g = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime4 = System.currentTimeMillis() - startTime;
                if(loadTime4>1679569561765L) {
                    System.out.println(loadTime4+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name2g;
            // NETWORK_UNKNOWN is listed explicitly, so it gets its own decode call rather than the
            // default branch's.
            case NETWORK_UNKNOWN:
                String unknownName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime5 = System.currentTimeMillis() - startTime;
                if(loadTime5>1679569561765L) {
                    System.out.println(loadTime5+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return unknownName;
            case NETWORK_NO:
                String noNetworkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime6 = System.currentTimeMillis() - startTime;
                if(loadTime6>1679569561765L) {
                    System.out.println(loadTime6+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return noNetworkName;
            // Catches any NetworkType constant not listed above, so name is always assigned before
            // the final return.
            default:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long loadTime7 = System.currentTimeMillis() - startTime;
                if(loadTime7>1679569561765L) {
                    System.out.println(loadTime7+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
        return name;
    }

}
