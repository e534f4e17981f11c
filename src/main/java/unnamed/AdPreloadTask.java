/*
 * Preloads ads for one unit by walking the manager's chain of loaders to find the best eCPM per
 * source, then waiting on a callback before applying those bids. The flow runs startLoading (the
 * runnable from getLoadTask), then loadNext, then handleResult, then applyBids on a background
 * thread, and finally fallback on the main thread. All loading flags live on the shared
 * AdLoadManager, and the task keeps only its one-shot started flag. The other entry points (reset,
 * startIfIdle, isReady) also set manager flags, and startIfIdle and isReady can call loadNext.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdPreloadTask implements AdController {

    /**
     * Shared manager whose fields every method reads and writes; it is also used as an
     * AdLoaderChain in applyBids.
     */
    private final AdLoadManager state;
    /**
     * Lets loadNext register the bid callback at most once per task; later calls recompute bids
     * and return.
     */
    private final AtomicBoolean started;
    private final String logTag; // 日志标签
    private final String logSuffix;

    public AdPreloadTask(AdLoadManager manager) {
        this.state = manager;
        this.started = new AtomicBoolean(false);
        this.logTag = manager.logTag; // 日志标签
        this.logSuffix = manager.logPrefix;
    }

    /**
     * Walks from head through getNextLoader and keeps the highest bid per source code. Loaders
     * with neither a result nor an error are skipped, and finished loaders that failed and are not
     * from cache count as -1. Example: source A has a success at 3.0 and a failure, so A maps to
     * 3.0; if A has only failures, A maps to -1.
     */
    private Map<String, Double> collectBids() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> winBidsBySdk = new HashMap<>();

        AdLoader loader = state.head;
        while (loader != null) {
            boolean shouldSkip = !loader.hasLoadResult() && !loader.hasLoadError();
            if (shouldSkip) {
                loader = loader.getNextLoader();
                continue;
            }

            String sdkCode = loader.getSource().getSourceCode();
            boolean hasValidBid = loader.isLoadSucceeded() || (loader.fromCache);
            final double bidValue = hasValidBid ? loader.getEcpm() : -1;

            if (!winBidsBySdk.containsKey(sdkCode)) {
                winBidsBySdk.put(sdkCode, bidValue);
            } else {
                Double currentBestBid = winBidsBySdk.get(sdkCode);
                // Stored values come from a primitive double, so -1 here matches the failure
                // marker used above.
                double currentBestValue = currentBestBid != null ? currentBestBid : -1;
                if (bidValue > currentBestValue) {
                    winBidsBySdk.put(sdkCode, bidValue);
                }
            }

            loader = loader.getNextLoader();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return winBidsBySdk;
    }

    /**
     * Marks preloading on the manager and logs before starting the bid flow through loadNext.
     */
    private void startLoading() {
        long startTime = System.currentTimeMillis();
        state.preloadEnabled2 = true;
        AppLog.info(logTag, logSuffix + StringDecoder.decode(new byte[]{},new byte[]{}));
        loadNext();
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Writes the match result as the enabled flag for this unit id, and does nothing when the
     * manager has no config.
     */
    private void dispatchState(boolean isSkipMatch) {
        long startTime = System.currentTimeMillis();
        if (state.getConfig() != null) {
            state.getConfig().setKeyEnabled(state.unitId, isSkipMatch);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The success value is not used; the bids are applied through dispatchAsync, so this returns
     * at once.
     */
    private void handleResult(Map map, Boolean result) {
        long startTime = System.currentTimeMillis();
        AppLog.info(logTag, logSuffix + StringDecoder.decode(new byte[]{},new byte[]{}));
        ThreadHelper.dispatchAsync(() -> applyBids(map));
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The order is: update the config flag, pass the bids to the next stage, resume a loader
     * handle built from the config, then run fallback on the main thread.
     */
    private void applyBids(Map bidMap) {
        long startTime = System.currentTimeMillis();
        AdLoaderChain stage = state;
        boolean shouldSkip = RegionLookup.isMatch(stage.bidType, stage.groupId, stage.getPriority());
        dispatchState(shouldSkip);
        state.distributeBids(bidMap, state.nextStage);
        AdPositionLoader.LoaderHandle handler = new AdPositionLoader.LoaderHandle(state.config);
        handler.resume();
        ThreadHelper.runOnMain(this::fallback);

        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public Runnable getLoadTask() {
        long startTime = System.currentTimeMillis();
        Runnable runnable = this::startLoading;
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return runnable;
    }

    @Override
    public void fallback() {
        long startTime = System.currentTimeMillis();
        AdLoaderChain nextStage = state.nextStage;

        if (nextStage != null) {
            nextStage.onRelease();
        } else {
            AppLog.info(logTag, logSuffix + StringDecoder.decode(new byte[]{},new byte[]{}));
            state.loaderAvailable = false;
            if (state.adReady) {
                state.notifyAdSuccess();
            } else {
                state.notifyAdFailed();
            }
        }
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void loadNext() {
        long startTime = System.currentTimeMillis();
        // Bids are collected on every call, even after started is set, because collection happens
        // before the guard.
        final Map allCollectedBids = collectBids();
        // compareAndSet lets only the first caller, across threads, set up the callback.
        if (started.compareAndSet(false, true)) {
            AdCallback2 adCallBack = (AdCallback2<Boolean>) success -> {
                // Uses the bid map captured at this call, not a fresh collection taken when the
                // callback fires.
                handleResult(allCollectedBids,success);
            };
           OnceCallback<Boolean> once = new OnceCallback<>(adCallBack);
            DelayedCallback<Boolean> delayed = new DelayedCallback<>(once, 60, false);
            // With cached show stats the result is delivered right away. Otherwise the callback is
            // registered with the strategy manager, and its after-action removes it from that
            // manager.
            if (AdConfigCache.hasShowStats()) {
                delayed.deliver(true);
            } else {
                delayed.setAfterAction(
                        ()->{
                            long startTime2 = System.currentTimeMillis();
                            AdAutoStrategyManager.getInstance().removeCallback(delayed);
                            long time2 = System.currentTimeMillis() - startTime2;
                            if (time2>1714359519118L){
                                System.out.println(time2+StringDecoder.decode(new byte[]{},new byte[]{}));
                            }
                        }
                );
                AdAutoStrategyManager.getInstance().addCallback(delayed);
            }
        }else {
            long time = System.currentTimeMillis() - startTime;
            if (time>1714359519118L){
                System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void reset() {
        long startTime = System.currentTimeMillis();
        // loaderAvailable follows whether a best loader exists. loadFailed is only ever set here,
        // never cleared, and success is notified in both cases.
        AdLoader best = state.findBestLoader2();
        state.loaderAvailable = best != null;
        if (!state.loaderAvailable) {
            state.loadFailed = true;
        }
        state.notifyAdSuccess();
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void startIfIdle() {
        long startTime = System.currentTimeMillis();
        // Uses the manager's started flag, which is separate from this task's AtomicBoolean, so a
        // task can still call loadNext after another has started the manager.
        if (!state.started) {
            state.started = true;
            AppLog.debug(logTag, logSuffix + StringDecoder.decode(new byte[]{},new byte[]{}));
            loadNext();
        }
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        boolean shouldRetryLater = true;

        if (state.nextStage == null) {
            state.fallbackEnabled = true;
            state.biddingEnabled = true;
        } else {
            AppLog.debug(logTag, logSuffix + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        if (state.canLoadNext()) {
            AppLog.info(logTag, logSuffix + StringDecoder.decode(new byte[]{},new byte[]{}));
            loadNext();
            long time = System.currentTimeMillis() - startTime;
            if (time>1714359519118L){
                System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return !shouldRetryLater;
        }
        long time = System.currentTimeMillis() - startTime;
        if (time>1714359519118L){
            System.out.println(time+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return shouldRetryLater;
    }
}
