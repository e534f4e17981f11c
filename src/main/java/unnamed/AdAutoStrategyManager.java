/*
 * Loads ad strategy data from a remote API and a file downloader, and turns each reply into a
 * Catalog that is handed to the caller. A single instance, built through a holder class, shares
 * the AdStrategyManager store, registers itself as the store's listener and builds a
 * FileDownloader over that store. Only the requestStrategy path moves loadState away from idle.
 * Callbacks added while idle are queued until the next reply is handled there, and callbacks added
 * later are answered at once. The JSON and file paths merge their primary categories with entries
 * the store resolves, and call the listener only after that resolution finishes.
 */
package unnamed;

import com.android.volley.Response;
import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Auto strategy manager
 */
public class AdAutoStrategyManager {
    /**
     * Load states: idle means no requestStrategy reply has been handled yet, and loaded and failed
     * record the outcome. A failure that follows a success leaves the state loaded.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final boolean DEBUG = false;

    private final AdStrategyApi strategyRemoteLoader = new AdStrategyApi(Bootstrap.getApplicationContext());
    /**
     * Callbacks waiting for a requestStrategy outcome. Access is guarded by synchronizing on the
     * list itself, and the list is emptied each time it is notified.
     */
    private final List<AdCallback2<Boolean>> pendingCallbacks = new ArrayList<>();
    /**
     * Written only by handleStrategySuccess and handleStrategyError, and read by isLoaded and
     * addCallback.
     */
    private int loadState = STATE_IDLE;
    /**
     * Field initializers run before the constructor body, so this is already set when the
     * constructor registers the listener and builds the downloader.
     */
    private final AdStrategyManager dataStore = AdStrategyManager.getInstance();
    private final FileDownloader strategyRequester;

    /**
     * Holder idiom: INSTANCE is created when Holder is first initialized, which the JVM does once
     * and thread-safely on the first access.
     */
    public static final class Holder {
        private static final AdAutoStrategyManager INSTANCE = new AdAutoStrategyManager();

        private Holder() {
        }

