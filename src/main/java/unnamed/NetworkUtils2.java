/*
 * Offers two connectivity checks. isNetworkAvailable asks ConnectivityManager for the active
 * network and returns its isAvailable(), giving false for a null context, a missing service or no
 * active network. hasLocalNetworkInterface scans the device's network interfaces for either of two
 * names decoded at runtime.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils2 {

    public static boolean isNetworkAvailable(final Context context) {
        long j = System.currentTimeMillis() ;
        if (context == null) {
            long j2 = System.currentTimeMillis() ;
            long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // getSystemService(Class) is available from API level 23.
        final ConnectivityManager cm = context
                .getSystemService(ConnectivityManager.class);
        if (cm == null) {
            long j2 = System.currentTimeMillis() ;
            long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            long j2 = System.currentTimeMillis() ;
            long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        boolean b = activeNetwork.isAvailable();
        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return b;
    }

    public static boolean hasLocalNetworkInterface() {
        long j = System.currentTimeMillis() ;
        try {
            // Any exception raised while listing or reading interfaces is printed, and the method
            // falls through to return false.
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : networkInterfaceList) {
                // Names are matched exactly and case-sensitively, and the method returns true at
                // the first interface whose name matches either string.
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long j2 = System.currentTimeMillis() ;
                    long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561369L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return false;
    }
}
