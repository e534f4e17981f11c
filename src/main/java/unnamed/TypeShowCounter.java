/*
 * Counts how many times each type string has been shown, keeping a running total and a per-day
 * tally in one state object held in memory and saved to MMKV as JSON. Every public read or write
 * goes through currentState, which loads the saved state on first use and swaps in an empty daily
 * map when the stored creation time falls on another day according to SyncedClock. recordShow
 * increments both maps and queues a write on the single background thread, so writes run in call
 * order. After the first load, reads come from memory and never touch storage.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 每天重置的类型展示次数统计工具类。
 * <p>
 * 该类提供广告（或其他类型）展示次数的统计功能，支持按天重置统计数据。
 * 采用单例模式设计，底层通过 MMKV 存储统计信息，并使用单线程执行器异步写入。
 * </p>
 */
public class TypeShowCounter {

    /**
     * 单例模式持有者，采用静态内部类方式实现线程安全的懒加载单例。
     */
    public static class SingletonHolder {
        /** 单例实例 */
        private static final TypeShowCounter INSTANCE = new TypeShowCounter();

        private SingletonHolder() {
        }

        /**
         * 获取单例实例。
         *
         * @return TypeShowCounter 的单例对象
         */
        public static TypeShowCounter getInstance() {
            return INSTANCE;
        }
    }

    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 存储统计数据的 MMKV 实例 ID。
     */
    private static final String MMKV_ID = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 存储统计数据的 MMKV 键名。
     */
    private static final String storageKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 私有构造函数，防止外部实例化。
     */
    private TypeShowCounter() {
    }

    /**
     * 当前展示次数状态的内存缓存。
     */
    private ShowCountState cachedState;

