/*
 * Acts as an ad load listener host that answers price requests with a running counter kept in
 * MMKV. The counter's starting value is read from the store when the object is created. Each
 * requestPrice then increments it under a write lock, passes it to the callback as a string and
 * writes it back. When UserInfoService is registered and its session time is more than a day old,
 * the request returns without calling the callback. loadPrice does nothing, and getPriority
 * returns a constant.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FrequencyCappedAdPolicy implements AdLoadListenerHost {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{0xa,0x15,0x36,0x2,0x63,0x6a,0x40,0x16,0x3,0x60,0x64,0x2c}, new byte[]{0x62,0x71,0x55,0x6f,0xc,0x14,0x24,0x70,0x73,0xf,0x7,0x4b});
    private static final String unusedKey = StringDecoder.decode(new byte[]{0x26,0x1,0x64,0x78,0x67,0x71,0x4e,0x24,0x69,0x13,0x55,0x2e,0x13,0x59,0x6f,0x1b,0x6a,0x4c}, new byte[]{0x4b,0x40,0x7,0x1d,0x2,0x3d,0x25,0x44,0x1b,0x7e,0x3a,0x4d,0x71,0x2c,0x4,0x32});
    private static final String storeKey = StringDecoder.decode(new byte[]{0x3f,0x76,0x3d,0x4d,0x3c,0x29,0x38,0x70,0x62,0x44,0x3,0x2e,0x9,(byte) 0x8e}, new byte[]{0x4c,0x5f,0x4c,0x2e,0x5e,0x75,0x57,0x38,0x17,0x2a,0x6b,0x4,(byte) 0xc5,(byte) 0xfe});
    /**
     * Only the write lock is taken. It serialises the increment, the callback and the save, so two
     * concurrent requests cannot report the same number.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{0x33,0xc,0x9,0x7c,0x1a,0x77,0x75,0xb,0x47,0xf,(byte) 0xd0,(byte) 0x99,(byte) 0xf7,(byte) 0xc1,0x51,(byte) 0x98,(byte) 0xed,0x61,0x78,0x7d,0x33,0x7,(byte) 0x8f,0x5,(byte) 0x9e,(byte) 0xf3,0xb,(byte) 0xd6,(byte) 0x88,(byte) 0xce,0x3d,(byte) 0x86,0x4b,(byte) 0xd4,0x2d,0x65}, new byte[]{0x5c,0x64,0x7d,0x2f,0x6a,0x3b,0x3f,0x74,0x6a,0x22,(byte) 0x9f,(byte) 0xf4,(byte) 0x9a,(byte) 0xb5,0x31,(byte) 0xf0,(byte) 0x99,0xd,0x1,0x4d,0x4d,0x52,(byte) 0xfb,0x6f,0x76,(byte) 0xc9,(byte) 0x8f,0x54,(byte) 0xc6,(byte) 0xeb,(byte) 0xba,0x43,(byte) 0xc6,0x6c,(byte) 0xb6,0x5e,0x10}));
    /**
     * Defaults to 0 when the store has no entry. It is read only once at construction, so later
     * changes made to the store elsewhere are not seen.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519206L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10030;
    }

    @Override
    public void loadPrice(AdLoader adLoader, PriceCallback priceCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519206L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void requestPrice(PriceCallback priceCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // If no UserInfoService is registered, the age check is skipped and the counter always
        // advances.
        UserInfoService userInfoService = ComponentRegistry.getInstance(UserInfoService.class);
        if (null != userInfoService) {
            long lastTime = userInfoService.getSessionTime();
            // The limit is 24*60*60*1000 = 86,400,000 ms. A session time 25 hours old exceeds it,
            // so the method returns with priceCallback never called and count unchanged, and
            // callers must cope with getting no answer.
            if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000L) {
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{0x39,0xd,0x2d,0x40,0x31,0x57,0x28,0x7,0x67,0x39,(byte) 0xf9,(byte) 0xab,(byte) 0xa9,(byte) 0xfd,0x47,(byte) 0xe7}, new byte[]{0x55,0x78,0x45,0x24,0x5f,0x34,0x4f,0x78,0x4,0x5d,(byte) 0xc9,(byte) 0xc1}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359519206L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            // The increment happens before the callback, so the first request on an empty store
            // reports "1".
            count++;
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{0x7b,(byte) 0x8c}, new byte[]{0x26,(byte) 0xb7,0x64,(byte) 0x99,0x4e,(byte) 0x96,0x10,0x59}) + count);
            // The callback runs while the write lock is held, so a request from another thread
            // waits until it returns. If the callback throws, the save is skipped, but the finally
            // block still releases the lock, leaving the incremented count in memory only.
            priceCallback.onResult(String.valueOf(count));
            store.encode(storeKey, count);
        } finally {
            lock.writeLock().unlock();
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359519206L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
