/*
 * Runs one price-query stage of an ad load. It gathers the eCPM that each finished loader in the
 * manager's chain reported and keeps the best value per network. It sends those values, with the
 * unit, slot, price and load state, to AdConfigLoader and takes the reply as its own LoadCallback.
 * A 5000 ms timeout posted on the manager's handler races that reply, and the timedOut flag drops
 * anything that arrives after the timeout. A reply with ad configs is handed to a ServerBidChain
 * next stage; fallback then either starts that stage or marks the manager finished and reschedules
 * a load.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 价格加载任务实现
 */
public class AdPriceLoadTask implements AdController, LoadCallback {

    /**
     * Copied from the manager; positionTag below holds the config key captured in isReady and
     * prefixes every log message.
     */
    private final String tag;
    /**
     * Lets loadNext send the request at most once per instance, because nothing ever sets it back
     * to false.
     */
    private final AtomicBoolean loading;
    /**
     * Shared manager whose flags this task writes: fallbackEnabled, biddingEnabled,
     * loaderAvailable, loadFailed, finished and preloadEnabled2.
     */
    private final AdLoadManager context;
    private final AdPositionLoader adSlot;

    /**
     * Becomes true only after the timeout's own onError call has finished, so any later onSuccess
     * or onError does nothing beyond logging; volatile makes the write visible across threads.
     */
    private volatile boolean timedOut;
    /**
     * Kept in a field so the same Runnable instance that was posted can be removed with
     * removeCallbacks.
     */
    private final Runnable timeoutTask;

    private String positionTag;
    /**
     * Uptime in milliseconds at the moment the request was sent; it is used as the event record's
     * start time and to compute the ServerBidChain request duration.
     */
    private long startTime;

    /**
     * Set only by onSuccess, once a non-empty config has been passed to a ServerBidChain; fallback
     * starts the next stage only while this is true.
     */
    private volatile boolean configReady;

    public static final int DELAY_MS = 5000;

    public AdPriceLoadTask(AdLoadManager context) {
        this.context = context;
        this.tag = context.logTag;
        this.adSlot = context.config;
        this.loading = new AtomicBoolean(false);
        this.timedOut = false;
        this.timeoutTask = () -> onTimeout();
    }

