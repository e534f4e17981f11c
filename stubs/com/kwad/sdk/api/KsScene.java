// Stand-in for the Kuaishou SDK's request scene com.kwad.sdk.api.KsScene: the position id, the server bid response
// (when the ad was won server-to-server) and the reward callback extras.
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class KsScene {
    private final long posId;
    private final String bidResponse;
    private final Map<String, String> rewardCallbackExtraData;

    private KsScene(Builder b) {
        posId = b.posId;
        bidResponse = b.bidResponse;
        rewardCallbackExtraData = b.extra;
        adNum = b.adNum;
        width = b.width;
    }

    /**
     * This stub only keeps adNum and width, and no load reads them, whereas the SDK uses them for
     * the ad count and the template ad's width.
     */
    private final int adNum;
    private final int width;

    public int getAdNum() {
        return adNum;
    }

    public int getWidth() {
        return width;
    }

    public long getPosId() {
        return posId;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public Map<String, String> getRewardCallbackExtraData() {
        return rewardCallbackExtraData;
    }

    public static class Builder {
        private final long posId;
        private String bidResponse;
        private Map<String, String> extra = new HashMap<>();
        private int adNum = 1;
        private int width;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extra) {
            this.extra = extra;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
