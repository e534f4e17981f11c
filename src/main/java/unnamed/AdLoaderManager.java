/*
 * Fans out price requests to a fixed set of listener hosts and reports each price that comes back.
 * The singleton's constructor fills the host list once, in a set order. loadAll and loadAllWith
 * then hand every host to TaskExecutor2 as a separate async job, so hosts run independently and
 * their results arrive in no fixed order. Each host answers through a PriceCallback, which
 * forwards that host's priority and the price string to AppConfigManager.reportAction.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdLoaderManager implements AdLoadable {
    /**
     * Filled only by the private constructor and never changed afterwards, which is why the load
     * loops iterate it directly with no copy or lock.
     */
    private final List<AdLoadListenerHost> tasks = new ArrayList<>();

    /**
     * Delegates to the holder class. The JVM builds the holder's static field once, under its
     * class-initialization lock, so racing first callers all get the same manager.
     */
    public static AdLoaderManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderManager adLoaderManager = SingletonHolder.getInstance();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519206L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoaderManager;
    }

    @Override
    public void loadAll() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each host is queued as its own job, so a slow host does not hold up the others, and this
        // method returns before any price is known.
        for (AdLoadListenerHost adLoadListenerHost : tasks) {
            TaskExecutor2.runAsync(() -> runTask(adLoadListenerHost));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519206L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on an executor thread. The callback fires whenever and on whatever thread requestPrice
     * chooses, and it passes this host's priority so each report can be tied to its source.
     */
    private void runTask(final AdLoadListenerHost adLoadListenerHost) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadListenerHost.requestPrice(new AdLoadListenerHost.PriceCallback() {
            @Override
            public void onPrice(String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Priority is read when the price arrives, not when the job was queued.
                AppConfigManager.getInstance().reportAction(adLoadListenerHost.getPriority(), str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359519205L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519206L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAllWith(final AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader ends the call with nothing queued, so no host gets a loadPrice call and
        // nothing is reported.
        if (adLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359519206L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        for (final AdLoadListenerHost adLoadListenerHost : tasks) {
            TaskExecutor2.runAsync(() -> runTaskWithLoader(adLoadListenerHost, adLoader));
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359519206L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as runTask, but it hands the caller's loader to loadPrice so each host works with
     * that loader before answering with a price.
     */
    private void runTaskWithLoader(final AdLoadListenerHost adLoadListenerHost, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        adLoadListenerHost.loadPrice(adLoader, new AdLoadListenerHost.PriceCallback() {
            @Override
            public void onPrice(String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppConfigManager.getInstance().reportAction(adLoadListenerHost.getPriority(), str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359519205L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519206L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The insertion order here is the order in which the load methods queue the hosts.
     * BackgroundExecutor comes from its own getInstance, while the other five are new instances
     * created for this manager.
     */
    private AdLoaderManager() {
        this.tasks.add(BackgroundExecutor.getInstance());
        this.tasks.add(new RevenueTracker());
        this.tasks.add(new DefaultPriceProvider());
        this.tasks.add(new AdPriceProvider());
        this.tasks.add(new AdShowCounter());
        this.tasks.add(new FrequencyCappedAdPolicy());
    }

    /**
     * INSTANCE is created when this nested class is first initialised, which happens on first use
     * of SingletonHolder, not when AdLoaderManager itself is loaded.
     */
    public static class SingletonHolder {
        private static final AdLoaderManager INSTANCE = new AdLoaderManager();

        private SingletonHolder() {
        }

        public static AdLoaderManager getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            AdLoaderManager adLoaderManager = INSTANCE;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359519205L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adLoaderManager;
        }
    }
}
