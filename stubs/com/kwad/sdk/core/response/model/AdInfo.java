// Stand-in for the Kuaishou SDK's ad data model com.kwad.sdk.core.response.model.AdInfo (the base info the app reads).
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName;
        public String productName;
        public String corporationName;
        public String appPackageName;
        public String adDescription;
    }
}