        public static AdAutoStrategyManager getInstance() {
            long loggedStart = System.currentTimeMillis();
            AdAutoStrategyManager ret = INSTANCE;
            long elapsed = System.currentTimeMillis() - loggedStart;
            if (elapsed > 1714359518931L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Delegates to Holder, so the instance is only constructed when this is first called.
     */
    public static AdAutoStrategyManager getInstance() {
        long loggedStart = System.currentTimeMillis();
        AdAutoStrategyManager ret = Holder.getInstance();
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Registers this instance as the store's listener before the FileDownloader is built over the
     * same store, so both work on one AdStrategyManager.
     */
    public AdAutoStrategyManager() {
        this.dataStore.setListener(this);
        this.strategyRequester = new FileDownloader(this.dataStore);
    }

    /**
     * Returns true once any requestStrategy reply has been handled, whether it succeeded or
     * failed; only the idle state gives false.
     */
    public boolean isLoaded() {
        long loggedStart = System.currentTimeMillis();
        boolean ret = loadState != STATE_IDLE;
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * While idle, the callback is queued for notifyPendingCallbacks. Otherwise it is answered
     * right away on the calling thread, with true for loaded and false for failed, and it is not
     * kept.
     */
    public void addCallback(AdCallback2<Boolean> callback) {
        long loggedStart = System.currentTimeMillis();
        if (loadState == STATE_IDLE) {
            synchronized (pendingCallbacks) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                pendingCallbacks.add(callback);
            }
        } else {
            boolean isValue = loadState == STATE_LOADED;
            callback.onValue(isValue);
        }
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removing a callback that is not queued, or one that was already notified and cleared, leaves
     * the list unchanged.
     */
    public void removeCallback(AdCallback2<Boolean> callback) {
        long loggedStart = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            pendingCallbacks.remove(callback);
        }
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The only request path that updates loadState and releases the pending callbacks. The
     * caller's callback runs before the queued ones are posted.
     */
    public void requestStrategy(BidCallback<Catalog> callback) {
        long loggedStart = System.currentTimeMillis();
        strategyRemoteLoader.fetchAdAutoStrategy(response -> {
            handleStrategySuccess(callback, response);
        }, error -> {
            handleStrategyError(callback, error);
        });
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Fetches strategy JSON and converts it through loadFromJson. Errors go straight to
     * errorListener, and neither outcome changes loadState or the pending callbacks.
     */
    public void requestStrategyJson(Response.Listener<Catalog> listener,
                                    Response.ErrorListener errorListener) {
        long loggedStart = System.currentTimeMillis();
        strategyRemoteLoader.fetchAdStrategy(response -> {
            loadFromJson(listener, response);
        }, errorListener);
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Like requestStrategyJson, but for the protobuf file reply, which is converted in
     * handleFileResponse.
     */
    public void requestStrategyFile(Response.Listener<Catalog> listener,
                                    Response.ErrorListener errorListener) {
        long loggedStart = System.currentTimeMillis();
        strategyRemoteLoader.fetchAdAutoStrategyFile(response -> {
            handleFileResponse(listener, response);
        }, errorListener);


        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Downloads through the FileDownloader and, on success, applies the given key and value to the
     * store. On failure nothing further happens.
     */
    public void fetchStrategy(String strategyKey, String strategyValue) {
        long loggedStart = System.currentTimeMillis();
        strategyRequester.getFileAsync(strategyKey, strategyValue, new BidCallback<String>() {
            @Override
            public void onError(String value) {
                long loggedStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - loggedStart;
                if (elapsed > 1714359518931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onSuccess(String response) {
                long loggedStart = System.currentTimeMillis();
                storeStrategy(response);
                long elapsed = System.currentTimeMillis() - loggedStart;
                if (elapsed > 1714359518931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reaches the outer instance's store through the static getDataStore accessor and
            // applies the key and value that were passed to fetchStrategy.
            private void storeStrategy(String response) {
                long loggedStart = System.currentTimeMillis();
                AdAutoStrategyManager.getDataStore(
                        AdAutoStrategyManager.this).applyStrategy(strategyKey, strategyValue);
                long elapsed = System.currentTimeMillis() - loggedStart;
                if (elapsed > 1714359518931L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the pair to the downloader's prefetch without a callback, so the caller is not told
     * the outcome.
     */
    public void setStrategyParam(String strategyKey, String strategyValue) {
        long loggedStart = System.currentTimeMillis();
        strategyRequester.prefetch(strategyKey, strategyValue);
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same download as fetchStrategy, but the caller's callback receives the result and the store
     * is not updated here.
     */
    public void fetchStrategyValue(String strategyKey, String strategyValue, BidCallback<String> callback) {
        long loggedStart = System.currentTimeMillis();
        strategyRequester.getFileAsync(strategyKey, strategyValue, callback);
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Catalog's primary list is the same ArrayList that the resolver callback later fills. The
     * listener therefore sees the parsed categories first, followed by the resolved entries, in
     * one list.
     */
    private void loadFromJson(Response.Listener<Catalog> listener, JSONObject response) {
        long loggedStart = System.currentTimeMillis();
        Catalog result = new Catalog();
        ArrayList<Catalog.Category> categories = new ArrayList<>();
        result.setPrimaryCategories(categories);
        JSONArray primaryCategoriesJson =
                response.optJSONArray(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // Converts the org.json array back to text so that fastjson can bind each element to
        // Catalog.Category.
        List<Catalog.Category> primaryCategories = JSON.parseArray(
                primaryCategoriesJson.toString(), Catalog.Category.class);
        categories.addAll(primaryCategories);
        JSONArray adConfigsJson = response.optJSONArray(
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The listener is called from inside the resolver callback, so it fires only when the
        // store hands back its list. A null listener just skips the notification.
        dataStore.resolveJsonItems(adConfigsJson, configList -> {
            long loggedStart1 = System.currentTimeMillis();
            categories.addAll(configList);
            if (null != listener) {
                listener.onResponse(result);
            }
            long elapsed1 = System.currentTimeMillis() - loggedStart1;
            if (elapsed1 > 1714359518931L) {
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works on a copy of the decoded primary list and sets it back on the catalog only inside the
     * resolver callback, so the merged list replaces the decoded one. For example, 3 file
     * categories plus 2 resolved entries give a primary list of 5.
     */
    private void handleFileResponse(Response.Listener<Catalog> listener, AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        long loggedStart = System.currentTimeMillis();
        Catalog catalog = AdAutoStrategyCodec.fromResponse(response);
        ArrayList<Catalog.Category> primaryCategories = new ArrayList<>();
        List<Catalog.Category> fileCats = catalog.getPrimaryCategories();
        primaryCategories.addAll(fileCats);
        // Each primary category from the file is stored in the shared store before the secondary
        // categories are resolved.
        for (Catalog.Category category : fileCats) {
            dataStore.storeItem(category);
        }
        dataStore.resolveItems(catalog.getSecondaryCategories(), adConfigs -> {
            long loggedStart1 = System.currentTimeMillis();
            primaryCategories.addAll(adConfigs);
            catalog.setPrimaryCategories(primaryCategories);
            if (null != listener) {
                listener.onResponse(catalog);
            }
            long elapsed1 = System.currentTimeMillis() - loggedStart1;
            if (elapsed1 > 1714359518931L) {
                System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The state is set to loaded before any callback runs, so a callback that checks isLoaded or
     * calls addCallback already sees the final state.
     */
    private void handleStrategySuccess(BidCallback<Catalog> callback, AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long loggedStart = System.currentTimeMillis();
        loadState = STATE_LOADED;
        Catalog catalog = AutoStrategyMapper.convertResponse(response);
        callback.onSuccess(catalog);
        notifyPendingCallbacks(true);
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The caller hears of the error first. Only an idle state becomes failed; after an earlier
     * success it stays loaded, and any queued callbacks still receive false.
     */
    private void handleStrategyError(BidCallback<Catalog> callback, VolleyError error) {
        long loggedStart = System.currentTimeMillis();
        callback.onError(error.getMessage());
        if (loadState == STATE_IDLE) {
            loadState = STATE_FAILED;
        }
        notifyPendingCallbacks(false);
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each queued callback is posted through ThreadHelper.runOnMain rather than invoked inline.
     * The list is cleared while the lock is still held, so a callback is notified at most once for
     * each time it is queued.
     */
    private void notifyPendingCallbacks(final boolean isValue) {
        long loggedStart = System.currentTimeMillis();
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            for (final AdCallback2<Boolean> callback : pendingCallbacks) {
                ThreadHelper.runOnMain(() -> {
                    long loggedStart1 = System.currentTimeMillis();
                    callback.onValue(isValue);
                    long elapsed1 = System.currentTimeMillis() - loggedStart1;
                    if (elapsed1 > 1714359518931L) {
                        System.out.println(elapsed1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
            pendingCallbacks.clear();
        }
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static accessor for the private store, used by the anonymous callback in fetchStrategy.
     */
    public static AdStrategyManager getDataStore(AdAutoStrategyManager instance) {
        long loggedStart = System.currentTimeMillis();
        AdStrategyManager ret = instance.dataStore;
        long elapsed = System.currentTimeMillis() - loggedStart;
        if (elapsed > 1714359518931L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
