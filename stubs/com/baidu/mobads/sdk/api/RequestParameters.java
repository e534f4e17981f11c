/*
 * Immutable request options: the builder gathers width, height and two string maps, and build
 * copies both maps, so later builder calls leave a built instance unchanged.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu Mobads SDK's request parameters (the SDK is not served here): the custom extras a request
 * carries. Written minimal by adcore for AdLoaderBase; the Baidu stand-in's owner extends it.
 */
public class RequestParameters {
    private final Map<String, String> custExt;
    private final Map<String, String> extras;
    private final int width;
    private final int height;

    private RequestParameters(Builder builder) {
        this.custExt = new HashMap<>(builder.custExt);
        this.extras = new HashMap<>(builder.extras);
        this.width = builder.width;
        this.height = builder.height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, String> getExtraParams() {
        return extras;
    }

    public Map<String, String> getExtras() {
        return custExt;
    }

    public static class Builder {
        private final Map<String, String> custExt = new HashMap<>();
        private final Map<String, String> extras = new HashMap<>();
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
