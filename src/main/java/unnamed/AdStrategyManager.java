/*
 * Resolves ad slot categories against a cached catalog and, for slots that have no cached batches,
 * requests a strategy and saves the result. resolveJsonItems and resolveItems look up each
 * category's code in the catalog from MmkvDataCache through findAds. They hand the full list to
 * the callback at once, then pass the unresolved categories to loadPendingAds. loadPendingAds asks
 * the listener to fetch each slot; on success, applyStrategy reads that slot's protobuf file from
 * getCacheFile and saves a converted category, or else falls back to listener.setStrategyParam.
 * setListener must be called before any slot needs fetching, and each method prints its elapsed
 * time only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class AdStrategyManager {

    /**
     * Application context, used only by getCacheFile to locate the storage directory.
     */
    private final Context appContext;

    /**
     * Performs strategy fetches and receives fallback parameters; it stays null until setListener
     * runs, and loadPendingAds and applyStrategy both call it directly.
     */
    private AdAutoStrategyManager listener;


    /**
     * Passed as the second argument to FileUtils2.getExternalFilesDirOrInternal when building the
     * cache path.
     */
    private static final String storageTag = null;
    /**
     * Name of the subdirectory that holds one strategy file per ad unit id, named by that id.
     */
    private static final String cacheDirName =
            StringDecoder.decode(new byte[]{}, new byte[]{});



    /**
     * Parses each array element into a Category. A category whose code maps to a non-empty batch
     * list in the cached catalog gets those batches; any other category is queued for loading.
     * Every parsed category appears in the callback list in input order. A null or empty array
     * yields onSuccess(null), while resolveItems gives an empty list. Example: codes A and B,
     * where only A has batches, give the callback [A with batches, B], and B goes to
     * loadPendingAds.
     */
    @WorkerThread
    public void resolveJsonItems(JSONArray jsonArray, Callback2<List<Catalog.Category>> callback) {
        long startTime = System.currentTimeMillis();
        if (jsonArray == null || jsonArray.length() == 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            // Elapsed time is printed only when it exceeds this fixed threshold; the same check
            // closes most methods here.
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Category> delayLoadItems = new ArrayList<>();
        List<Catalog.Category> backItems = new ArrayList<>();
        // Read once per call, so every lookup in the loop uses the same catalog object; if it is
        // null, findAds returns null for every code.
        Catalog catalog = MmkvDataCache.getCachedData();


        for (int i = 0; i < jsonArray.length(); i++) {

            // optJSONObject gives null for an element that is not a JSON object, so each element
            // is expected to be an object.
            Catalog.Category category = JSON.parseObject(jsonArray.optJSONObject(i).toString(), Catalog.Category.class);

            ArrayList<Catalog.Batch> batches = findAds(catalog, category.getCode());
            if (batches != null && batches.size() > 0) {
                category.setBatches(batches);
                backItems.add(category);
            } else {
                // The two log calls separate a code missing from the catalog (null) from one found
                // with an empty batch list.
                if (batches == null) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + category.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + category.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Unresolved categories go to both lists: they are returned now without batches
                // and fetched afterwards.
                delayLoadItems.add(category);
                backItems.add(category);
            }

        }

        // The callback fires before any fetch is issued, so callers get a result even when loading
        // is slow.
        callback.onSuccess(backItems);

        if (delayLoadItems.size() > 0) {
            loadPendingAds(backItems, delayLoadItems);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Applies the same resolution as resolveJsonItems to existing Category objects, which
     * setBatches changes in place. Null or empty input yields an empty list, not null.
     */
    @WorkerThread
    public void resolveItems(ArrayList<Catalog.Category> itemsProvider, Callback2<List<Catalog.Category>> callback) {
        long startTime = System.currentTimeMillis();
        if (itemsProvider == null || itemsProvider.size() == 0) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        List<Catalog.Category> delayLoadItems = new ArrayList<>();
        List<Catalog.Category> backItems = new ArrayList<>();
        Catalog catalog = MmkvDataCache.getCachedData();

        for (int i = 0; i < itemsProvider.size(); i++) {
            Catalog.Category category = itemsProvider.get(i);
            ArrayList<Catalog.Batch> batches = findAds(catalog, category.getCode());
            if (batches != null && batches.size() > 0) {
                category.setBatches(batches);
                backItems.add(category);
            } else {
                if (batches == null) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + category.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + category.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                delayLoadItems.add(category);
                backItems.add(category);
            }
        }

        // 先返回结果，再请求未缓存的广告位
        callback.onSuccess(backItems);

        if (delayLoadItems.size() > 0) {
            loadPendingAds(backItems, delayLoadItems);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A latch sized to delayLoadItems counts down once per category. That happens at once when the
     * category already carries batches, or later when the listener reports success or error. A
     * background task waits up to 30 seconds and logs the outcome, so this method returns without
     * blocking. Each category is also appended to backItems again.
     */
    private void loadPendingAds(List<Catalog.Category> backItems, List<Catalog.Category> delayLoadItems) {
        // 针对未缓存的广告位，去请求
        long startTime = System.currentTimeMillis();
        if (delayLoadItems.size() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        CountDownLatch latch = new CountDownLatch(delayLoadItems.size());
        long at = System.currentTimeMillis();

        for (Catalog.Category category : delayLoadItems) {
            String item = category.getTitle();
            String code = category.getCode();
            backItems.add(category);
            // A category that already has batches only counts down; any other category triggers a
            // fetch keyed by its code and title.
            if (category.getBatches() == null || category.getBatches().size() <= 0) {
                listener.fetchStrategyValue(code, item, new BidCallback() {
                    @Override
                    public void onError(String erCode) {
                        long startTime = System.currentTimeMillis();
                        latch.countDown();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518928L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Counts down before applying the strategy, so the waiter can reach zero
                    // before the file is read and saved. bidInfo is not read, because the strategy
                    // is taken from the cache file for this code.
                    public void handleResult(final String bidInfo) {
                        long startTime = System.currentTimeMillis();
                        latch.countDown();
                        applyStrategy(code, item);

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518928L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(final Object response) {
                        long startTime = System.currentTimeMillis();
                        handleResult((String) response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1714359518928L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // 缓存中已经有了
                latch.countDown();
            }
        }

        // The wait runs on another thread, so the calling worker thread is not held for up to 30
        // seconds.
        ThreadHelper.dispatchAsync(() -> {
            long lambdaStart = System.currentTimeMillis();
            try {
                // reached is false when the timeout passes while fetches are still outstanding.
                boolean reached = latch.await(30, TimeUnit.SECONDS);
                String exitType = reached ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                // Measured from at, taken before the fetches were issued, so it covers the whole
                // fetch round and not just the wait.
                long waitElapsed = System.currentTimeMillis() - at;
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + exitType + StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + waitElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

            } catch (InterruptedException e) {
            }
            long elapsed = System.currentTimeMillis() - lambdaStart;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the file for this code is missing or unreadable; otherwise it parses the
     * file and lets I/O and parse exceptions propagate.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategy(String code) throws Exception {
        long startTime = System.currentTimeMillis();
        File perfFile = getCacheFile(code);
        if (!(perfFile.exists() && perfFile.canRead())) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdAutoStrategyProto.AdAutoStrategy consentConfig = readStrategyFile(perfFile);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return consentConfig;
    }

    private AdStrategyManager(Context context) {
        appContext = context;
    }

    /**
     * The single instance, created lazily by getInstance.
     */
    private static AdStrategyManager instance = null;

    /**
     * Creates the instance on the first call with the context from Bootstrap, and returns that
     * same instance on every later call.
     */
    public static AdStrategyManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyManager(Bootstrap.getApplicationContext());
        }
        AdStrategyManager adStrategyManager = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyManager;
    }

    /**
     * Delegates to AdConfigCache.saveShowStatPosition.
     */
    public void storeItem(Catalog.Category item) {
        long startTime = System.currentTimeMillis();
        AdConfigCache.saveShowStatPosition(item);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(AdAutoStrategyManager listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the cached strategy for adUnitId. If it has at least one strategy table, it is
     * converted to a Category, titled with title and saved via AdConfigCache.saveShowStat. A
     * missing file, a read exception (printed and swallowed) or an empty table list all take the
     * else branch, which logs a warning and hands the id and title to the listener.
     */
    public void applyStrategy(String adUnitId, String title) {
        long startTime = System.currentTimeMillis();

        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = null;
        try {
            adAutoStrategy = readStrategy(adUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The size check keeps a strategy without tables from being converted and saved.
        if (adAutoStrategy != null && adAutoStrategy.getAdAutoStrategyTablesList() != null && adAutoStrategy.getAdAutoStrategyTablesList().size() > 0) {
            Catalog.Category item = AutoStrategyMapper.convertAutoStrategy(adAutoStrategy);
            item.setTitle(title);
            // 存放本次请求的策略
            AdConfigCache.saveShowStat(item);
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId);

            listener.setStrategyParam(adUnitId, title);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the whole file as one protobuf message; try-with-resources closes the stream both on
     * return and on exception.
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategyFile(File file) throws Exception {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy consentConfig;
        try (FileInputStream inputStream = new FileInputStream(file)) {
            consentConfig = AdAutoStrategyProto.AdAutoStrategy.parseFrom(inputStream);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return consentConfig;
    }

    /**
     * Searches secondary categories before primary ones and returns the batches of the first
     * matching code, so a code present in both uses the secondary entry. Returns null when the
     * catalog is null or nothing matches. A match can still return null or an empty list. Example:
     * code X found only in primary with 2 batches makes the secondary loop find nothing and the
     * primary loop return those 2 batches.
     */
    private ArrayList<Catalog.Batch> findAds(Catalog catalog, String code) {
        long startTime = System.currentTimeMillis();
        if (catalog == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ArrayList<Catalog.Batch> itemBatches = null;

        if (catalog.getSecondaryCategories() != null && catalog.getSecondaryCategories().size() > 0) {
            for (Catalog.Category category : catalog.getSecondaryCategories()) {
                // Calling equals on code skips categories whose code is null without throwing, but
                // code itself must not be null.
                if (code.equals(category.getCode())) {
                    itemBatches = category.getBatches();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359518929L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return itemBatches;
                }
            }
        }

        if (catalog.getPrimaryCategories() != null && catalog.getPrimaryCategories().size() > 0) {
            for (Catalog.Category category : catalog.getPrimaryCategories()) {
                if (code.equals(category.getCode())) {
                    itemBatches = category.getBatches();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359518929L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return itemBatches;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return itemBatches;
    }

    /**
     * 返回可读的缓存文件，不存在或不可读时返回 null
     */
    public File getReadableCacheFile(String adUnitId) {
        long startTime = System.currentTimeMillis();
        // Goes through getCacheFile, so the cache directory is created even when this method
        // returns null.
        File perfFile = getCacheFile(adUnitId);
        if (!perfFile.exists() || !perfFile.canRead()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return perfFile;
    }

    /**
     * Builds the path storage dir, then cacheDirName, then adUnitId. It creates only the
     * directory, never the file, so callers check exists() before reading.
     */
    public File getCacheFile(String adUnitId) {
        long startTime = System.currentTimeMillis();

        File gdtDir = FileUtils2.getExternalFilesDirOrInternal(appContext, storageTag);
        File perfCacheDirectory = new File(gdtDir, cacheDirName);
        // 缓存目录不存在则创建
        if (!perfCacheDirectory.exists()) {
            // If the directory cannot be created, the returned file does not exist, and readers
            // treat that as no cached strategy.
            perfCacheDirectory.mkdirs();
        }
        File file = new File(perfCacheDirectory, adUnitId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return file;
    }

    /**
     * Returns false for null, for a file that does not exist, or when delete throws (logged with
     * the absolute path); otherwise it returns File.delete's result.
     */
    public boolean deleteFile(File file) {
        long startTime = System.currentTimeMillis();
        if (file == null || !file.exists()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518929L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean createNewFile = false;
        try {
            createNewFile = file.delete();
        } catch (Exception e) {
            AppLog.logWarn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518929L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createNewFile;
    }

}
