/*
 * Reports the device's current IPv4 address as a string, using the application context from
 * AppDialogHelper. On Wi-Fi it converts the integer from WifiInfo; on mobile it scans network
 * interfaces for the first non-loopback IPv4 address. Any other or disconnected network gives
 * null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {

    /**
     * Picks the address source by active network type; only connected mobile or Wi-Fi networks
     * produce a value.
     */
    public static String getCurrentIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppDialogHelper.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getIpv4Address();
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) AppDialogHelper.getApplication().getSystemService(WifiManager.class);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int wifiIpAddress = wifiInfo.getIpAddress();
                return intToIpString(wifiIpAddress);
            }
        }
        return null;
    }

    /**
     * Re-checks that the active network is connected mobile, then returns the first non-loopback
     * IPv4 address in interface enumeration order, or null if none or on a socket error.
     */
    public static String getIpv4Address() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppDialogHelper.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String ipv4Address = null;
            try {
                Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                while (networkInterfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = networkInterfaces.nextElement();
                    Enumeration<InetAddress> ipAddresses = networkInterface.getInetAddresses();
                    while (ipAddresses.hasMoreElements()) {
                        InetAddress ipAddress = ipAddresses.nextElement();
                        if (!ipAddress.isLoopbackAddress() && ipAddress instanceof Inet4Address) {
                            ipv4Address = ipAddress.getHostAddress();
                            return ipv4Address;
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reads the int low byte first, joining the four bytes with a decoded separator, e.g.
     * 0x0100A8C0 gives 192, 168, 0, 1. Masking with 0xFF keeps bytes above 127 positive despite
     * the signed shift.
     */
    public static String intToIpString(int i) {
        return (i & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((i >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((i >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((i >> 24) & 0xFF);
    }
}
