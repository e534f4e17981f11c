// Stand-in for the GDT (Tencent Ads) SDK app compliance info com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthorName() {
        return appName + " developer";
    }

    /**
     * Fixed here; the GDT SDK gives the advertised app's version.
     */
    public String getVersionName() {
        return "1.0";
    }

    public String getPermissionsUrl() {
        return null;
    }

    public String getPrivacyAgreement() {
        return null;
    }
}
