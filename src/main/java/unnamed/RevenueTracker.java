/*
 * Keeps a running total of ad eCPM bids for users registered within the last 24 hours and reports
 * a derived value to a PriceCallback whenever that value changes. loadPrice passes the ad loader's
 * unit id and eCPM to trackRevenue, which drops the bid once the user's registration is more than
 * a day old and otherwise hands it to BackgroundExecutor, whose BigDecimal result reaches
 * updateRevenue. Under the write lock, updateRevenue counts the ad, adds the bid, recomputes the
 * derived value, fires the callback on a change and saves a JSON RevenueSnapshot to MMKV. The
 * constructor restores the count and totals from a snapshot read from MMKV, or starts them at
 * zero.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RevenueTracker implements AdLoadListenerHost {

    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{
            }
    );
    private final static String storageKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Guards adCount and both totals. Only updateRevenue takes it, as a write lock, so bids
     * arriving together can't lose an increment or a saved snapshot.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    /**
     * Number of bids recorded, including those restored from the snapshot.
     */
    private int adCount;
    /**
     * Sum of every recorded bid.
     */
    private BigDecimal accumulatedArpu;
    /**
     * Last derived value, kept so updateRevenue can tell whether the new value differs before
     * calling back.
     */
    private BigDecimal accumulatedEcpm;

    public RevenueTracker() {
        adCount = 0;
        storage = MmkvFactory.getMmkv(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        String revenueJson = storage.decodeString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), null);
        // Missing or empty JSON, or a parse that returns null, leaves the totals null, and the
        // checks below then set them to zero.
        if (!TextUtils.isEmpty(revenueJson)) {
            // Each snapshot field is read back into the same tracker field that updateRevenue
            // wrote into it, so a save followed by a load restores the same totals. Changing the
            // mapping here or in the toJson call must be done on both sides.
            RevenueSnapshot revenue = JSON.parseObject(revenueJson, RevenueSnapshot.class);
            if (revenue != null) {
                adCount = revenue.showCount;
                accumulatedArpu = new BigDecimal(revenue.accumulatedEcpm);
                accumulatedEcpm = new BigDecimal(revenue.accumulatedArpu);
            }
        }
        if (null == accumulatedArpu) {
            accumulatedArpu = new BigDecimal(0);
        }
        if (null == accumulatedEcpm) {
            accumulatedEcpm = new BigDecimal(0);
        }
    }

    /**
     * Applies the new-user filter before any state is touched, so a bid filtered out here is
     * neither counted nor stored nor reported.
     */
    private void trackRevenue(String adUnitId, double bid, PriceCallback callback) {
        long opStartTimestamp = System.currentTimeMillis();
        //判断是否达到流水过滤阈值，只有小于阈值才记录流水
        UserInfoProvider provider = ComponentRegistry.getInstance(UserInfoProvider.class);
        // With no provider the age check is skipped and the bid is still recorded.
        if (null != provider) {
            long registerTime = provider.getRegisterTime();
            // 86400000 ms is 24 hours. A registration older than that ends the method here.
            if (System.currentTimeMillis() - registerTime > 86400000L) {
                AppLog.logDebug(logTag, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                long opElapse = System.currentTimeMillis() - opStartTimestamp;
                if (opElapse > 1714359519205L) {
                    System.out.println(opElapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // The lambda carries the unit id, provider and callback to updateRevenue along with the
        // converted bid.
        BackgroundExecutor.getInstance().consumeDecimal(bid, decimal -> updateRevenue(adUnitId, provider, callback, decimal));
        long opEnd = System.currentTimeMillis() - opStartTimestamp;
        if (opEnd > 1714359519205L) {
            System.out.println(opEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateRevenue(String adUnitId, UserInfoProvider provider, PriceCallback callback, BigDecimal bid) {
        long opStartTimestamp = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + adUnitId);
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + bid);
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + adCount);
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + accumulatedArpu.toString());
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + accumulatedEcpm.toString());
            // The count and sum change before the derived value is computed, so the new bid is
            // part of it.
            adCount++;
            accumulatedArpu = accumulatedArpu.add(bid);
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + adCount);
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + accumulatedArpu.toString());
            // Sum times 100 divided by 1000, that is a tenth of the sum, at three decimals rounded
            // away from zero. A sum of 1.2 gives 0.120, and a sum of 0.01234 gives 0.002.
            BigDecimal localEcpm = accumulatedArpu.multiply(
                    BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + localEcpm.toString());
            //ECPM变化时回调
            if (null != provider) {
                long registerTime = provider.getRegisterTime();
                // The same 24-hour limit, measured again. A user who crosses it between this check
                // and the one in trackRevenue has the bid counted but gets no callback.
                boolean flag = System.currentTimeMillis() - registerTime <= 86400000L;
                if (flag) {
                    // compareTo ignores scale, so 0.12 and 0.120 are equal and only a change in
                    // number triggers the callback.
                    if (localEcpm.compareTo(accumulatedEcpm) != 0) {
                        AppLog.logDebug(logTag, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
                        if (callback != null) {
                            callback.onPrice(localEcpm.toString());
                        }
                    }
                } else {
                    AppLog.logDebug(logTag, StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
            AppLog.logDebug(logTag, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // Saved whether or not a callback fired, including when provider is null, so the next
            // comparison is against the latest value.
            accumulatedEcpm = localEcpm;
            String json = RevenueSnapshot.toJson(adCount, accumulatedArpu.toString(), accumulatedEcpm.toString());
            // Persisted on every bid while the lock is still held, so the snapshot matches the
            // fields just written.
            storage.encode(storageKey, json);
        } finally {
            // Unlocking in finally keeps the lock from staying held if the callback or the storage
            // write throws.
            lock.writeLock().unlock();
            long opElapse = System.currentTimeMillis() - opStartTimestamp;
            if (opElapse > 1714359519205L) {
                System.out.println(opElapse + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getPriority() {
        long opStartTimestamp = System.currentTimeMillis();
        long opEnd = System.currentTimeMillis() - opStartTimestamp;
        if (opEnd > 1714359519205L) {
            System.out.println(opEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10029;
    }

    @Override
    public void loadPrice(AdLoader adLoader, PriceCallback listener) {
        long opTimestamp = System.currentTimeMillis();
        // The loader's eCPM is the bid that is added to the running sum.
        trackRevenue(adLoader.getAdUnitId(), adLoader.getEcpm(), listener);
        long opEnd = System.currentTimeMillis() - opTimestamp;
        if (opEnd > 1714359519205L) {
            System.out.println(opEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestPrice(PriceCallback callback) {
        long opStartTimestamp = System.currentTimeMillis();
        long opEnd = System.currentTimeMillis() - opStartTimestamp;
        if (opEnd > 1714359519205L) {
            System.out.println(opEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * JSON form of the persisted totals. The JSONField names are the keys written to and read from
     * storage, so renaming the Java fields leaves stored data readable.
     */
    public static class RevenueSnapshot {

        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulatedEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulatedArpu;

        private RevenueSnapshot() {
        }

        /**
         * Fills a fresh snapshot from the three values in the order given and serializes it with
         * fastjson. The caller must keep the argument order that matches how the constructor reads
         * the fields.
         */
        public static String toJson(int showCount, String accumulatedEcpm, String accumulatedArpu) {
            long opTimestamp = System.currentTimeMillis();
            RevenueSnapshot revenue = new RevenueSnapshot();
            revenue.showCount = showCount;
            revenue.accumulatedEcpm = accumulatedEcpm;
            revenue.accumulatedArpu = accumulatedArpu;
            String toJSON = JSON.toJSONString(revenue);
            long opEnd = System.currentTimeMillis() - opTimestamp;
            if (opEnd > 1714359519204L) {
                System.out.println(opEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return toJSON;
        }
    }

}
