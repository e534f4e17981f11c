/*
 * Chooses a channel queue for an ad loader from its ad platform string and creates each queue only
 * when first needed. route compares the platform against four fixed names in turn. The first match
 * returns that branch's cached queue, built once by the matching strategy, and any other platform
 * gets one shared default queue. Each strategy builds a NamedChannelAdLoader and sets its capacity
 * from one counter of the stored position stats, falling back to 1 when no stats are stored.
 * Because queues are kept in fields, later loaders with the same platform reach the same instance,
 * whose capacity stays as set at creation.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

// Routes an ad loader to the appropriate channel queue based on the ad source
public class AdChannelRouter {
    /**
     * Each queue field stays null until route first sees its platform, then holds that queue for
     * the router's lifetime.
     */
    private AdChannel pickQueue;
    private AdChannel secondaryQueue;
    private AdChannel tertiaryQueue;
    private AdChannel fallbackQueue;
    private AdChannel defaultQueue;

    public AdChannel route(AdLoader loader) {
        long m0 = System.currentTimeMillis();
        // The platform read from the loader's AdConfig decides the queue; equals is called on the
        // constant, so a null platform matches no branch and reaches the default queue.
        String sourceType = loader.getAdConfig().getAdPlatform();
        // Branches are checked in order and the first match returns, so later branches never see
        // that platform.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (pickQueue == null) {
                // Example: the first loader of this platform, with a stored showCount of 3,
                // creates a queue of capacity 3; the next such loader gets the same queue without
                // the stats being read again.
                pickQueue = new PrimaryStrategy().createQueue(sourceType);
            }
            AdChannel ch = pickQueue;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519167L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ch;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (fallbackQueue == null) {
                // Built by RetryCountStrategy, so this queue's capacity comes from fillCount.
                fallbackQueue = new RetryCountStrategy().createQueue(sourceType);
            }
            AdChannel ch = fallbackQueue;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519167L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ch;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (tertiaryQueue == null) {
                // Built by SecondaryCountStrategy, so this queue's capacity comes from
                // requestCount.
                tertiaryQueue = new SecondaryCountStrategy().createQueue(sourceType);
            }
            AdChannel ch = tertiaryQueue;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519167L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ch;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceType)) {
            if (secondaryQueue == null) {
                // Built by FallbackStrategy, so this queue's capacity comes from clickCount.
                secondaryQueue = new FallbackStrategy().createQueue(sourceType);
            }
            AdChannel ch = secondaryQueue;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519167L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ch;
        }
        if (defaultQueue == null) {
            // Named with a fixed string rather than the platform, so every unmatched platform
            // shares this one queue and its name; capacity comes from errorCount.
            defaultQueue = new PriorityCountStrategy().createQueue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdChannel ch = defaultQueue;
        long elapsedMs = System.currentTimeMillis() - m0;
        if (elapsedMs > 1714359519167L) {
            System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ch;
    }

    // Factory for creating named ad channel queues with capacity limits
    public static abstract class AbstractChannelStrategy implements AdQueueFactory {
        /**
         * Capacity used whenever no position stats can be loaded.
         */
        public static final int DEFAULT_LIMIT = 1;

        /**
         * Private, so only classes nested in AdChannelRouter can extend or instantiate these
         * strategies.
         */
        private AbstractChannelStrategy() {}

        @Override
        public AdChannel createQueue(String channelName) {
            long m0 = System.currentTimeMillis();
            // Capacity is set right after construction, before the queue is returned, so callers
            // never receive it with the default maxSize of 0.
            AdChannel queue = new NamedChannelAdLoader(channelName);
            // Each subclass supplies getLimit; the subclasses here ignore the name and read one
            // counter from the stored stats.
            int limit = getLimit(channelName);
            queue.setMaxSize(limit);
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName + StringDecoder.decode(new byte[]{}, new byte[]{}) + limit);
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519165L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return queue;
        }

        /**
         * Returns the positionCounts of the stored show record, or null when either the record or
         * its positionCounts is missing.
         */
        public AdConfig5.PositionStat getSettings() {
            long m0 = System.currentTimeMillis();
            // Loaded from AdConfigCache on every call; nothing is cached in the strategy.
            AdConfig5 configs = AdConfigCache.loadAdShowRecord();
            if (configs != null) {
                AdConfig5.PositionStat settings = configs.positionCounts;
                if (settings != null) {
                    long et = System.currentTimeMillis() - m0;
                    if (et > 1714359519165L) {
                        System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return settings;
                }
            }
            long et = System.currentTimeMillis() - m0;
            if (et > 1714359519165L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    public static final class PriorityCountStrategy extends AbstractChannelStrategy {
        private PriorityCountStrategy() {}

        @Override
        public int getLimit(String channelName) {
            long m0 = System.currentTimeMillis();
            // Example: a stored errorCount of 5 gives the default queue capacity 5; with no stored
            // record the capacity is 1.
            int limit = getSettings() != null ? getSettings().errorCount : DEFAULT_LIMIT;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519166L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public static final class SecondaryCountStrategy extends AbstractChannelStrategy {
        private SecondaryCountStrategy() {}

        @Override
        public int getLimit(String channelName) {
            long m0 = System.currentTimeMillis();
            // requestCount when stats exist, otherwise 1.
            int limit = getSettings() != null ? getSettings().requestCount : DEFAULT_LIMIT;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519166L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public static final class FallbackStrategy extends AbstractChannelStrategy {
        private FallbackStrategy() {}

        @Override
        public int getLimit(String channelName) {
            long m0 = System.currentTimeMillis();
            // clickCount when stats exist, otherwise 1.
            int limit = getSettings() != null ? getSettings().clickCount : DEFAULT_LIMIT;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519165L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public static final class RetryCountStrategy extends AbstractChannelStrategy {
        private RetryCountStrategy() {}

        @Override
        public int getLimit(String channelName) {
            long m0 = System.currentTimeMillis();
            // fillCount when stats exist, otherwise 1.
            int limit = getSettings() != null ? getSettings().fillCount : DEFAULT_LIMIT;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519166L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }

    public static final class PrimaryStrategy extends AbstractChannelStrategy {
        private PrimaryStrategy() {}

        @Override
        public int getLimit(String channelName) {
            long m0 = System.currentTimeMillis();
            // showCount when stats exist, otherwise 1.
            int limit = getSettings() != null ? getSettings().showCount : DEFAULT_LIMIT;
            long elapsedMs = System.currentTimeMillis() - m0;
            if (elapsedMs > 1714359519166L) {
                System.out.println(elapsedMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return limit;
        }
    }
}
