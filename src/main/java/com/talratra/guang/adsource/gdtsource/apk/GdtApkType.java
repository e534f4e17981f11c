package com.talratra.guang.adsource.gdtsource.apk;

/** What the GDT open/install dialog offered for an app downloaded through an ad. */
public final class GdtApkType {
    /**
     * No instances; the class only holds the Type enum.
     */
    private GdtApkType() {
    }

    public enum Type {
        /** the app is installed: open it */
        OPEN,
        /** the app is downloaded, not installed: install it */
        INSTALL,
        /** no downloaded app to offer */
        NO_APP
    }
}
