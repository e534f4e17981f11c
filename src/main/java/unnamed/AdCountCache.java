/*
 * Keeps ad display counters in three stores that AdConfigCache loads and saves: counts by integer
 * ad type (today, today with one position code left out, and a running total), counts by request
 * position code plus one aggregate entry, and a separate string-keyed map. Each private getter
 * loads its store on first use. When the store's creationTime is not the same day as now per
 * SyncedClock, the getter swaps in empty daily maps and stamps the current time, so readers see
 * only today's counts. recordAd and incrementCount write the counts and save their store, and the
 * read methods return 0 when nothing is recorded.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class AdCountCache {
    /**
     * Type-keyed store, null until getIntStore first loads it and then reused by the single
     * instance; its total map is never cleared here.
     */
    private AdConfigCache.TypeShowCountStore intStore;
    /**
     * Position-code store, loaded lazily by getStringStore and written only by recordAd.
     */
    private AdConfigCache.SourceShowCountStore stringStore;
    /**
     * Store behind getStringCounts, written only by incrementCount and read by getCountByName and
     * dumpCounts.
     */
    private AdConfigCache.PositionShowCountStore timedStore = null;
    
    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialized, which the JVM
     * does once under its class-initialization lock.
     */
    public static class InstanceHolder{
        private static final AdCountCache INSTANCE = new AdCountCache();
        private InstanceHolder(){}
        public static AdCountCache getInstance() {
            // Each method in this file times itself and prints only when the elapsed time is above
            // a fixed threshold; the returned value never depends on it.
            long startTime = System.currentTimeMillis();
            AdCountCache result = INSTANCE;
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519112L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Private, so the holder's instance is the only one that exists.
     */
    private AdCountCache() {}
    
    /**
     * Delegates to the holder, so both getInstance methods return the same object.
     */
    public static AdCountCache getInstance() {
        long startTime = System.currentTimeMillis();
        AdCountCache result = InstanceHolder.getInstance();
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Returns the type-keyed store after the daily check. Only the two daily maps are replaced on
     * a day change, so totalTypeShowCountMap keeps counting across days.
     */
    private AdConfigCache.TypeShowCountStore getIntStore() {
        long startTime = System.currentTimeMillis();
        // 检查每日置空
        if (intStore == null) {
            // Callers use the store's maps without null checks, so the loaded store is expected to
            // carry non-null maps.
            intStore = AdConfigCache.loadTypeShowCounts();
        }
        long timeCreation = intStore.creationTime;
        
        // Example: a store stamped on an earlier day gets fresh empty maps and a new creationTime
        // on this read. The reset stays in memory only, until recordAd saves the store.
        if (!SyncedClock.isSameDay(System.currentTimeMillis(), timeCreation)) {
            intStore.creationTime = System.currentTimeMillis();
            intStore.todayTypeShowCountMap = new ConcurrentHashMap<>();// 清空计数
            intStore.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();// 清空计数
            AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        AdConfigCache.TypeShowCountStore result = intStore;
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same lazy load and day check as getIntStore, but for the position-code store; only
     * todaySourcesShowCountMap is cleared.
     */
    private AdConfigCache.SourceShowCountStore getStringStore() {
        long startTime = System.currentTimeMillis();
        // 检查每日置空
        if (stringStore == null) {
            stringStore = AdConfigCache.loadSourceShowCounts();
        }
        long timeCreation = stringStore.creationTime;

        if (!SyncedClock.isSameDay(System.currentTimeMillis(), timeCreation)) {
            stringStore.creationTime = System.currentTimeMillis();
            stringStore.todaySourcesShowCountMap = new ConcurrentHashMap<>();// 清空计数
            AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        AdConfigCache.SourceShowCountStore result = stringStore;
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the live map rather than a copy, so incrementCount's puts land directly in
     * timedStore. Unlike the other getters, it also replaces a null map with an empty one, which
     * backs the NonNull promise.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getStringCounts(){
        long startTime = System.currentTimeMillis();
        if (timedStore == null) {
            timedStore = AdConfigCache.loadPositionShowCounts();
        }
        long timeCreation = timedStore.creationTime;
        if (!SyncedClock.isSameDay(System.currentTimeMillis(), timeCreation)) {
            timedStore.creationTime = System.currentTimeMillis();
            timedStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();// 清空计数
            AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        if (timedStore.adPositionCurrentShowCountMap == null) {
            timedStore.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        ConcurrentHashMap<String, Integer> result = timedStore.adPositionCurrentShowCountMap;
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * Adds one to key's count in timedStore and saves the whole store. A null key returns before
     * anything is loaded or written.
     */
    public void incrementCount(String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519113L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // This call is what loads timedStore, so it must come before savePositionShowCounts, which
        // would otherwise receive null on first use.
        ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap = getStringCounts();
        int adPositionCurrentShowCount = 1;
        // The isEmpty and containsKey tests only skip the lookup. A missing key or a null value
        // both start the count at 1; for example, a stored 4 becomes 5.
        if (!adPositionCurrentShowCountMap.isEmpty() && adPositionCurrentShowCountMap.containsKey(
                key)) {
            Integer countInt = adPositionCurrentShowCountMap.get(key);
            if (countInt != null) {
                adPositionCurrentShowCount = countInt + 1;
            }
        }
        adPositionCurrentShowCountMap.put(key, adPositionCurrentShowCount);
        AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                              key + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adPositionCurrentShowCount);
        AdConfigCache.savePositionShowCounts(timedStore);
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Reads today's count for a position code from the store recordAd writes, not from timedStore.
     * It returns 0 for an empty map, a missing key or a null value, and with a non-empty map a
     * null key throws NullPointerException from ConcurrentHashMap.
     */
    public int getCountByKey(String key) {
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
        adPositionCurrentShowCountMap  = getStringStore().todaySourcesShowCountMap;
        if (adPositionCurrentShowCountMap.isEmpty()) {
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519113L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (adPositionCurrentShowCountMap.containsKey(key)) {
            Integer countInt = adPositionCurrentShowCountMap.get(key);
            if (countInt != null) {
                int result= countInt;
                long endTime=  System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1714359519113L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 按名称获取当日计数
     * @return 次数，无记录时为 0
     */
    public int getCountByName(String key) {
        // Reads timedStore, the map incrementCount writes, so it pairs with incrementCount rather
        // than recordAd. It has the same zero fallbacks as getCountByKey.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap = getStringCounts();
        if (adPositionCurrentShowCountMap.isEmpty()) {
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519113L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (adPositionCurrentShowCountMap.containsKey(key)) {
            Integer countInt = adPositionCurrentShowCountMap.get(key);
            if (countInt != null) {
                int result= countInt;
                long endTime=  System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1714359519113L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 按广告类型获取当日计数
     * @return 次数，无记录时为 0
     */
    public int getLoadCount(int adPositionType) {
        // Reads today's per-type count that recordAd adds to for every ad, whatever its request.
        // The map is emptied on a day change by getIntStore.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> adPositionTypeShowCountMap;
        adPositionTypeShowCountMap  = getIntStore().todayTypeShowCountMap;
        if (adPositionTypeShowCountMap.isEmpty()) {
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519113L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (adPositionTypeShowCountMap.containsKey(adPositionType)) {
            Integer countInt = adPositionTypeShowCountMap.get(adPositionType);
            if (countInt != null) {
                int result= countInt;
                long endTime=  System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1714359519113L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 获取当日汇总计数
     *
     * @return 次数
     */
    public int getTotalCount() {
        // Delegates to getCountByKey with a fixed decoded key, so it reads the position-code store
        // with the same zero fallbacks.
        long startTime = System.currentTimeMillis();
        int result =getCountByKey(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 按广告类型获取累计计数（不按日清空）
     *
     * @return 次数
     */
    public int getFillCount(int adPositionType) {
        // Reads the total map, which getIntStore never clears, so the count lasts across days for
        // as long as the saved store does.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = getIntStore().totalTypeShowCountMap;
        if (totalTypeShowCountMap.isEmpty()) {
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519113L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (totalTypeShowCountMap.containsKey(adPositionType)) {
            Integer countInt = totalTypeShowCountMap.get(adPositionType);
            if (countInt != null) {
                int result= countInt;
                long endTime=  System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1714359519113L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 按广告类型获取当日计数（排除特定来源）
     * @return 次数
     */
    public int getShowCount(int adPositionType) {
        // Reads the filtered daily map, which recordAd bumps only for ads without a request or
        // whose position code differs from one fixed decoded code.
        long startTime = System.currentTimeMillis();
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapFiltered = getIntStore().todayTypeShowCountMapExcludeBingomobi;
        if (todayTypeShowCountMapFiltered.isEmpty()) {
            long endTime=  System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1714359519113L) {
                System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (todayTypeShowCountMapFiltered.containsKey(adPositionType)) {
            Integer countInt = todayTypeShowCountMapFiltered.get(adPositionType);
            if (countInt != null) {
                int result=countInt;
                long endTime=  System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1714359519113L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
    /**
     * 记录一次广告：按类型与来源累加计数并保存
     *
     * @param ad 广告
     */
    public void recordAd(AdLoader ad) {
        // Bumps three type-keyed maps and saves the type store. Then, only when the ad has a
        // request, it bumps the code and aggregate entries and saves that store; ad itself must be
        // non-null.
        long startTime = System.currentTimeMillis();
        int adPositionType = ad.getAdPositionType();
        AdConfigCache.TypeShowCountStore store = getIntStore();
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap = store.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapFiltered = store.todayTypeShowCountMapExcludeBingomobi;
        // Starts at 1 so a first sighting stores 1, while an existing n becomes n+1. For example,
        // type 3 with stored 2 becomes 3.
        int adPositionTypeShowCount = 1;
        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(
                adPositionType)) {
            Integer countInt = todayTypeShowCountMap.get(adPositionType);
            if (countInt != null) {
                adPositionTypeShowCount = countInt + 1;
            }
        }
        todayTypeShowCountMap.put(adPositionType, adPositionTypeShowCount);

        // A null request also counts toward the filtered map. The position code is the argument to
        // equals, so a null code just fails the match and is counted.
        if (ad.getAdRequest() == null || !StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(
                ad.getAdRequest().getPositionCode())) {
            int adPositionTypeShowCountExclude = 1;
            if (!todayTypeShowCountMapFiltered.isEmpty() && todayTypeShowCountMapFiltered.containsKey(
                    adPositionType)) {
                Integer countInt = todayTypeShowCountMapFiltered.get(adPositionType);
                if (countInt != null) {
                    adPositionTypeShowCountExclude = countInt + 1;
                }
            }
            todayTypeShowCountMapFiltered.put(adPositionType, adPositionTypeShowCountExclude);
        }
        // Same n+1 step on the total map, which unlike the two daily maps is not reset when the
        // day changes.
        ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap = store.totalTypeShowCountMap;
        int adPositionTypeShowCountTotal = 1;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(
                adPositionType)) {
            Integer countInt = totalTypeShowCountMap.get(adPositionType);
            if (countInt != null) {
                adPositionTypeShowCountTotal = countInt + 1;
            }
        }
        totalTypeShowCountMap.put(adPositionType, adPositionTypeShowCountTotal);
        AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adPositionTypeShowCount);
        AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adPositionType + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adPositionTypeShowCountTotal);

        // Saved once after all three maps change, so the persisted store holds the three updates
        // together.
        AdConfigCache.saveTypeShowCounts(store);

        // 按广告请求代码
        AdRequestBase adRequest = ad.getAdRequest();
        // Code-based counting needs the request, so ads without one stop after the type counts.
        if (adRequest != null) {
            AdConfigCache.SourceShowCountStore store2;
            String PositionCode = adRequest.getPositionCode();
            store2 = getStringStore();
            ConcurrentHashMap<String, Integer> todaySourcesShowCountMap = store2.todaySourcesShowCountMap;
            int adPositionShowCount = 1;
            int iTotal = 1;
            // With an empty map both counts stay 1. The aggregate entry is bumped for every ad
            // with a request, while each code entry counts only its own ads.
            if (!todaySourcesShowCountMap.isEmpty()) {
                if (todaySourcesShowCountMap.containsKey(PositionCode)) {
                    Integer countInt = todaySourcesShowCountMap.get(PositionCode);
                    if (countInt != null) {
                        adPositionShowCount = countInt + 1;
                    }
                }
                if (todaySourcesShowCountMap.containsKey(StringDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                    Integer countInt = todaySourcesShowCountMap.get(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    if (countInt != null) {
                        iTotal = countInt + 1;
                    }
                }
            }
            todaySourcesShowCountMap.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), iTotal);
            todaySourcesShowCountMap.put(PositionCode, adPositionShowCount);
            AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + iTotal);
            AppLog.logInfoNoFile(StringDecoder.decrypt(new byte[]{}, new byte[]{}), StringDecoder.decrypt(new byte[]{}, new byte[]{}) + PositionCode + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + adPositionShowCount);

            // Saved separately from the type store, so the two stores are written by two
            // independent save calls.
            AdConfigCache.saveSourceShowCounts(store2);
        }
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * 将当日计数拼接为文本
     */
    public String dumpCounts() {
        // Builds one block per timedStore entry: the key, a decoded separator, the value and two
        // newlines. Entries whose value reads as null are skipped, and the order follows the map's
        // key set, which is not sorted.
        long startTime = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        ConcurrentHashMap<String, Integer> counts = getStringCounts();
        // ConcurrentHashMap extends AbstractMap, so this cast always succeeds. Its key-set
        // iterator does not throw if incrementCount changes the map during the loop.
        for (String key : ((AbstractMap<String, Integer>) counts).keySet()) {
            Integer value = counts.get(key);
            if (value == null) {
                continue;
            }
            sb.append(key);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            sb.append(value);
            sb.append("\n");
            sb.append("\n");
        }
        String result = sb.toString();
        long endTime=  System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1714359519113L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
