package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * The high-eCPM pool config from the server: the pools that loaded ({@code poolConfigs}) and failed
 * ({@code errorPoolConfigs}), and the same two lists for the bottom (fallback) pool.
 */
public class HighEcpmPositionConfigBean {
    public List<HighEcpmPositionConfigItem> poolConfigs;
    public List<HighEcpmPositionConfigItem> errorPoolConfigs;
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> bottomAdPoolConfigs;
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBottomAdPoolConfigs;

    /** One pool: a position config with its refill timing (seconds, retries) and minimum cached ads. */
    public static class HighEcpmPositionConfigItem extends PositionConfigBean {
        /**
         * These counts and durations default to 0 when the server leaves them out. Nothing here
         * checks that minDuration is no greater than maxDuration.
         */
        public int minCacheCount;
        public int minDuration;
        public int maxDuration;
        public int stepCount;
        /** The highest bid allowed for this pool (none: no limit). */
        public Double bidLimitEcpm;
        /** Why the pool failed to load (entries of {@code errorPoolConfigs}); null when it loaded. */
        public String errorMsg;

        /**
         * Unlike the bottom pool items, success here depends only on errorMsg. An entry of
         * errorPoolConfigs whose errorMsg is null still reports success.
         */
        public boolean isSuccess() {
            return errorMsg == null;
        }
    }
}
