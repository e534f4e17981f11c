package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One network's queue of loaders the scheduler lets load at once (AbstractAdLoaderQueue, routed by AdChannelRouter):
 * a loader is offered when it asks to load and removed when it starts; at most maxSize wait.
 */
public interface AdChannel {

    /**
     * A false return means the channel did not take the loader.
     */
    boolean offer(AdLoader loader);

    int size();

    void setMaxSize(int maxSize);

    void remove(AdLoader loader, boolean discard);

    String getChannelName();
}
