/*
 * Answers two connectivity questions with static methods: whether the context's
 * ConnectivityManager reports an active network that is available, and whether the device has a
 * network interface whose name exactly matches one of two decoded names. Both methods take a start
 * time and, on every return path, compute the elapsed milliseconds and print them only when they
 * exceed a fixed threshold; that check never changes the value returned.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class NetworkUtils2 {
    /**
     * Each missing piece (null context, null ConnectivityManager, no active network) yields false
     * instead of an exception; only when all three exist does the result come from
     * NetworkInfo.isAvailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        long j = System.currentTimeMillis();
        if (context == null) {
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1714359519579L) {
                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long j3 = System.currentTimeMillis() - j;
            if (j3 > 1714359519579L) {
                System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            return false;
        }
        // getActiveNetworkInfo returns null when no network is active, so this check is the usual
        // offline case, not only an error case.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            long j4 = System.currentTimeMillis() - j;
            if (j4 > 1714359519579L) {
                System.out.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            return false;
        }
        boolean isAvailable = activeNetworkInfo.isAvailable();
        long j5 = System.currentTimeMillis() - j;
        if (j5 > 1714359519579L) {
            System.out.println(j5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    /**
     * Returns true at the first interface whose name matches. Any Throwable raised while listing
     * interfaces is printed and the method falls through to false; this includes Collections.list
     * throwing if getNetworkInterfaces returns null.
     */
    public static boolean hasLocalNetworkInterface() {
        long j = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                // String.equals makes this an exact, case-sensitive name match.
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1714359519579L) {
                        System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }
                    return true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        long j3 = System.currentTimeMillis() - j;
        if (j3 > 1714359519579L) {
            System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        return false;
    }
}