    private void onTimeout() {
        long begin = System.currentTimeMillis();

        // onError runs before timedOut is set, so a timeout still cancels the timer, records a
        // failure event with code 500 and falls back; only replies arriving afterwards are
        // ignored.
        this.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        timedOut = true;

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Walks the loader list from context.head through getNextLoader and considers only loaders
     * that succeeded or finished. For each network it keeps the highest price, then reports the
     * overall best price before returning the map. For example, two loaders of the same network at
     * 1.2 and 3.5 leave 3.5 in the map.
     */
    private Map<String, Double> collectPrices() {
        long begin = System.currentTimeMillis();

        Map<String, Double> prices = new HashMap<>();
        AdLoader current = context.head;
        String maxNetwork = StringDecoder.decode(new byte[]{}, new byte[]{});
        double maxPrice = 0.0D;

        while (current != null) {
            if (current.isLoadSucceeded() || current.isLoadFinished()) {
                String network = current.getSource().getName();
                // Only bidding loaders, or loaders whose eCPM has loaded, contribute a real price;
                // every other loader counts as -1.
                double price = current.isBidding() || current.ecpmLoaded ? current.getEcpm() : -1.0D;

                if (!prices.containsKey(network)) {
                    prices.put(network, price);
                } else {
                    double existing = prices.get(network) == null ? -1.0D : prices.get(network);
                    if (price > existing) {
                        prices.put(network, price);
                    }
                }

                // The strict comparison against a start of 0.0 means ties keep the first network
                // seen. If no price is positive, the report sends 0.0 with the initial network
                // value.
                if (price > maxPrice) {
                    maxPrice = price;
                    maxNetwork = network;
                }
            }
            current = current.getNextLoader();
        }

        reportBestPrice(maxPrice, maxNetwork, context.slotId);

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return prices;
    }

    /**
     * Serializes the map only when it is non-null and logging is enabled; otherwise it returns an
     * empty string, so the result is only fit for log text.
     */
    private String toJson(Map<?, ?> map) {
        long begin = System.currentTimeMillis();

        if (map != null && AppLog.isEnabled()) {
            String json = JSON.toJSONString(map);

            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519117L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return json;
        } else {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519117L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return "";
        }
    }

    private void reportBestPrice(double price, String network, String slotId) {
        long begin = System.currentTimeMillis();

        (new AdPositionLoader.LoaderHandle(this.adSlot)).reportPrice(price, network, slotId);

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets both manager flags together; isReady, fallback and the empty-manager path all rely on
     * this single place.
     */
    private void markFinished() {
        long begin = System.currentTimeMillis();

        context.fallbackEnabled = true;
        context.biddingEnabled = true;

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sets preloadEnabled2 before loadNext so the flag is already visible while the request is
     * being sent.
     */
    private void startLoading() {
        long begin = System.currentTimeMillis();

        context.preloadEnabled2 = true;
        AppLog.logInfoNoFile(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isConfigReady() {
        long begin = System.currentTimeMillis();

        boolean ready = this.configReady;

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return ready;
    }

    /**
     * Only wraps startLoading; nothing is loaded until the caller runs the returned Runnable, and
     * each call creates a new one.
     */
    @Override
    public Runnable getLoadTask() {
        long begin = System.currentTimeMillis();

        Runnable task = () -> this.startLoading();

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return task;
    }

    /**
     * The next stage is started only when it exists and a config has arrived. Otherwise the loader
     * is marked unavailable, the manager is marked finished, and a load is rescheduled:
     * scheduleNextLoad when preloading, scheduleLoad when not.
     */
    @Override
    public void fallback() {
        long begin = System.currentTimeMillis();

        if (context.nextStage != null && isConfigReady()) {
            AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            context.nextStage.startLoad();
        } else {
            if (!isConfigReady()) {
                AppLog.logInfoNoFile(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logInfoNoFile(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            context.loaderAvailable = false;
            markFinished();

            if (context.preloadEnabled) {
                context.scheduleNextLoad();
            } else {
                context.scheduleLoad();
            }
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Captures the config key first so every later log line carries it. With no next stage the
     * manager is marked finished even when this returns true. An empty manager is marked finished,
     * falls back and makes this return false.
     */
    @Override
    public boolean isReady() {
        long begin = System.currentTimeMillis();

        positionTag = context.configKey;
        if (context.nextStage == null) {
            markFinished();
        }
        AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (context.isEmpty()) {
            AppLog.logInfoNoFile(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            markFinished();
            fallback();

            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519116L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return false;
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Posts the timeout before sending the request, so that a reply delivered during sendRequest
     * can still cancel it with removeCallbacks. collectPrices also reports the best price before
     * the handle resumes.
     */
    @Override
    public void loadNext() {
        long begin = System.currentTimeMillis();

        if (!loading.compareAndSet(false, true)) {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519117L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        Map<String, Double> prices = collectPrices();
        (new AdPositionLoader.LoaderHandle(context.config)).resume();
        context.loadHandler.postDelayed(timeoutTask, DELAY_MS);
        sendRequest(prices, this);

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always cancels the timer. A failure event and a fallback happen only if the timeout has not
     * fired and the slot exists and is not destroyed; in every other case only the log remains.
     */
    @Override
    public void onError(int code, String message) {
        long begin = System.currentTimeMillis();

        AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        context.loadHandler.removeCallbacks(timeoutTask);

        if (!timedOut && adSlot != null && !adSlot.isDestroyed()) {
            long endTime = SystemClock.uptimeMillis();
            SessionRecord record = new SessionRecord();
            // The strategy level is filled from the slot's hashCode, and the request type is fixed
            // at 4 for this stage.
            record.setStrategyLevel(adSlot.hashCode());
            record.setSlotId(context.slotId);
            record.setStrategyId(adSlot.getStrategyId());
            record.setStartTime(startTime);
            record.setEndTime(endTime);
            record.setEventName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setErrorCode(code);
            record.setErrorMessage(message);
            record.setResultDesc(StringDecoder.decode(new byte[]{}, new byte[]{}));
            record.setSessionId(adSlot.getRequestKey());
            record.setRequestType(4);
            EventReporter3.report(record);
            fallback();

            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519117L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519117L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels the timer and ignores the reply once timedOut is set. A non-empty config goes on
     * only when the next stage is a ServerBidChain; an empty or null config, or any other kind of
     * stage, becomes onError with -500.
     */
    @Override
    public void onSuccess(PositionConfigBean config) {
        long begin = System.currentTimeMillis();

        AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.loadHandler.removeCallbacks(timeoutTask);

        if (timedOut) {
            AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1714359519117L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        if (config != null && config.getAdConfig() != null && config.getAdConfig().size() != 0) {
            if (!(context.nextStage instanceof ServerBidChain)) {
                AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Must be set before fallback, because fallback checks it to decide whether to
                // start the ServerBidChain; the instanceof test already ensures nextStage is
                // non-null.
                configReady = true;
                // Measured from the uptime recorded in sendRequest; a request sent at 10,000 ms
                // and answered at 10,420 ms gives 420.
                long requestDuration = SystemClock.uptimeMillis() - startTime;
                ((ServerBidChain) context.nextStage).setRequestTime(requestDuration);
                ((ServerBidChain) context.nextStage).setPositionConfig(config);
                fallback();
            }
        } else {
            AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            onError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The listener is passed into the Config as its rule, and loadNext passes this task, so the
     * reply comes back to onSuccess or onError here. The count is fixed at 1.
     */
    public void sendRequest(Map<String, Double> values, LoadCallback listener) {
        long begin = System.currentTimeMillis();

        if (Bootstrap.isDebugMode()) {
            AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.toJson(values));
        }

        Config config = Config.newBuilder()
                .setKey(context.unitId)
                .setName(context.slotId)
                .setScore(context.config.getPrice())
                .setKind(context.config.getLoadState())
                .setCount(1)
                .setValues(values)
                .setRule(listener)
                .build();

        // Recorded just before the request, after the Config is built, so the measured duration
        // covers only the request itself.
        startTime = SystemClock.uptimeMillis();
        AdConfigLoader.getInstance(context.context)
                .requestPosition(config);

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Asks the manager for its best loader. When there is none, both loaderAvailable and
     * loadFailed record that; the next load is scheduled in either case.
     */
    @Override
    public void reset() {
        long begin = System.currentTimeMillis();

        AdLoader loader = context.findBestLoader2();
        context.loaderAvailable = loader != null;

        if (!context.loaderAvailable) {
            context.loadFailed = true;
        }
        context.scheduleNextLoad();

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The manager's finished flag makes this a one-shot entry point: it is set before loadNext, so
     * a second call does nothing.
     */
    @Override
    public void startIfIdle() {
        long begin = System.currentTimeMillis();

        if (!context.finished) {
            context.finished = true;
            AppLog.logDebug(tag, positionTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadNext();
        }

        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1714359519117L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
