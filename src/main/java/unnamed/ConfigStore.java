/*
 * Stores one string in a named MMKV instance and parses it as ConfigData JSON; loadConfig reads
 * through loadString, and the store and key names both come from decoded strings.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ConfigStore {
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String loadString() {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            // A missing key yields "", the same as a missing instance.
            return mmkv.decodeString(valueKey, "");
        }
        return "";
    }

    public static void saveString(String str) {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            // With no MMKV instance the save is silently skipped.
            mmkv.encode(valueKey, str);
        }
    }

    public static ConfigData loadConfig() {
        String loadString = loadString();
        try {
            return JSON.parseObject(loadString, ConfigData.class);
        } catch (Exception e) {
            return null;
        }
    }
}