    /**
     * 单线程执行器，用于异步持久化统计数据。
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 展示次数统计状态实体类，包含总计和当天的统计数据。
     */
    public static class ShowCountState {
        /**
         * 数据创建时间戳。
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * 总计数据 Map：key 为类型（如广告类型），value 为累计展示次数。
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> totalTypeShowCountMap;

        /**
         * 当天的数据 Map：key 为类型（如广告类型），value 为当天展示次数。
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<String, Integer> todayTypeShowCountMap;
    }

    /**
     * 获取当前展示次数状态。
     * 如果数据跨天，会重置当天数据（但保留总计数据）。
     *
     * @return 当前的 ShowCountState 对象
     */
    private ShowCountState currentState() {
        // The first call of any public method pays for the storage read here, on the caller's
        // thread.
        if (cachedState == null) {
            cachedState = loadState();
        }

        long creationTime = cachedState.creationTime;
        // Example: the state was created yesterday with today {x=3} and total {x=10}. After this
        // branch, today is empty, total still holds x=10, and creationTime is now. The reset
        // exists only in memory until the next recordShow persists it.
        if (!SyncedClock.isSameDay(System.currentTimeMillis(), creationTime)) {
            // 跨天了，重置今日数据（但总计数据不变）
            cachedState.creationTime = System.currentTimeMillis();
            cachedState.todayTypeShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return cachedState;
    }

    /**
     * 异步持久化当前状态到 MMKV。
     * 使用单线程执行器，保证顺序写入。
     *
     * @param state 要持久化的状态对象
     */
    private void persistAsync(ShowCountState state) {
        // The JSON is built inside the task, not at submit time, so the write saves whatever the
        // shared object holds when the executor runs. A failure is dropped and leaves the
        // previously stored value in place.
        executor.execute(() -> {
            try {
                MmkvFactory.getInstance().getMmkv(MMKV_ID).encode(storageKey, JSON.toJSONString(state));
            } catch (Exception e) {
                // ignore
            }
        });
    }

    /**
     * 从 MMKV 加载统计状态。
     * 如果不存在或反序列化失败，则创建一个新的状态对象。
     *
     * @return 加载的 ShowCountState 对象
     */
    private ShowCountState loadState() {
        ShowCountState state = null;
        try {
            // A read that throws, or a parse that yields null, falls through to a brand-new state
            // below.
            state = JSON.parseObject(MmkvFactory.getInstance().getMmkv(MMKV_ID).decodeString(storageKey), ShowCountState.class);
        } catch (Exception e) {
            // ignore
        }
        if (state == null) {
            state = new ShowCountState();
            state.creationTime = System.currentTimeMillis();
            state.todayTypeShowCountMap = new ConcurrentHashMap<>();
            state.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        // 确保 Map 不为 null
        if (state.todayTypeShowCountMap == null) {
            state.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }

        if (state.totalTypeShowCountMap == null) {
            state.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }

        return state;
    }

    /**
     * 获取单例实例。
     *
     * @return TypeShowCounter 的单例对象
     */
    public static TypeShowCounter getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取指定类型的总计展示次数。
     *
     * @param type 类型标识（如广告类型字符串）
     * @return 该类型的总计展示次数，如果不存在则返回 0
     */
    public int getTotalShowCount(String type) {
        ShowCountState state = currentState();

        ConcurrentHashMap<String, Integer> totalTypeShowCountMap = state.totalTypeShowCountMap;

        // The later null check covers the case where get yields nothing even after containsKey
        // passed.
        if (totalTypeShowCountMap.isEmpty() || !totalTypeShowCountMap.containsKey(type)) {
            return 0;
        }

        Integer showCount = totalTypeShowCountMap.get(type);
        if (showCount == null) {
            return 0;
        }

        return showCount;
    }

    /**
     * 记录一次指定类型的展示。
     * 会同时更新今日统计和总计统计，并异步持久化。
     *
     * @param type 类型标识（如广告类型字符串）
     */
    public void recordShow(String type) {
        ShowCountState state = currentState();
        // 更新今日统计
        ConcurrentHashMap<String, Integer> todayTypeShowCountMap = state.todayTypeShowCountMap;
        // Counting starts at 1 for this show and adds any stored count. With today x=2 and total
        // x=5, one call stores today 3 and total 6.
        int todayShowCount = 1;
        Integer todayOldCount;
        if (!todayTypeShowCountMap.isEmpty() && todayTypeShowCountMap.containsKey(type) &&
                (todayOldCount = todayTypeShowCountMap.get(type)) != null) {
            todayShowCount += todayOldCount;
        }
        todayTypeShowCountMap.put(type, todayShowCount);
        // 更新总计统计
        ConcurrentHashMap<String, Integer> totalTypeShowCountMap = state.totalTypeShowCountMap;
        int totalShowCount = 1;
        Integer totalOldCount;
        if (!totalTypeShowCountMap.isEmpty() && totalTypeShowCountMap.containsKey(type) &&
                (totalOldCount = totalTypeShowCountMap.get(type)) != null) {
            totalShowCount += totalOldCount;
        }
        totalTypeShowCountMap.put(type, totalShowCount);
        String todayMessage = StringDecoder.decode(new byte[]{},
                new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + todayShowCount;
        String totalMessage = StringDecoder.decode(new byte[]{},
                new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalShowCount;
        // Passes the live state object, so the queued write also carries any updates made before
        // it runs.
        persistAsync(state);
    }

    /**
     * 获取指定类型的当天展示次数。
     *
     * @param type 类型标识（如广告类型字符串）
     * @return 该类型的当天展示次数，如果不存在则返回 0
     */
    public int getTodayShowCount(String type) {
        ShowCountState state = currentState();
        ConcurrentHashMap<String, Integer> todayTypeShowCountMap = state.todayTypeShowCountMap;
        // Reads the daily map, which currentState may have just emptied on a new day, in which
        // case every type gives 0.
        if (todayTypeShowCountMap.isEmpty() || !todayTypeShowCountMap.containsKey(type)) {
            return 0;
        }

        Integer showCount = todayTypeShowCountMap.get(type);
        if (showCount == null) {
            return 0;
        }

        return showCount;
    }
}
