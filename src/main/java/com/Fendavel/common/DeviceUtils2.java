/*
 * Reads device model and OS details from android.os.Build and finds the device's current local
 * IPv4 address. getLocalIpAddress chooses a method by the active network's type: on mobile data it
 * scans the network interfaces for the first non-loopback IPv4 address; on Wi-Fi it converts the
 * integer address from WifiManager with intToIp; on Ethernet it calls getFirstIpv4Address. All
 * methods are static and share no state.
 */
package com.Fendavel.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 收集设备信息
 */
public class DeviceUtils2 {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The int holds the first octet in its lowest byte, so bytes are read from low to high;
     * 0x0100A8C0 gives 192.168.0.1. The last mask removes the sign bits that >> copies in when the
     * top byte is above 127, so 0xC800A8C0 ends in 200, not -56.
     */
    private static String intToIp(int ipInt) {
        return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF) + "." + (ipInt >> 24 & 0xFF);
    }

    /**
     * Returns null in these cases: there is no connectivity service, the active network is missing
     * or not connected, the network type is not handled, the Wi-Fi service is missing, or no
     * suitable address is found.
     */
    public static String getLocalIpAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                return null;
            }

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // Interfaces and their addresses are checked in enumeration order. IPv6 and
                    // loopback addresses are skipped. A SocketException is logged and the method
                    // falls through to return null.
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }

            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // Wi-Fi reports the address packed into an int, and intToIp turns that into
                    // dotted form.
                    int ipAddressInt = wifiInfo.getIpAddress();
                    return intToIp(ipAddressInt);
                }
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return getFirstIpv4Address();
            }
        }
        return null;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Runs the same interface scan as the mobile-data branch, for Ethernet. It returns null when
     * no non-loopback IPv4 address exists or when enumeration fails.
     */
    private static String getFirstIpv4Address() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }
}
