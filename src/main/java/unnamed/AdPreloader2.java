/*
 * Deduplicates ad preloads by ad unit id so that one controller leads the load for a unit while
 * later requests for it either wait behind that lead or back off. Every request goes through
 * submitPreload, which queues preload on one worker thread, so the lookups and inserts in preload
 * run one request at a time. A running controller registers as the unit's lead in preloadMap and
 * attaches a listener. Non-running requests that arrive later join the lead's waiting list and are
 * paused when the lead loads or fails. A non-running request with no lead is tracked in
 * pendingKeys until its own listener fires, and the callback gets true only when an existing lead
 * or pending load already covers the unit.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdPreloader2 {

    private static class SingletonHolder {

        private static final AdPreloader2 instance = new AdPreloader2();

        private SingletonHolder() {
        }

        public static AdPreloader2 getInstance() {
            return instance;
        }

    }

    public static AdPreloader2 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Maps ad unit id to a map from the lead request's key to the keys waiting behind it. The
     * inner map only gains a key at the put in preload, which runs only when the map is empty, so
     * it holds at most one lead per unit.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<PreloadKey, CopyOnWriteArrayList<PreloadKey>>> preloadMap =
            new ConcurrentHashMap<>();

    /**
     * Ad unit ids of non-running controllers whose load has not yet reported. Ids are added
     * without a check, so two such submissions for "u1" leave two entries and each completion
     * removes one.
     */
    private final CopyOnWriteArrayList<String> pendingKeys = new CopyOnWriteArrayList<>();

    /**
     * One worker thread runs every preload call in submission order, so the check-then-insert
     * steps on preloadMap and pendingKeys do not interleave between requests.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the callback is invoked later on the worker thread with the decision for
     * this request.
     */
    public void submitPreload(AdSessionController requestController, Callback2<Boolean> callback) {
        executor.execute(() -> preload(requestController, callback));
    }

    /**
     * Decides whether requestController leads the load for its ad unit or defers to a load already
     * covering it, and records the choice in the shared state. The callback gets true when it
     * defers, and false when it becomes the tracked load or has no ad unit id.
     */
    private void preload(AdSessionController requestController, Callback2<Boolean> callback) {
        String adUnitId = requestController.getAdUnitId();
        // An empty or null id cannot be keyed, so the request is reported as not deferred and
        // nothing is recorded.
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onResult(false);
            return;
        }
        // The key compares and hashes by the controller it wraps, so two keys for the same
        // controller are equal.
        PreloadKey key = new PreloadKey();
        PreloadKey.setRequest(key, requestController);
        if (requestController.isRunning()) {
            // A non-running controller for this unit is already tracked in pendingKeys, so the
            // running one backs off.
            if (pendingKeys.contains(adUnitId)) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                String adUnitId2 =
                        requestController.getAdUnitId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                callback.onResult(true);
                return;
            }
            ConcurrentHashMap<PreloadKey, CopyOnWriteArrayList<PreloadKey>> preloadCacheMap;
            // Reuse the unit's inner map or create and register one; if the entry is gone between
            // containsKey and get, a fresh map is used without being stored.
            if (preloadMap.containsKey(adUnitId)) {
                preloadCacheMap = preloadMap.get(adUnitId);
                if (preloadCacheMap == null) {
                    preloadCacheMap = new ConcurrentHashMap<>();
                }
            } else {
                preloadCacheMap = new ConcurrentHashMap<>();
                preloadMap.put(adUnitId, preloadCacheMap);
            }
            // A lead is already registered for this unit, so this running controller defers to it.
            if (!preloadCacheMap.isEmpty()) {
                callback.onResult(true);
                return;
            }
            // This controller becomes the lead, starting with nobody waiting behind it.
            preloadCacheMap.put(key, new CopyOnWriteArrayList<>());
            PreloadKey.getRequest(key)
                    .addListener(new PreloadCallback(requestController) {
                        @Override
                        public void onAdFailed(String reason) {
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            String adUnitId2 =
                                    requestController.getAdUnitId() + StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                            // When the lead fails, each waiting controller is paused and the
                            // unit's entry is dropped, so the next submission for the unit starts
                            // as a new lead.
                            List<PreloadKey> requests = findCachedList(requestController);
                            if (requests == null) {
                                return;
                            }
                            for (PreloadKey item : requests) {
                                PreloadKey.getRequest(item)
                                        .onPause();
                            }
                            preloadMap.remove(requestController.getAdUnitId());
                        }

                        @Override
                        public void onAdLoaded() {
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            String adUnitId2 =
                                    requestController.getAdUnitId() + StringDecoder.decode(new byte[]{},
                                            new byte[]{});
                            // On success the same steps run: waiting controllers are paused and
                            // the entry is cleared, so later requests are not held behind a
                            // finished load.
                            List<PreloadKey> requests = findCachedList(requestController);
                            if (requests == null) {
                                return;
                            }
                            for (PreloadKey item : requests) {
                                PreloadKey.getRequest(item)
                                        .onPause();
                            }
                            preloadMap.remove(requestController.getAdUnitId());
                        }
                    });
            // Reported as not deferred, since this controller now leads the unit.
            callback.onResult(false);
            return;
        }
        // A non-running controller joins the waiting list of the unit's lead, if one exists.
        if (preloadMap.containsKey(adUnitId)) {
            ConcurrentHashMap<PreloadKey, CopyOnWriteArrayList<PreloadKey>> preloadCacheMap =
                    preloadMap.get(adUnitId);
            if (preloadCacheMap != null && !preloadCacheMap.isEmpty()) {
                // The inner map holds at most one key, so this loop handles the lead and returns
                // on its first pass.
                for (PreloadKey item : preloadCacheMap.keySet()) {
                    CopyOnWriteArrayList<PreloadKey> items = preloadCacheMap.get(item);
                    if (items == null) {
                        items = new CopyOnWriteArrayList<>();
                        preloadCacheMap.put(item, items);
                    }
                    items.add(key);
                    callback.onResult(true);
                    return;
                }
            }
        }
        // No lead exists, so the unit stays in pendingKeys until this controller's load succeeds
        // or fails.
        PreloadKey.getRequest(key)
                .addListener(new PreloadCallback(requestController) {
                    @Override
                    public void onAdLoaded() {
                        pendingKeys.remove(adUnitId);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        pendingKeys.remove(adUnitId);
                    }
                });
        pendingKeys.add(adUnitId);
        callback.onResult(false);
    }

    /**
     * Returns the lead's waiting list for the controller's unit, or null when the id is null or
     * the unit has no entry.
     */
    private List<PreloadKey> findCachedList(AdSessionController requestController) {
        String adUnitId = requestController.getAdUnitId();
        if (adUnitId == null) {
            return null;
        }
        if (preloadMap.containsKey(adUnitId)) {
            ConcurrentHashMap<PreloadKey, CopyOnWriteArrayList<PreloadKey>> preloadCacheMap =
                    preloadMap.get(adUnitId);
            if (preloadCacheMap != null && !preloadCacheMap.isEmpty()) {
                for (PreloadKey item : preloadCacheMap.keySet()) {
                    CopyOnWriteArrayList<PreloadKey> items = preloadCacheMap.get(item);
                    if (items != null) {
                        return items;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Map key wrapping a controller; equals and hashCode come from the controller, so a key whose
     * request is still null throws NullPointerException when hashed or compared with another key.
     */
    public static class PreloadKey {

        private AdSessionController request;

        public static AdSessionController getRequest(PreloadKey key) {
            return key.request;
        }

        /**
         * Assigns the controller and returns the same value.
         */
        public static AdSessionController setRequest(PreloadKey key, AdSessionController request) {
            return key.request = request;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PreloadKey)) {
                return false;
            }
            PreloadKey that = (PreloadKey) o;
            return request.equals(that.request);
        }

        @Override
        public int hashCode() {
            return request.hashCode();
        }
    }

    /**
     * Listener base that keeps the controller it was built for; the anonymous subclasses in
     * preload override only the loaded and failed events.
     */
    public static class PreloadCallback extends EmptyAdCallback {

        public final AdSessionController request;

        public PreloadCallback(AdSessionController request) {
            this.request = request;
        }

    }

}
