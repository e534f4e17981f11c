package com.talratra.guang.adcore.ad.loader.config;

/** The app id/key/secret of one ad platform, from the global config. */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public int bidType;

    @Override
    public String toString() {
        // Only platform, appId and bidType show, e.g. "GDT:123:0"; appKey and appSecret are left
        // out.
        return platform + ":" + appId + ":" + bidType;
    }
}
