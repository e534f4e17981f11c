/*
 * Tracks revenue from shown ads per calendar day. loadPrice passes each ad's eCPM through
 * recordRevenue and consumeDecimal to updateArpu, which adds it to a running sum, derives an ARPU
 * value and may report it to a PriceCallback. The count, sum, ARPU and the date of the last update
 * are shared state changed under a write lock. They are reset when the day changes and saved as
 * JSON in MMKV after every update. The single instance is built lazily through InstanceHolder, and
 * its constructor restores that state from a saved snapshot.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** 监听广告展示, 按天累计ecpm并计算ARPU, 结果保存在MMKV中 */
public class BackgroundExecutor implements AdLoadListenerHost {

    private static final String       TAG                   = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String       KEY_UNUSED         = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String       KEY_DATE           = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String       KEY_SNAPSHOT      = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is taken, in updateArpu, so each update changes count, sum, ARPU and
     * date together and writes a matching snapshot.
     */
    private final        ReadWriteLock    lock             = new ReentrantReadWriteLock();
    /**
     * Shared formatter behind every day comparison; both stored dates are strings it produced, so
     * changing its pattern makes stored dates stop matching today.
     */
    private final        SimpleDateFormat dateFormat       = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final        MMKV             mmkv             = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Ads shown since the last day reset; together with the two sums and cacheDate it is restored
     * by the constructor and rewritten to the snapshot after each update.
     */
    private              int              showCount       = 0;
    private              BigDecimal       accumulativeEcpm;
    private              BigDecimal       accumulativeArpu;
    /**
     * Day of the most recent update, formatted by dateFormat; it is null until the first update or
     * snapshot restore, and isToday treats null as another day.
     */
    private              String           cacheDate;

    /**
     * 持有类, 使用holder方式实现单例模式
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does once, so the
         * constructor's MMKV read happens on the first getInstance call and not again.
         */
        private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

        private InstanceHolder() {
        }

