// Stand-in for the Kuaishou SDK's init config com.kwad.sdk.api.SdkConfig and its Builder.
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;
    public final String appName;
    public final String appKey;
    public final String appWebKey;
    public final boolean showNotification;
    public final boolean debug;
    public final KsCustomController customController;

    private SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        appKey = b.appKey;
        appWebKey = b.appWebKey;
        showNotification = b.showNotification;
        debug = b.debug;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private String appKey;
        private String appWebKey;
        private boolean showNotification;
        private boolean debug;
        private KsCustomController customController;

        public Builder appId(String v) {
            appId = v;
            return this;
        }

        public Builder appName(String v) {
            appName = v;
            return this;
        }

        public Builder appKey(String v) {
            appKey = v;
            return this;
        }

        public Builder appWebKey(String v) {
            appWebKey = v;
            return this;
        }

        public Builder showNotification(boolean v) {
            showNotification = v;
            return this;
        }

        public Builder debug(boolean v) {
            debug = v;
            return this;
        }

        public Builder customController(KsCustomController v) {
            customController = v;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
