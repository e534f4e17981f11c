package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The bottom (fallback) ad pool config: the pools to keep filled and the ones that failed. */
public class BottomAdPoolConfig {
    /**
     * Both lists are public and are not copied. The no-arg constructor leaves them null, so
     * callers must check for null.
     */
    public List<SuccessPositionConfigItem> poolConfigs;
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    public BottomAdPoolConfig() {
    }

    public BottomAdPoolConfig(List<SuccessPositionConfigItem> poolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.poolConfigs = poolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    /** One pool: a position config. */
    public static class BottomAdPoolConfigItem extends PositionConfigBean {
        /**
         * Success is decided by runtime type, not by errorMsg. An ErrorPositionConfigItem is never
         * a success, even with a null errorMsg, and every other subclass always is.
         */
        public boolean isSuccess() {
            return !(this instanceof ErrorPositionConfigItem);
        }
    }

    /** A pool to keep at least {@code minCacheAdCount} ads in. */
    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
        public int minCacheAdCount;
    }

    /** A pool the server could not configure, with its error. */
    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
        public String errorMsg;
    }
}
