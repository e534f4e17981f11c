/*
 * An ad-chain adapter that can hold back loading until ad configuration is available, then reports
 * bid status, seeds every configured platform with a 0.0 bid and hands them to distributeBids.
 * isExpired is the entry point: it calls checkAndBid, and if bidding is deferred, it stores a
 * placeholder bidResult and reports the chain as expired. The deferred path registers a callback
 * with AdAutoStrategyManager. That callback ends in onBidResult, which runs onPlatformsReady and
 * then onRelease. The loading flag, set in onPlatformsReady, stops checkAndBid from starting a
 * second round. Each method times its own body and prints only when the elapsed milliseconds
 * exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractBidAdapter extends AbstractAdChain {

    /**
     * Configuration for this position; buildPlatformMap reads its ad config list to learn which
     * platforms take part.
     */
    public final PositionConfigBean positionConfig;
    /**
     * Decoded prefix followed by the chain's unitId, built once in the constructor and returned by
     * getTag.
     */
    public final String cacheKey;
    /**
     * Null until isExpired takes the deferred path, so notifyTimeout can pass null to the
     * listener.
     */
    public RegionLookup.LookupResult bidResult;

    public AbstractBidAdapter(SettingsBundle settingsBundle, PositionConfigBean positionConfig) {
        super(settingsBundle, positionConfig);
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unitId;
        // The assignment inside the argument gives the field positionId and loaderManager the same
        // decoded value.
        loaderManager.setPositionId(this.positionId = StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.positionConfig = positionConfig;
        // Built last, after positionConfig is assigned, with this chain as owner and the preload
        // flag from shouldPreload().
        adCache = new AdListLoader(this, positionConfig, settingsBundle, shouldPreload());
    }



    /**
     * Tells the listener whether this chain matched for the bid; with no listener it does nothing.
     */
    private void notifyStatus(boolean isMy) {
        long startTime = System.currentTimeMillis();

        if (getListener() != null) {
            getListener().onBidStatus(slotId, isMy);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

    }

    /**
     * Maps each configured ad platform to a starting bid of 0.0, for example items for platforms
     * A, B, A give {A=0.0, B=0.0}, because a repeated platform overwrites the same key. A null
     * config or null ad config list gives an empty map.
     */
    private Map<String, Double> buildPlatformMap() {
        long startTime = System.currentTimeMillis();

        Map<String, Double> platforms = new HashMap<>();
        if (positionConfig != null && positionConfig.getAdConfig() != null) {
            Iterator iterator = positionConfig.getAdConfig().iterator();

            while (iterator.hasNext()) {
                PositionConfigBean.PositionConfigItem item = (PositionConfigBean.PositionConfigItem) iterator.next();
                platforms.put(item.getAdPlatform(), 0.0D);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

        return platforms;
    }

    /**
     * Runs once config is ready: it reports the match status, spreads zero bids over all platforms
     * and marks the chain as loading.
     */
    private void onPlatformsReady(Boolean success) {
        long startTime = System.currentTimeMillis();

        notifyStatus(RegionLookup.isMatch(bidType, groupId, getPriority()));
        Map<String, Double> platforms = buildPlatformMap();
        distributeBids(platforms, this);
        // Set after distributeBids so that later checkAndBid calls see loading and skip starting
        // another bid round.
        loading = true;

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

    }

    /**
     * Forwards the result first and releases the chain afterwards, so onPlatformsReady runs before
     * onRelease.
     */
    private void onBidResult(Callback5<Boolean> callback, Boolean result) {
        long startTime = System.currentTimeMillis();

        callback.accept(result);
        onRelease();

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

    }


@Override
public void notifyTimeout() {
    long startTime = System.currentTimeMillis();

    if(getListener() != null) {
        // Passes the current bidResult, which is the placeholder from isExpired if the deferred
        // path ran, else null.
        getListener().onTimeout(slotId, bidResult);
    }

    long elapsed = System.currentTimeMillis() - startTime;
    byte[] data = new byte[0];
    byte[] key = new byte[0];
    if (elapsed > 1714359519081L) {
        System.out.println(elapsed + StringDecoder.decode(data, key));
    }

}

    /**
     * Expired is forced to true when checkAndBid has deferred bidding; otherwise the parent class
     * decides.
     */
    @Override
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();

        boolean expired;
        if (checkAndBid()) {
            // Placeholder result keyed by groupId with both numeric values at 0.0, later passed on
            // by notifyTimeout.
            this.bidResult = RegionLookup.LookupResult.create(this.groupId, 0.0D, 0.0D, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            byte[] data = new byte[0];
            byte[] key = new byte[0];
            if (elapsed > 1714359519081L) {
                System.out.println(elapsed + StringDecoder.decode(data, key));
            }

            expired = true;
        } else {
            expired = super.isExpired();
            long elapsed = System.currentTimeMillis() - startTime;
            byte[] data = new byte[0];
            byte[] key = new byte[0];
            if (elapsed > 1714359519081L) {
                System.out.println(elapsed + StringDecoder.decode(data, key));
            }
        }


        return expired;
    }

    /**
     * Returns true when there is no usable ad: resultMap null or empty gives true, {a=null,
     * b=null} logs a warning and gives true, and {a=null, b=r} gives false.
     */
    @Override
    public boolean hasCachedAd() {
        long startTime = System.currentTimeMillis();

        boolean noAd;
        if (this.resultMap != null && this.resultMap.size() != 0) {
            boolean hasAd = false;
            Iterator iterator = this.resultMap.values().iterator();

            while (iterator.hasNext()) {
                RegionLookup.LookupResult result = (RegionLookup.LookupResult) iterator.next();
                if (result != null) {
                    hasAd = true;
                    break;
                }
            }

            if (!hasAd) {
                // The warning fires only when the map has entries but every entry is null.
                AppLog.logWarn(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long elapsed = System.currentTimeMillis() - startTime;
            byte[] data = new byte[0];
            byte[] key = new byte[0];
            if (elapsed > 1714359519081L) {
                System.out.println(elapsed + StringDecoder.decode(data, key));
            }

            noAd = !hasAd;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            byte[] data = new byte[0];
            byte[] key = new byte[0];
            if (elapsed > 1714359519081L) {
                System.out.println(elapsed + StringDecoder.decode(data, key));
            }

            noAd = true;
        }

        return noAd;
    }

    @Override
    public void close() {
        long startTime = System.currentTimeMillis();

        super.close();

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

    }

    @Override
    public void onRelease() {
        long startTime = System.currentTimeMillis();

        super.onRelease();

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

    }

    /**
     * Returns true only when bidding is deferred until AdAutoStrategyManager loads. Every other
     * path, including the one that bids at once, returns false.
     */
    public boolean checkAndBid() {
        long startTime = System.currentTimeMillis();

        // Only acts when there are no observers, loaderType is 1 and no bid round has started.
        if (!this.hasObservers() && this.loaderType == 1 && !this.loading) {
            AppLog.logDebug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Callback5<Boolean> callback = (result) -> {
                onPlatformsReady(result);
            };
            // Cached show stats count as ready config; without them, the chain waits for the
            // strategy manager unless that has already loaded.
            Catalog cached = AdConfigCache.loadShowStats();
            if (cached == null && !AdAutoStrategyManager.getInstance().isLoaded()) {
                Callback5<Boolean> c = (r) -> {
                    onBidResult(callback, r);
                };
                // The delivery callback is wrapped in OnceCallback, then in DelayedCallback with
                // 60 and a FALSE value, before it is registered.
                OnceCallback<Boolean> onceCallback = new OnceCallback(c);
                DelayedCallback<Boolean> delayedCallback = new DelayedCallback(onceCallback, 60, Boolean.FALSE);
                // After the delayed callback runs, it removes itself from AdAutoStrategyManager's
                // callback list.
                delayedCallback.setAfterAction(() -> {
                    long actionStart = System.currentTimeMillis();

                    AdAutoStrategyManager.getInstance().removeCallback(delayedCallback);

                    long actionElapsed = System.currentTimeMillis() - actionStart;
                    byte[] actionData = new byte[0];
                    byte[] actionKey = new byte[0];
                    if (actionElapsed > 1714359519081L) {
                        System.out.println(actionElapsed + StringDecoder.decode(actionData, actionKey));
                    }

                });
                AdAutoStrategyManager.getInstance().addCallback(delayedCallback);

                long elapsed = System.currentTimeMillis() - startTime;
                byte[] data = new byte[0];
                byte[] key = new byte[0];
                if (elapsed > 1714359519081L) {
                    System.out.println(elapsed + StringDecoder.decode(data, key));
                }

                return true;
            }

            // The immediate path passes true when stats were cached and false when the manager had
            // already loaded. It calls onPlatformsReady directly, so onRelease is not called here.
            callback.accept(cached != null);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (elapsed > 1714359519081L) {
            System.out.println(elapsed + StringDecoder.decode(data, key));
        }

        return false;
    }


    @Override
    public String getTag() {
        long startTime = System.currentTimeMillis();

        String tmp = this.cacheKey;
        long time = System.currentTimeMillis() - startTime;
        byte[] data = new byte[0];
        byte[] key = new byte[0];
        if (time > 1714359519081L) {
            System.out.println(time + StringDecoder.decode(data, key));
        }

        return tmp;
    }

    /** The chain's event listener: it hears the bid status and the bid timeout. */
    public AdListener4 getListener() {
        return eventDispatcher;
    }
}
