/*
 * Decides which log tags may be printed. A process-wide singleton starts with a fixed default set
 * of LogConfigE categories, isLoggable tests a tag against the active set, and resetLogConfigs
 * rebuilds that set from the defaults minus the given types. The instance is created when
 * SingletonHolder is first touched, through either getInstance. Each method times itself and
 * prints the elapsed milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

/**
 * @description 日志配置管理
 */
public class LogConfigManager {

    //默认需要打印的日志配置
    private static final Set<LogConfigE> DEFAULT_CONFIGS = new HashSet<>();

    // 当前需要打印的日志配置
    private final Set<LogConfigE> activeConfigs = new HashSet<>();

    static {
        // These defaults are the starting state of the instance and of every reset, so adding a
        // category here enables it by default.
        DEFAULT_CONFIGS.add(LogConfigE.USER_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOAD);
        DEFAULT_CONFIGS.add(LogConfigE.AUTO_AD_LOAD);
        DEFAULT_CONFIGS.add(LogConfigE.HIGH_ECPM);
        DEFAULT_CONFIGS.add(LogConfigE.AD_SOURCE);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STATIST_LOG);
        DEFAULT_CONFIGS.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        DEFAULT_CONFIGS.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        DEFAULT_CONFIGS.add(LogConfigE.NET_REQUEST);
        DEFAULT_CONFIGS.add(LogConfigE.INNER_SENSORS_DATA);
        DEFAULT_CONFIGS.add(LogConfigE.WIND_CONTROL);
        DEFAULT_CONFIGS.add(LogConfigE.BEHAVIOR);
        DEFAULT_CONFIGS.add(LogConfigE.PUSH);
        DEFAULT_CONFIGS.add(LogConfigE.AD_LOADER_INTERCEPT);
        DEFAULT_CONFIGS.add(LogConfigE.AD_CACHE_NOTIFY);
        DEFAULT_CONFIGS.add(LogConfigE.AD_CACHE_POOL);
    }


    private LogConfigManager() {
        //默认把默认的添加上
        activeConfigs.addAll(DEFAULT_CONFIGS);
    }

    public static class SingletonHolder {
        /**
         * Holder idiom: the JVM initialises this field once, on first access to SingletonHolder,
         * so creation is lazy without explicit locking.
         */
        private static final LogConfigManager INSTANCE = new LogConfigManager();

        private SingletonHolder() {
        }

        public static LogConfigManager getInstance() {
            long startTime = System.currentTimeMillis();
            LogConfigManager logConfigManager = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519552L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return logConfigManager;
        }
    }

    public static LogConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Delegates to the holder, so both entry points return the same instance.
        LogConfigManager logConfigManager = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logConfigManager;
    }

    /**
     * 判断当前日志是否允许打印
     *
     * @param tag 日志标签
     * @return 是否允许打印
     */
    public boolean isLoggable(String tag) {
        long startTime = System.currentTimeMillis();
        if (tag == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519552L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //遍历
        for (LogConfigE config : activeConfigs) {
            if (tag.contains(config.getValue())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519552L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 先恢复默认配置，再移除传入的日志类型
     *
     * @param types 要屏蔽的日志类型集合
     */

    public void resetLogConfigs(LogConfigE[] types) {
        long startTime = System.currentTimeMillis();
        // Each call starts again from the defaults, so resets do not accumulate: removing A and
        // then B leaves A enabled again.
        activeConfigs.clear();
        //把默认的设置一下
        activeConfigs.addAll(DEFAULT_CONFIGS);
        // A null array just restores the defaults, and types that are not among the defaults have
        // nothing to remove.
        if (types != null) {
            for (LogConfigE config : types) {
                //移除传入的类型
                activeConfigs.remove(config);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519552L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
