package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu Mobads SDK's request parameters (the SDK is not served here): the custom extras a request
 * carries. Written minimal by adcore for AdLoaderBase; the Baidu stand-in's owner extends it.
 */
public class RequestParameters {
    private final Map<String, String> custExt;

    private RequestParameters(Builder builder) {
        this.custExt = new HashMap<>(builder.custExt);
    }

    public Map<String, String> getExtras() {
        return custExt;
    }

    public static class Builder {
        private final Map<String, String> custExt = new HashMap<>();

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
