/*
 * Hands out MMKV stores whose IDs carry a prefix derived from the current process name. The prefix
 * is computed once and cached in a static field. init() must run first, because MMKV needs
 * initialize before mmkvWithID opens a store. The singleton only wraps init, while getMmkv and the
 * prefix logic are static.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvFactory {
    private static final MmkvFactory instance = new MmkvFactory();
    private static String processSuffix;

    public static MmkvFactory getInstance() {
        return instance;
    }

    /** Initialises MMKV for the app (its store root under the app's files). */
    public void init() {
        MMKV.initialize(ConfigProvider.getInstance().getApplicationProvider().getApplication());
    }

    /**
     * The first call decides the prefix for the rest of the process. A name without the decoded
     * marker yields an empty prefix; otherwise the name is rewritten with replaceAll (a regex
     * replacement) and a fixed ending is appended. There is no locking, but concurrent first calls
     * compute the same value.
     */
    private static void initProcessSuffix() {
        long startTime = System.currentTimeMillis();
        if (processSuffix != null) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519574L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        if (!currentProcessName.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            processSuffix = "";
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519574L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        processSuffix = currentProcessName.replaceAll(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}))
                + StringDecoder.decode(new byte[] {}, new byte[] {});
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519574L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static MMKV getMmkv(String id) {
        long startTime = System.currentTimeMillis();
        initProcessSuffix();
        // When the prefix is empty, getMmkv("user") opens the store "user" itself. Otherwise each
        // matching process gets its own store for the same id.
        MMKV mmkvWithID = MMKV.mmkvWithID(processSuffix + id);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519574L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return mmkvWithID;
    }
}
