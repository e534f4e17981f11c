/*
 * Counts loads of ads of two types, keeps the running total in MMKV across restarts and reports it
 * as a string through the price callback. The count is read once in the constructor, then
 * incremented, reported and written back under the write lock in loadPrice.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdLoadListenerHost {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String encodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV mmkv;
    /**
     * Running total, read from storage at construction with 0 as the default and changed only
     * under the write lock.
     */
    private int count;

    public AdShowCounter() {
        mmkv = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = mmkv.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public int getPriority() {
        return 5;
    }

    /**
     * Does nothing; the count is reported only through loadPrice.
     */
    @Override
    public void requestPrice(PriceCallback callback) {
    }

    @Override
    public void loadPrice(AdLoader loader, PriceCallback callback) {
        if (loader == null) {
            return;
        }

        int adSort = loader.getAdType();
        // Only types 6 and 4 count. For example, with count 3 a type-4 loader makes it 4, the
        // callback receives "4" and 4 is stored, while any other type leaves count alone and never
        // calls back.
        if (adSort == 6 || adSort == 4) {
            lock.writeLock().lock();
            try {
                count++;
                String platform = loader.getAdPlatform();
                AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform);
                AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                callback.onPrice(String.valueOf(count));
                mmkv.encode(encodeKey, count);
            } finally {
                lock.writeLock().unlock();
            }
        }
    }
}
