/*
 * Keeps one bid record per request id in memory. The records are loaded from an MMKV store at
 * construction, and after each change the whole map is written back as JSON on a background
 * thread. recordBid adds or replaces a record, markShowed flags a record as shown, and
 * buildReportMap turns a live record into string parameters and drops records older than a day.
 * The single instance lives in a holder class, so the store is read once, on the first getInstance
 * call. Stored beans are changed in place.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Concurrent sorted map keyed by request id and the only source for persistence. Every change
     * must be followed by saveRecordsAsync, or it will not survive a restart.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    /**
     * Store obtained from MmkvFactory; this class reads and writes only STORE_KEY in it.
     */
    private final MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final static String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final static String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first initialized. The JVM does
     * that once and thread-safely, so the constructor and loadRecords run exactly once.
     */
    public static final class SingletonHolder {
        private static final BidRecordCache INSTANCE = new BidRecordCache();

        private SingletonHolder() {
        }

        public static BidRecordCache getInstance() {
            long startTime = System.currentTimeMillis();
            BidRecordCache result = INSTANCE;
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1714359519212L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    private BidRecordCache() {
        loadRecords();
    }

    public static BidRecordCache getInstance() {
        long startTime = System.currentTimeMillis();
        BidRecordCache result = SingletonHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean isConfigAvailable() {
        long startTime = System.currentTimeMillis();
        boolean result = AdLoaderFactory4.findSourceConfig(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void loadRecords() {
        long startTime = System.currentTimeMillis();
        // The empty default covers a first run or a store with nothing saved; in that case the map
        // stays empty.
        String recordStr = store.decodeString(STORE_KEY, "");
        if (!TextUtils.isEmpty(recordStr)) {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + recordStr);
            // The TypeReference makes keys come back as Integer and values as BidRecordBean
            // instead of generic JSON objects.
            Map<Integer, BidRecordBean> persisRecords = JSON.parseObject(recordStr, new TypeReference<Map<Integer, BidRecordBean>>() { });
            if (persisRecords != null && !persisRecords.isEmpty()) {
                bidRecords.putAll(persisRecords);
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isExpired(BidRecordBean record) {
        long startTime = System.currentTimeMillis();
        // 86400000 ms is 24 hours. For example, a record with requestTime T counts as expired once
        // the current time passes T + 86,400,000.
        boolean result = System.currentTimeMillis() - record.requestTime > 86400000L;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void saveRecordsAsync() {
        long startTime = System.currentTimeMillis();
        // Serializing and writing happen off the calling thread. Each queued write serializes the
        // whole map as it stands when that write runs.
        ThreadHelper.dispatchAsync(() -> {
            persistRecords();
        });
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void persistRecords() {
        long startTime = System.currentTimeMillis();
        // The full map is written each time, not just the changed record; the Integer keys become
        // JSON object keys.
        String recordStr = JSON.toJSONString(bidRecords);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + recordStr);
        store.encode(STORE_KEY, recordStr);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markShowed(String appId, String appName, int requestId) {
        long startTime = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        BidRecordBean record = bidRecords.get(Integer.valueOf(requestId));
        // A record is marked only when appName equals its sourceSessionId. A missing record, a
        // null appName or a mismatch changes and saves nothing.
        if (record != null && appName != null && appName.equals(record.sourceSessionId)) {
            // The stored bean is changed in place; the map entry itself stays the same, which is
            // why a save is still needed.
            record.isShowed = true;
            saveRecordsAsync();
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no record exists for requestId or the record has expired. An expired
     * record is also removed and the removal persisted, so later calls return null too.
     */
    public ArrayMap<String, String> buildReportMap(int requestId, boolean detail) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, String> result = null;
        BidRecordBean record = bidRecords.get(Integer.valueOf(requestId));
        if (record != null) {
            if (isExpired(record)) {
                bidRecords.remove(Integer.valueOf(requestId));
                saveRecordsAsync();
            } else {
                ArrayMap<String, String> reportMap = new ArrayMap<>();
                // The constant is the receiver of equals, so a null or unknown sourceType does not
                // throw; it falls through to the final else branch.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The price is sent as integer hundredths of ecpm plus the ceiling price,
                // truncated by the int cast. For example, ecpm 1.5 with ceiling 0.25 gives 1.75 ×
                // 100 = 175, sent as "175".
                reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + ((int) ((record.ecpm + AdConfigManager2.getInstance().getCeilPrice().doubleValue()) * 100.0d)));
                // detail picks one of two fixed values for this key, and the next line does the
                // same using the record's shown flag.
                reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                reportMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = reportMap;
            }
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519212L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void recordBid(boolean needReport, String appId, String appName, String appSession, String posId, int requestId, double ecpm, String sessionId, boolean fromCache, long requestTime) {
        long startTime = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appSession + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + needReport + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + fromCache + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestTime);
        // A null appName or posId makes the whole call a no-op: nothing is stored or saved.
        if (appName == null || posId == null) {
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1714359519212L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        BidRecordBean record = bidRecords.get(Integer.valueOf(requestId));
        // The old record is serialized only when logging is enabled, so the JSON cost is skipped
        // otherwise.
        if (record != null && AppLog.isEnabled()) {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(record));
        }
        // A new bean replaces the old one when there is no record, the record has expired, appId
        // differs from the stored sessionId, or the new ecpm is higher. For example, with a stored
        // ecpm of 2.0 for the same appId, a bid of 3.0 replaces it, while 2.0 or 1.5 is ignored.
        if (record == null || isExpired(record) || !appId.equals(record.sessionId) || record.ecpm < ecpm) {
            // requestTime comes from the caller, not the clock, and it drives later expiry.
            // needReport is only logged and is not stored.
            bidRecords.put(Integer.valueOf(requestId), new BidRecordBean(appId, appName, appSession, posId, requestId, ecpm, sessionId, fromCache, requestTime));
            saveRecordsAsync();
        }
        long endTime2 = System.currentTimeMillis();
        long costTime2 = endTime2 - startTime;
        if (costTime2 > 1714359519212L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
