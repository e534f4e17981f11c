/*
 * Keeps a catalog of categories in two places: a soft-referenced copy in memory and an MMKV store
 * where each category is saved as JSON under its own code. The store also holds a joined list of
 * those codes and the time it was last written. cacheAndPersist puts a catalog in memory and then
 * writes its code list on a background thread, removing entries whose codes are no longer listed.
 * getCachedData serves the memory copy first and otherwise rebuilds a catalog from the stored code
 * list. updateItem and saveItemAsync rewrite single categories through ThreadHelper, and each
 * method times itself and prints the cost above a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MmkvDataCache {
    /**
     * Name of the MMKV instance that MmkvFactory returns for every read and write in this class.
     */
    public static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Removed from the store on each persist, before the new code list is written.
     */
    private static final String legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updateTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds category codes joined by the decoded separator, primary categories first and then
     * secondary ones; loadFromDisk splits it with the same separator.
     */
    private static final String idListKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only cacheKey is used as a key here; the SoftReference lets the collector drop the catalog
     * under memory pressure, after which getCachedData reloads it from the store.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Compares each previous code against all current codes and deletes the ones that are gone,
     * both the MMKV entry and the readable cache file. With previous codes a, b, c and current
     * codes a, c, only b is removed. An empty newIds splits into one empty string, so every
     * previous code is removed.
     */
    private static void removeStaleKeys(MMKV mmkv, String prevIds, String newIds) throws Exception {
        long startTs = System.currentTimeMillis();
        // No previous list means a first write, so there is nothing to remove.
        if (TextUtils.isEmpty(prevIds)) {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1714359519149L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String[] prev = prevIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] current = newIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

        for (String id : prev) {
            boolean keep = false;
            for (String valid : current) {
                if (id.equals(valid)) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                mmkv.remove(id);
                AdStrategyManager manager = AdStrategyManager.getInstance();
                manager.deleteFile(manager.getReadableCacheFile(id));
            }
        }

        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    private static void saveItem(MMKV mmkv, Catalog.Category item) {
        long startTs = System.currentTimeMillis();
        String data = JSON.toJSONString(item);
        mmkv.encode(item.getCode(), data);
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A memory hit returns the shared Catalog instance itself, which updateItem relies on to
     * change the memory copy in place. On a miss the catalog is read from the store, and it is
     * cached only when it is non-null, so a null result makes the next call read the store again.
     */
    public static Catalog getCachedData() {
        long startTs = System.currentTimeMillis();
        SoftReference<Object> ref = memoryCache.get(cacheKey);
        Object cached = ref != null ? ref.get() : null;
        // Fails both when no reference exists and when the soft reference has already been
        // cleared.
        if (cached instanceof Catalog) {
            Catalog result = (Catalog) cached;
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1714359519149L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        Catalog disk = loadFromDisk();
        if (disk != null) {
            memoryCache.put(cacheKey, new SoftReference<>(disk));
        }
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return disk;
    }

    @WorkerThread
    private static void persistData(Catalog catalog) {
        long startTs = System.currentTimeMillis();
        if (catalog == null) {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1714359519149L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV mmkv = MmkvFactory.getMmkv(storeName);
        mmkv.remove(legacyKey);
        StringBuilder idBuilder = new StringBuilder();
        List<Catalog.Category> categories = new ArrayList<>();
        // Primary codes come before secondary codes, and a code present in both lists appears
        // twice.
        if (catalog.getPrimaryCategories() != null)
            categories.addAll(catalog.getPrimaryCategories());
        if (catalog.getSecondaryCategories() != null)
            categories.addAll(catalog.getSecondaryCategories());

        try {
            for (int i = 0; i < categories.size(); i++) {
                Catalog.Category item = categories.get(i);
                idBuilder.append(item.getCode());
                // The separator goes between codes only, so codes x and y give x, separator, y,
                // with nothing trailing.
                if (i != categories.size() - 1) {
                    idBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String newIds = idBuilder.toString();
            String prevIds = mmkv.decodeString(idListKey);
            mmkv.encode(idListKey, newIds);
            // Stored in milliseconds since the epoch.
            mmkv.encode(updateTimeKey, System.currentTimeMillis());
            removeStaleKeys(mmkv, prevIds, newIds);
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + newIds);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether a non-empty string is stored under cacheKey. On an exception it sends an
     * ErrorInfo3 carrying whatever string was read, which is null if decoding threw, and returns
     * false. The finally block times both paths.
     */
    public static boolean hasCachedData() {
        long startTs = System.currentTimeMillis();
        String dataStr = null;
        try {
            MMKV mmkv = MmkvFactory.getMmkv(storeName);
            dataStr = mmkv.decodeString(cacheKey, null);
            boolean result = !TextUtils.isEmpty(dataStr);
            return result;
        } catch (Exception e) {
            ErrorInfo3 info = new ErrorInfo3();
            info.message = dataStr;
            info.type = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter3.reportBean(info);
            return false;
        } finally {
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1714359519149L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null when the code list is missing or empty. Otherwise every stored category goes
     * into the secondary list, the primary list is left unset, and codes with a missing or empty
     * JSON entry are skipped.
     */
    private static Catalog loadFromDisk() {
        long startTs = System.currentTimeMillis();
        MMKV mmkv = MmkvFactory.getMmkv(storeName);
        long metaLoadingStartTs = System.currentTimeMillis();
        Catalog catalog = null;
        try {
            String idListStr = mmkv.decodeString(idListKey);
            // Taken after the MMKV instance is obtained, so the debug log below leaves out the
            // time spent opening the store.
            String[] ids = null;
            if (!TextUtils.isEmpty(idListStr)) {
                ids = idListStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (ids == null || ids.length == 0) {
                return null;
            }
            catalog = new Catalog();
            ArrayList<Catalog.Category> secondary = new ArrayList<>();
            catalog.setSecondaryCategories(secondary);
            for (String id : ids) {
                String json = mmkv.decodeString(id);
                if (!TextUtils.isEmpty(json)) {
                    Catalog.Category info = JSON.parseObject(json, Catalog.Category.class);
                    secondary.add(info);
                }
            }
            return catalog;
        } catch (Exception e) {
            ErrorInfo3 info = new ErrorInfo3();
            info.message = e.getMessage();
            info.type = StringDecoder.decode(new byte[]{-59, -65, -128, -41, -72, -93, -38, -78, -103, -42, -77,
                    -123, -44, -69, -92, -48, -104, -92, -46, -90, -106}, new byte[]{});
            EventReporter3.reportBean(info);
            // Entries parsed before the failure are still returned
            return catalog;
        } finally {
            // Also runs on the early null return and on the error path.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - metaLoadingStartTs));
            long cost = System.currentTimeMillis() - startTs;
            if (cost > 1714359519149L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Collects the cached catalog's categories into a HashSet, so entries that are equal under
     * Category's equals appear once. Each one whose code matches the patch gets its batches
     * replaced in place, which changes the memory copy at once, and is then written to the store
     * asynchronously. Without a cached catalog or a matching code nothing changes. When items
     * exist, a patch with a null code throws NullPointerException.
     */
    public static void updateItem(Catalog.Category patch) {
        long startTs = System.currentTimeMillis();
        Catalog cached = getCachedData();
        Set<Catalog.Category> allItems = new HashSet<>();
        if (cached != null) {
            if (cached.getPrimaryCategories() != null) {
                allItems.addAll(cached.getPrimaryCategories());
            }
            if (cached.getSecondaryCategories() != null) {
                allItems.addAll(cached.getSecondaryCategories());
            }
        }
        if (allItems.size() > 0) {
            for (Catalog.Category target : allItems) {
                if (patch.getCode().equals(target.getCode())) {
                    target.setBatches(patch.getBatches());

                    // The write runs later on the background thread and saves target as it stands
                    // at that time.
                    ThreadHelper.dispatchAsync(() -> {
                        long taskStartTs = System.currentTimeMillis();
                        saveItem(MmkvFactory.getMmkv(storeName), target);
                        long cost = System.currentTimeMillis() - taskStartTs;
                        if (cost > 1714359519149L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });

                    // Calls size on the patch's batches, so a patch with null batches throws here
                    // after the write has already been queued.
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + patch.getBatches().size());
                }
            }
        }
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queues the write and logs right away, before the write finishes. The memory copy is not
     * touched, and the item's batches must be non-null for the log line.
     */
    public static void saveItemAsync(Catalog.Category item) {
        long startTs = System.currentTimeMillis();
        ThreadHelper.dispatchAsync(() -> {
            long taskStartTs = System.currentTimeMillis();
            saveItem(MmkvFactory.getMmkv(storeName), item);
            long cost = System.currentTimeMillis() - taskStartTs;
            if (cost > 1714359519149L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getBatches().size());
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes only a catalog with a non-empty secondary list, and ignores any other without changing
     * memory or the store. The memory copy is set synchronously, so getCachedData returns the new
     * catalog at once while persisting goes on in the background.
     */
    public static void cacheAndPersist(final Catalog catalog) {
        long startTs = System.currentTimeMillis();
        if (catalog != null && catalog.getSecondaryCategories() != null && !catalog.getSecondaryCategories().isEmpty()) {
            memoryCache.put(cacheKey, new SoftReference<>(catalog));
            ThreadHelper.dispatchAsync(() -> {
                long taskStartTs = System.currentTimeMillis();
                persistData(catalog);
                long cost = System.currentTimeMillis() - taskStartTs;
                if (cost > 1714359519149L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long cost = System.currentTimeMillis() - startTs;
        if (cost > 1714359519149L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
