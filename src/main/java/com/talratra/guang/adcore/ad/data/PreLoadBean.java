package com.talratra.guang.adcore.ad.data;

import java.util.List;

/** The preload config: how many ads to queue and for which positions. */
public class PreLoadBean {
    /**
     * Defaults to 0 when absent. positionList may be null.
     */
    public int adLoadQueueSize;
    public List<AdConfigBean> positionList;

    /** A position to preload. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
