/*
 * Finds the device's IPv4 address on the active network. A mobile connection scans the network
 * interfaces for the first IPv4 address that is not loopback, and Wi-Fi formats the address that
 * WifiManager reports. An unconnected network, or any other network type, yields null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {
    public static String getLocalIpAddress() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; any other type falls
            // through to null.
            if (activeNetworkInfo.getType() == 0) {
                return getMobileIpAddress();
            }
            if (activeNetworkInfo.getType() == 1) {
                return formatIpAddress(((WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo().getIpAddress());
            }
        }
        return null;
    }

    /**
     * The first octet sits in the lowest byte, so the shifts read it from low to high: 0x0100A8C0
     * gives 192, 168, 0, 1, joined by decoded separators. The last & 255 drops the sign bits that
     * >> copies in.
     */
    public static String formatIpAddress(int i) {
        return (i & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((i >> 8) & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((i >> 16) & 255) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (i >> 24 & 255);
    }

    public static String getMobileIpAddress() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
        // Repeats the mobile check because this public method can be called on its own.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getType() != 0) {
            return null;
        }
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement = inetAddresses.nextElement();
                    // The first match in enumeration order wins, and it may sit on any interface.
                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                        return nextElement.getHostAddress();
                    }
                }
            }
            return null;
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }
    }
}
