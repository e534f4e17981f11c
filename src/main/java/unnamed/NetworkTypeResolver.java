/*
 * Maps the connection type reported by the NetworkUtils utility library to a label string. There
 * is one branch for each enum constant (Wi-Fi, 4G, 3G, 2G, unknown, none and Ethernet), plus a
 * fallback for any other value. Each label comes from StringDecoder instead of a literal. The
 * result reflects the connection at the moment of the call.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * The class holds no state and needs no instance, since its only method is static and reads
 * everything it needs from NetworkUtils.
 */
public class NetworkTypeResolver {
    /**
     * 用户动态检查网络状态
     *
     * @param context 上下文
     * @return 网络状态
     */
    public static String getNetworkType(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // The type is fetched again on every call and nothing is cached, so two calls can return
        // different labels as the connection changes.
        switch (NetworkUtils.getNetworkType()) {
            // Because this switch is on an enum, the case labels use the bare constant names, as
            // Java requires.
            case NETWORK_WIFI: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
            case NETWORK_4G: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
            case NETWORK_3G: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
            case NETWORK_2G: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
            // The unknown type gets its own label, separate from the no-network case handled by
            // NETWORK_NO below.
            case NETWORK_UNKNOWN: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
            case NETWORK_NO: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
            // Ethernet is the last case listed; any enum value not matched above leaves the switch
            // and reaches the fallback below.
            case NETWORK_ETHERNET: {
                String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519317L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return networkName;
            }
        }
        // This fallback label is reached only when the switch matches no case; a null enum would
        // instead throw NullPointerException at the switch itself.
        String networkName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519317L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkName;
    }
}
