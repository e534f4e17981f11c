/*
 * Ad request that carries only a channel name: it reports itself as never available and never
 * needing a refresh, loads nothing, and returns the name as its position code.
 */
package unnamed;

import android.content.Context;

// Ad request that only carries a name and loads nothing
public class ChannelAdPolicy extends AdRequestBase {
    /**
     * Set once by the constructor and returned as the position code.
     */
    private String channelName;

    public ChannelAdPolicy(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public boolean isAvailable(int cacheTimeSeconds) {
        long m0 = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519170L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, whatever cacheTimeSeconds is, so this request never counts as a ready ad.
        return false;
    }

    @Override
    public void doLoad(Context context, AdConfig config) {
        // Loading does nothing beyond the timing check; neither context nor config is read.
        long m0 = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519170L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean needsRefresh(int cacheTimeSeconds) {
        long m0 = System.currentTimeMillis();
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519170L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so this request never signals that it needs reloading.
        return false;
    }

    @Override
    public String getPositionCode() {
        long m0 = System.currentTimeMillis();
        // The stored name is returned unchanged, including null if the constructor got null.
        String ret = channelName;
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519170L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
