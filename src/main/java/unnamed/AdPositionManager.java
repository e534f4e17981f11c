/*
 * Tracks one ad position's load lifecycle and fills a single AdExtra report record with its state.
 * The record goes to three AdDispatcher calls: recordEvent when a position load starts,
 * reportEvent when a load request is made, and reportSession2 when a load finishes or a chain is
 * committed. A typical cycle runs startTimedLoad or loadAd, which lazily creates a session token
 * through recordEvent and startPositionLoad. It then runs onAdLoaded or onAdResult, which go
 * through finishLoad to walk the loader chain and persist it. The initialized and loading flags,
 * plus the token in adStore, gate these steps, and resetState clears the per-cycle fields between
 * cycles.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdPositionManager {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String positionId;
    /**
     * Read as SystemClock uptime; set once by startTimedLoad and cleared only by resetState, so it
     * keeps the uptime of the earliest request of a cycle.
     */
    private Long firstUptime; // 首次广告请求起始时间
    /**
     * One mutable record reused across cycles; every dispatcher call here receives this same
     * instance, so any field not reset keeps its value from earlier loads.
     */
    private final AdExtra adStore;// 数据上报 附加数据
    /**
     * True once a session token has been generated for the current cycle; a valid finishLoad
     * clears it, so the next ensureReady makes a new token.
     */
    private final AtomicBoolean initialized;
    /**
     * Set by loadAd once a request passes the token and slot checks, and cleared by a valid
     * finishLoad; ensureReady starts no load while both this and initialized are true.
     */
    private final AtomicBoolean loading;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SHOW = 1;

    /**
     * The record is tagged with the position id up front; both flags start false, so the first
     * ensureReady creates a token before loading.
     */
    public AdPositionManager(String positionId) {
        this.positionId = positionId;
        adStore = new AdExtra();
        adStore.setMessage(positionId);
        initialized = new AtomicBoolean(false);
        loading = new AtomicBoolean(false);
    }

    /**
     * Acts only when Bootstrap has a config and reports ready. It marks the config as reported
     * and, for TYPE_SHOW with no token yet, starts a position load under the given id, which
     * creates the token. TYPE_DEFAULT only sets the reported flag. With no config, or when not
     * ready, nothing changes, so loadAd may then find no token and stop.
     */
    private void recordEvent(int eventType, String positionId) {
        long startTime = System.currentTimeMillis();
        AdConfig config = Bootstrap.getConfig();
        // 检查配置是否可用
        if (config != null && Bootstrap.isReady()) {
            config.setReported(true);
            if (eventType == TYPE_SHOW) {
                if (TextUtils.isEmpty(adStore.getToken())) {
                    startPositionLoad(positionId);
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Climbs from the unwrapped node toward the root through getParent and returns a loader type
     * code. It gives -1 for a null root and -2 when unwrapping yields nothing or no node decides.
     * It gives 0 when an empty node is terminal, otherwise the type of the first non-validating
     * node or of its first unfinished loader. Example: a reported leaf whose unreported parent has
     * validateChain false, isFinished false and type 3 returns 3 after one climb.
     */
    private int walkAdChain(AdLoaderChain root) {
        long startTime = System.currentTimeMillis();
        AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int fallback = -1;
        if (root == null) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        AdLoaderChain current = skipWrapper(root);
        int result = -2;
        if (current == null) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        while (true) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderType());
            // A retried node stops the walk at once and leaves result at its initial -2.
            boolean retried = current.isRetried();
            boolean hasReported = current.isReportEnabled();
            if (retried) {
                AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderType());
                break;
            }

            // Reported nodes are passed over; climbing past the root from one leaves current null,
            // and the check at the loop's end turns that into -2.
            if (hasReported) {
                if (current.getParent() == null) {
                    AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    fallback = -2;
                }
                current = current.getParent();
            } else {
                boolean chainIssue = !current.validateChain();
                // An empty node ends the walk with 0 if the whole chain is finished or the node is
                // itself an AdChainLoader. This is tested before chainIssue, so an empty node with
                // a chain problem still yields 0.
                boolean terminal = current.isEmpty() && (root.isFinished() || current instanceof AdChainLoader);
                if (terminal) {
                    result = 0;
                    AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                } else if (chainIssue) {
                    // An unfinished node reports its own type; a finished one defers to its first
                    // unfinished loader, and result stays -2 when there is none.
                    if (!current.isFinished()) {
                        result = current.getLoaderType();
                        AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                        break;
                    }
                    AdLoader firstLoader = current.findFirstUnfinished();
                    if (firstLoader != null) {
                        result = firstLoader.getLoaderType();
                    }
                    AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
                    break;
                } else if (current.getParent() == null) {
                    AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                } else {
                    current = current.getParent();
                }
            }

            if (current == null) {
                result = fallback;
                break;
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Unwraps a root of loader type 0 that is an AdChainWrapper to its next node, which may be
     * null; both callers turn that null into -2. Any other root is returned as is.
     */
    private AdLoaderChain skipWrapper(AdLoaderChain root) {
        long startTime = System.currentTimeMillis();
        if (root.getLoaderType() == 0 && root instanceof AdChainWrapper) {
            AdLoaderChain next = ((AdChainWrapper) root).getNextNode();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return next;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return root;
    }

    private void persistChain(AdLoaderChain rootChain) {
        long startTime = System.currentTimeMillis();
        // The chain code must be in the limit field before reportSession2 runs for the sent
        // session to carry it.
        adStore.setLimit(computeChainPrice(rootChain));
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdDispatcher.reportSession2(adStore);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener gives null, which recordEvent passes to startPositionLoad, where an empty id
     * leaves the endpoint unchanged.
     */
    private String extractId(AdSlot2 listener) {
        long startTime = System.currentTimeMillis();
        String title = listener != null ? listener.getTitle() : null;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Replaces any existing token with a fresh unique id on every call, so calling it twice in a
     * cycle changes the id the record reports.
     */
    private void markInitialized() {
        long startTime = System.currentTimeMillis();
        String adId = IdGenerator.generateUniqueId();
        adStore.setToken(adId);
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adStore.getToken());
        initialized.set(true);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a load unless a token exists and a load is already marked as running; without a token
     * it first creates one. Example: initialized true and loading false calls startLoad with the
     * existing token, while both true does nothing.
     */
    private void ensureReady(AdPositionLoader request) {
        long startTime = System.currentTimeMillis();
        boolean enabled = initialized.get();
        boolean empty = loading.get();
        if (!enabled || !empty) {
            if (!enabled) {
                AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                markInitialized();
            } else {
                AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            startLoad(request);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoad(AdPositionLoader request) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd(request);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Closes out a load. When the record's index is 500 and its body names a state that is no
     * longer active, that state is closed and the finish counts as invalid. The chain code is
     * stored in attempts either way. Only a valid finish clears both flags and sends the session;
     * an invalid one leaves the flags as they were, so ensureReady still skips while both are
     * true.
     */
    private void finishLoad(AdPositionLoader request) {
        long startTime = System.currentTimeMillis();
        boolean special = adStore.getIndex() == 500;
        boolean valid = true;
        if (special) {
            // bindPosition stores its posId argument in this body field.
            String body = adStore.getBody();
            if (!TextUtils.isEmpty(body)) {
                SessionState body2 = request.getOrCreateState(body);
                if (!body2.isActive()) {
                    body2.setClosed(true);
                    valid = false;
                }
            }
        }
        int chainPrice = walkAdChain(request.getSlotInfo());
        adStore.setAttempts(chainPrice);
        if (valid) {
            loading.set(false);
            initialized.set(false);
            persistChain(request.getSlotInfo());
        } else {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first timed-load uptime, or the current uptime when none is recorded, so an
     * elapsed time measured from it before startTimedLoad is near zero. The argument is only
     * logged beside the field's id.
     */
    public long getStartTime(String positionId) {
        long startTime = System.currentTimeMillis();
        // 如果起始时间为空，使用当前时间
        long time = firstUptime == null ? SystemClock.uptimeMillis() : firstUptime;
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    /**
     * Failure path. State 701 is dropped without touching the record, and a missing token or
     * disabled global config also ignores the result. Otherwise price, ready false, and the
     * error's status and label are written before finishLoad.
     */
    public void onAdResult(AdPositionLoader request, AdLoader loader, StateRecord adError) {
        long startTime = System.currentTimeMillis();
        if (adError != null && adError.getState() == 701) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String posManagerSessionId = adStore.getToken();
        if (posManagerSessionId == null || !Bootstrap.getConfig().isEnabled()) {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Weight and ratio both take the loader's price; a null loader keeps whatever the record
        // already held, such as the values loadAd copied.
        if (loader != null) {
            adStore.setWeight(loader.getAdInfo().getPrice());
            adStore.setRatio(loader.getAdInfo().getPrice());
        }
        adStore.setReady(false);
        if (adError != null) {
            adStore.applyStatusCode(adError.getState());
            adStore.setQuery(adError.getLabel());
        }
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        finishLoad(request);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success counterpart of onAdResult, with the same token and config gate. It sets ready, tier
     * 0, http status 200 and an empty query before finishLoad. Status 200 means the next loadAd
     * without a load context takes the scale 0.0 branch, not the one for status 1.
     */
    public void onAdLoaded(AdPositionLoader request, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        String posManagerSessionId = adStore.getToken();
        if (posManagerSessionId != null && Bootstrap.getConfig().isEnabled()) {
            if (loader != null) {
                adStore.setWeight(loader.getAdInfo().getPrice());
                adStore.setRatio(loader.getAdInfo().getPrice());
            }
            adStore.setReady(true);
            adStore.setTier(0);
            adStore.setHttpStatus( 200);
            adStore.setQuery("");
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finishLoad(request);
        } else {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Index 0 marks a config-driven position, and the auto strategy id and type are copied. Total
     * becomes 1 when the config has ad entries and 2 when the list is null or empty; config itself
     * must be non-null.
     */
    public void applyConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        adStore.setIndex(0);
        adStore.setData(config.getAutoStrategyId());
        adStore.setVersion(config.getAutoStrategyType());
        boolean hasConfigs = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (hasConfigs) {
            markAdConfigPresent();
        } else {
            markStrategyFallback();
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logRequest(String positionId) {
        long startTime = System.currentTimeMillis();
        // TYPE_DEFAULT means at most the config's reported flag is set; no token or position load
        // is created here.
        recordEvent(TYPE_DEFAULT, positionId);
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Public route to persistChain; unlike finishLoad it leaves attempts and both flags unchanged.
     */
    public void commitChain(AdLoaderChain rootChain) {
        long startTime = System.currentTimeMillis();
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        persistChain(rootChain);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing while the global config is disabled. Otherwise it makes sure a load runs and
     * then records the uptime of the first call; later calls only log the current uptime beside
     * it.
     */
    public void startTimedLoad(AdPositionLoader request, String positionId, String reqSessionId) {
        long startTime = System.currentTimeMillis();
        // 检查全局配置，若禁用则返回
        if (!Bootstrap.getConfig().isEnabled()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519183L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureReady(request);
        // firstUptime is set only while null, so repeated calls keep the earliest value until
        // resetState clears it.
        if (firstUptime == null) {
            long requestTime = SystemClock.uptimeMillis();
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime);
            firstUptime = requestTime;
        } else {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstUptime);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds and sends one load event. recordEvent first gets the chance to create a token, and
     * the method stops without reporting when there is still no token or the slot id is empty.
     * After that it stamps timing, copies pricing from the slot's load context and decides the
     * chain code. It creates a token if the initialized flag was clear, then sends the record with
     * reportEvent.
     */
    public void loadAd(AdPositionLoader request) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = request.getCurrentLoader();
        AdSlot2 listener = request.getListener();
        // A null slot info gives an empty slot id, which ends the method at the empty-slot check.
        String slotId = request.getSlotInfo() != null ? request.getSlotInfo().getSlotId() : "";
        recordEvent(TYPE_SHOW, extractId(listener));
        if (adStore.getToken() == null) {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(slotId)) {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Loading is marked before the report, so while initialized also stays true, ensureReady
        // starts no further load until a valid finishLoad clears both.
        loading.set(true);
        // 记录广告加载请求的起始时间
        long actualRequestTime = SystemClock.uptimeMillis();
        adStore.setCurrentTick(actualRequestTime);
        // 处理记录为空时
        if (adStore.getStartTime() == null) {
            // The start time is kept from the first load of a cycle; resetState nulls it so the
            // next cycle takes a new one.
            adStore.setStartTime(actualRequestTime);
        }

        // 计算时间间隔（用于统计耗时）
        long timeSinceLastRecord = adStore.getCurrentTick() - adStore.getBaseTick();
        // The gap above is measured from the baseTick that startPositionLoad stamps; example:
        // baseTick 1000 and currentTick 1500 give 500.
        long timeSinceConfigLoad = adStore.getElapsedFromStart();
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSinceLastRecord + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSinceConfigLoad);

        // getOrCreateState also serves new slot ids, so the handler may be null. With no handler
        // or an empty message, only http status 1 sets scale -1.0 and clears label and
        // description; any other status sets scale 0.0 and keeps the old texts.
        SessionRecord loadContext = request.getOrCreateState(slotId).getHandler();
        if (loadContext == null || TextUtils.isEmpty(loadContext.getMessage())) {
            if (adStore.getHttpStatus() == 1) {
                adStore.setScale(-1.0);
                adStore.setLabel("");
                adStore.setDescription("");
            } else {
                adStore.setScale(0.0);
            }
        } else {  // 有配置
            // With a handler, the record takes its weights, ratio, message and host; a later
            // onAdLoaded or onAdResult with a loader overwrites weight and ratio again.
            adStore.setWeight(loadContext.getWeight2());
            adStore.setRatio(loadContext.resolveWeight());
            adStore.setScale(loadContext.getRatio3());
            adStore.setLabel(loadContext.getMessage());
            adStore.setDescription(loadContext.getHost());
        }

        // Active starts false on each load. An expired cache sets count -2, with total 4 and
        // active true when a current loader exists, or total 3 without one; otherwise count is the
        // walkAdChain code.
        adStore.setActive(false);
        if (new AdPositionLoader.LoaderHandle(request).isCacheExpired()) {
            if (loader != null) {
                adStore.setActive(true);
                adStore.setTotal(4);
            } else {
                adStore.setTotal(3);
            }

            adStore.setCount(-2);
        } else {
            long startTime1 = System.currentTimeMillis();
            int chainPrice = walkAdChain(request.getSlotInfo());
            adStore.setCount(chainPrice);
            long endTime = System.currentTimeMillis();
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adStore.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (endTime - startTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Enabled takes only the first active value of a cycle, since resetState is what nulls it.
        if (adStore.getEnabled() == null) {
            adStore.setEnabled(adStore.getActive());
        }

        // compareAndSet makes a token only when initialized was clear; that token replaces the one
        // checked earlier, so the report carries the new id.
        if (initialized.compareAndSet(false, true)) {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            markInitialized();
        }

        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdDispatcher.reportEvent(adStore);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Total 1 marks a config with ad entries; markStrategyFallback uses 2, resetState 0, and
     * loadAd 3 or 4 on an expired cache.
     */
    public void markAdConfigPresent() {
        long startTime = System.currentTimeMillis();
        adStore.setTotal(1);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the live record itself, so changes made by the caller show up in later reports.
     */
    public AdExtra getAdStore() {
        long startTime = System.currentTimeMillis();
        AdExtra store = this.adStore;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    public void markStrategyFallback() {
        long startTime = System.currentTimeMillis();
        adStore.setTotal(2);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-empty id is stored as the endpoint even when the config is disabled. Only with the
     * config enabled does it stamp baseTick, make a new token and send recordEvent. loadAd
     * measures its gap from this baseTick.
     */
    public void startPositionLoad(String reqSessionId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(reqSessionId)) {
            adStore.setEndpoint(reqSessionId);
        }

        if (!Bootstrap.getConfig().isEnabled()) {
            AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adStore.setBaseTick(SystemClock.uptimeMillis());
        AdLogger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        markInitialized();
        AdDispatcher.recordEvent(adStore);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the strategy id held in data with the lookup code when that code is non-empty and
     * differs from it. A null lookup or empty code leaves the id that applyConfig or
     * applyAutoStrategy stored.
     */
    public void updateStrategyId(RegionLookup.LookupResult geoInfo) {
        long startTime = System.currentTimeMillis();
        String strategyId = geoInfo != null ? geoInfo.code : null;
        if (TextUtils.isEmpty(strategyId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String oldStrategyId = adStore.getData();
        if (TextUtils.isEmpty(oldStrategyId) || !strategyId.equals(oldStrategyId)) {
            adStore.setData(strategyId);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the per-cycle fields between loads: index 2, null firstUptime, start time and enabled
     * so loadAd sets them afresh, attempts -1, zero prices, scale -1.0 and total 0. The token,
     * both flags, body, endpoint and baseTick are left as they are.
     */
    public void resetState() {
        long startTime = System.currentTimeMillis();
        adStore.setLastUpdated(0L);
        firstUptime = null;
        adStore.setIndex(2);
        adStore.setEnabled(null);
        adStore.setStartTime(null);
        adStore.setAttempts(-1);
        adStore.setWeight(0.0);
        adStore.setRatio(0.0);
        adStore.setScale(-1.0);
        adStore.setDescription("");
        adStore.setLabel("");
        adStore.setTotal(0);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies the position's descriptive fields into the record; config must be non-null, as its
     * getters are called unguarded. Message is always the id from the constructor, while posId
     * goes into body, which finishLoad reads. Level comes from the last ad config entry and is 0
     * when the list is null or empty.
     */
    public void bindPosition(PositionConfigBean config, String posId) {
        long startTime = System.currentTimeMillis();
        adStore.setMessage(positionId);
        adStore.setRegion(config.getAdPosName());
        adStore.setPendingCount(config.getAdPositionType());
        adStore.setPath(config.getAdPositionTypeName());
        adStore.setHeader(config.getVAdPosId());
        adStore.setHost(config.getVadPosName());
        adStore.setName(config.getStgId());
        adStore.setDetail(config.getStgName());
        adStore.setSummary(config.getCrowdId());
        adStore.setBody(posId);
        PositionConfigBean.PositionConfigItem configItem = null;
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            configItem = (PositionConfigBean.PositionConfigItem) config.getAdConfig().get(config.getAdConfig().size() - 1);
        }
        int priority = 0;
        if (configItem != null) {
            priority = configItem.getPriorityS();
        }

        adStore.setLevel(priority);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as applyConfig except that index 1 marks the auto-strategy path.
     */
    public void applyAutoStrategy(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        adStore.setIndex(1);
        adStore.setData(config.getAutoStrategyId());
        adStore.setVersion(config.getAutoStrategyType());
        boolean hasConfigs = config.getAdConfig() != null && config.getAdConfig().size() > 0;
        if (hasConfigs) {
            markAdConfigPresent();
        } else {
            markStrategyFallback();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null until markInitialized runs; onAdResult and onAdLoaded treat a null token as having no
     * session and skip reporting.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String token = adStore.getToken();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519184L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Returns the code persistChain stores as the record's limit. It gives -1 for a null root, an
     * AdEmptyNode, a root still loading, or a climb past the root, and -2 when unwrapping yields
     * null. Otherwise it returns the type of the first paused or retried node on the way up.
     * Paused is checked before loading, so a paused root still returns its type. Example: a plain
     * leaf whose parent is paused with type 5 returns 5.
     */
    public int computeChainPrice(AdLoaderChain root) {
        long startTime = System.currentTimeMillis();
        String TAG = AdPositionManager.TAG;

        AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (root == null) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        AdLoaderChain current = skipWrapper(root);
        if (current == null) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -2;
        }

        if (current instanceof AdEmptyNode) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519184L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return -1;
        }

        while (true) {
            AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLoaderType());
            if (current.isPaused()) {
                int loaderType = current.getLoaderType();
                AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderType);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1714359519184L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaderType;
            }

            boolean isRootChain = current.getParent() == null;
            boolean isLoading = current.isLoading();
            if (isRootChain && isLoading) {
                // 根节点且仍在加载
                AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1714359519184L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }

            if (current.isRetried()) {
                int loaderType = current.getLoaderType();
                AdLogger.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderType);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1714359519184L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaderType;
            }

            current = current.getParent();
            if (current == null) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1714359519184L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            }
        }
    }

    /** A position's load ended with {@code record} (AdPositionLoader's name for {@link #onAdResult}). */
    public void reportEvent(AdPositionLoader request, AdLoader loader, StateRecord record) {
        onAdResult(request, loader, record);
    }

    /**
     * Writes the given cost into the same field loadAd fills with the current uptime, so whichever
     * call runs last decides the value.
     */
    public void recordLoadTime(long loadCost) {
        adStore.setCurrentTick(loadCost);
    }

    /**
     * Writes the value to the record's lastUpdated, which resetState sets back to 0; the start
     * time that loadAd fills is a separate field.
     */
    public void setStartTime(long startTime) {
        long beginTime = System.currentTimeMillis();
        this.adStore.setLastUpdated(startTime);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1714359519184L) {
            System.out.println(endTime - beginTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