        public static BackgroundExecutor getInstance() {
            long startTime = System.currentTimeMillis();
            BackgroundExecutor instance = INSTANCE;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519202L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /** Runs the task off the main thread (AdConfigCache's and TimedTracker's saves): the shared TaskRunner. */
    public static void execute(Runnable task) {
        TaskRunner.executeTask(task);
    }

    /**
     * 单例模式 获取实例
     *
     * @return 唯一实例
     */
    public static BackgroundExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        // Delegates to the holder so the instance is built lazily without explicit locking.
        BackgroundExecutor instance = InstanceHolder.getInstance();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519203L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 判断首次记录的日期是否为今天, 没有记录时记下今天
     *
     * @return true - 首次记录的日期是今天
     */
    private boolean isFirstUpdateToday() {
        long   startTime = System.currentTimeMillis();
        // KEY_DATE is written only while empty, so once set it keeps the first recorded day, and
        // the result is true only while today equals that day.
        String date      = mmkv.getString(KEY_DATE, null);
        if (TextUtils.isEmpty(date)) {
            // 当天第一次保存日期
            mmkv.putString(KEY_DATE, dateFormat.format(System.currentTimeMillis()));
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519203L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
        // 不是第一次保存日期
        boolean isToday  = date.equals(dateFormat.format(System.currentTimeMillis()));
        long    duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519203L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isToday;
    }

    /**
     * 判断是否今天
     *
     * @param date 日期
     * @return true - 今天
     */
    private boolean isToday(String date) {
        long startTime = System.currentTimeMillis();
        // Null or empty means no day was recorded yet; this counts as not today, so updateArpu
        // resets its counters.
        if (TextUtils.isEmpty(date)) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519203L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean isToday  = date.equals(dateFormat.format(System.currentTimeMillis()));
        long    duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519203L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isToday;
    }

    /**
     * 记录收益
     *
     * @param priority 广告加载器提供的标识, 仅用于日志
     * @param ecpm     广告价格
     * @param listener ARPU回调
     */
    private void recordRevenue(String priority, double ecpm, PriceCallback listener) {
        long startTime = System.currentTimeMillis();
        // The conversion and the whole update run on the caller's thread, so any listener callback
        // happens before this method returns.
        consumeDecimal(ecpm, ecpmEcpm -> updateArpu(priority, listener, ecpmEcpm));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519202L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 累计ecpm并重新计算ARPU, 首次记录的日期为今天且ARPU有变化时回调监听器
     *
     * @param priority 广告加载器提供的标识, 仅用于日志
     * @param listener ARPU回调
     * @param ecpm     广告价格
     */
    private void updateArpu(String priority, PriceCallback listener, BigDecimal ecpm) {
        long startTime = System.currentTimeMillis();

        // 写锁保证更新串行执行
        lock.writeLock().lock();
        try {
            // 日期变化时重置展示次数, 累计ECPM, 累计ARPU
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + priority);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            // A null cacheDate, as on first install, or a date other than today starts a new day:
            // all three counters go back to zero before this ad is added.
            if (!isToday(cacheDate)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            // The count is not part of the ARPU formula; it is only logged and persisted.
            ++showCount;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU is the sum times 100 divided by 1000, a tenth of it, kept to three decimals and
            // rounded away from zero. For example, a sum of 12.3456 gives 1234.56 / 1000 =
            // 1.23456, stored as 1.235.
            BigDecimal arpu = accumulativeEcpm
                    .multiply(BigDecimal.valueOf(100L))
                    .divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());
            // The listener is called only when the first recorded date is today and the value
            // differs from the previous ARPU. compareTo ignores scale, so 0 and 0.000 are equal,
            // and a zero eCPM right after a reset fires nothing.
            if (isFirstUpdateToday()) {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (listener != null) {
                        listener.onPrice(arpu.toString());
                    }
                }
            } else {
                AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Assigned whether or not the listener fired, so the next comparison is against this
            // update's value.
            accumulativeArpu = arpu;
            // cacheDay替换为最后一次更新时间
            cacheDate = dateFormat.format(System.currentTimeMillis());

            // 保存cacheDay, 展示次数, 累计ecpm和ARPU
            String json = ArpuSnapshot.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), cacheDate);
            mmkv.putString(KEY_SNAPSHOT, json);
        } finally {
            lock.writeLock().unlock();
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519203L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 优先级
     *
     * @return 10
     */
    @Override
    public int getPriority() {
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519202L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 10;
    }

    /**
     * 消费BigDecimal
     */
    public void consumeDecimal(double value, DecimalConsumer consumer) {
        long startTime = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so an eCPM of 0.1 becomes exactly 0.1
        // rather than the long binary expansion that new BigDecimal(0.1) gives.
        consumer.accept(BigDecimal.valueOf(value));
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519203L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for each shown ad: a null loader is ignored; otherwise the loader's source name,
     * used only in logs, and its eCPM go through recordRevenue into updateArpu.
     */
    @Override
    public void loadPrice(AdLoader loader, PriceCallback listener) {
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519202L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordRevenue(loader.getSourceName(), loader.getEcpm(), listener);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519202L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests are ignored; listeners are reached only through loadPrice.
     */
    @Override
    public void requestPrice(PriceCallback listener) {
        // 空实现
        long startTime = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519202L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the field without taking the lock, returning the last ARPU assigned by updateArpu or
     * restored at construction.
     */
    public BigDecimal getAccumulativeArpu() {
        long startTime = System.currentTimeMillis();
        BigDecimal arpu = this.accumulativeArpu;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519203L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arpu;
    }

    /**
     * Receives the converted eCPM; recordRevenue supplies a lambda that forwards it to updateArpu.
     */
    public interface DecimalConsumer {
        void accept(BigDecimal ecpm);
    }

    public static class ArpuSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int    showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU")
        public String cacheDate;

        private ArpuSnapshot() {
        }

        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String cacheDate) {
            long startTime = System.currentTimeMillis();
            ArpuSnapshot data = new ArpuSnapshot();
            data.showCount = showCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            data.cacheDate = cacheDate;

            // fastjson writes the public fields under their annotated names.
            String json = JSON.toJSONString(data);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519202L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return json;
        }
    }

    private BackgroundExecutor() {
        // Field initializers have already run, so mmkv and dateFormat are ready here.
        String snapshotJson = mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(snapshotJson)) {
            // Both number fields must be present as numeric strings, since new BigDecimal throws
            // on null or malformed text; a missing cacheDate only causes a reset on the next
            // update.
            ArpuSnapshot snapshot = JSON.parseObject(snapshotJson, ArpuSnapshot.class);
            if (snapshot != null) {
                showCount        = snapshot.showCount;
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
                cacheDate        = snapshot.cacheDate;
            }
        }
        // 兼容第一次安装后获取不到上一次快照的情况
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }
}
