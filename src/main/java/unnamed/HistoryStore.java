/*
 * Keeps a newest-first history of AdInfo4 records as one JSON array under a single key in an MMKV
 * store obtained from MmkvFactory. addItemAsync hands each record to TaskExecutor2, whose task
 * reads the whole list, puts the record in front and writes the whole list back, so every add
 * rewrites the full array. The singleton is reached through getInstance and its holder class.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class HistoryStore {

    private static final String STORE_ID = StringDecoder.decode
            (new byte[]{}, new byte[]{});
    private static final String ITEMS_KEY;

    static {
        ITEMS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 添加一个历史记录
     */
    private static void addItem(AdInfo4 adInfo) {
        // A missing store, an absent or empty value, or JSON that fails to parse all give null
        // here, so the list restarts with just this record and replaces what was stored.
        List<AdInfo4> adInfo4List = loadItems();
        if (adInfo4List == null) {
            adInfo4List = new ArrayList<>();
        }
        // Index 0 keeps the newest record first; the list has no size limit.
        adInfo4List.add(0, adInfo);
        saveItems(adInfo4List);
    }

    /**
     * 存储所有的历史记录
     */
    private static void saveItems(List<AdInfo4> adInfo4List) {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(STORE_ID);
        if (mmkv == null) {
            return;
        }
        // The whole list is serialized each time; an unavailable MMKV instance above drops the
        // write without telling the caller.
        mmkv.encode(ITEMS_KEY, JSON.toJSONString(adInfo4List));
    }

    /**
     * 获取所有的历史记录
     */
    private static List<AdInfo4> loadItems() {
        List<AdInfo4> adInfo4List = null;
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(STORE_ID);
        if (mmkv != null) {
            try {
                String configStr = mmkv.decodeString(ITEMS_KEY, "");
                if (!TextUtils.isEmpty(configStr)) {
                    // A parse error is caught below and leaves the result null.
                    adInfo4List = JSON.parseArray(configStr, AdInfo4.class);
                }
            } catch (Exception e) {
            }
        }
        return adInfo4List;
    }

    public static HistoryStore getInstance() {
        return HistoryStoreHolder.getInstance();
    }


    public void addItemAsync(final AdInfo4 adInfo) {
        TaskExecutor2.getInstance().execute(() -> addItem(adInfo));
    }

    private HistoryStore() {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static class HistoryStoreHolder {

        /**
         * Built once when the holder class is first initialized, which the JVM does thread-safely.
         */
        private final static HistoryStore INSTANCE = new HistoryStore();

        private HistoryStoreHolder() {
        }

        public static HistoryStore getInstance() {
            return INSTANCE;
        }
    }


}
