/*
 * Concrete queue for one named channel that adds no logic beyond supplying its name. Each override
 * forwards to AbstractAdLoaderQueue, times the call, and prints the elapsed milliseconds only
 * above a fixed threshold. The name appears in the capacity messages that offer logs.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

// Named ad channel queue with limited capacity
public class NamedChannelAdLoader extends AbstractAdLoaderQueue {
    /**
     * Fixed at construction; the router's strategies pass either the matched platform name or the
     * default queue's fixed name.
     */
    private final String channelName;

    public NamedChannelAdLoader(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public boolean offer(AdLoader loader) {
        long m0 = System.currentTimeMillis();
        // The capacity check, the release hand-off and the locking all happen in the superclass.
        boolean ret = super.offer(loader);
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519167L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int size() {
        long m0 = System.currentTimeMillis();
        // Delegates to the superclass read taken under the read lock.
        int ret = super.size();
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519167L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getChannelName() {
        long m0 = System.currentTimeMillis();
        String ret = channelName;
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519167L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public void setMaxSize(int maxSize) {
        long m0 = System.currentTimeMillis();
        // No validation happens here: zero or a negative value makes every later offer fail.
        super.setMaxSize(maxSize);
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519167L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void remove(AdLoader loader, boolean discard) {
        long m0 = System.currentTimeMillis();
        // discard is passed through unchanged.
        super.remove(loader, discard);
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519167L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
