package com.umeng.analytics;

/** Stand-in for Umeng's MobclickAgent: it records the page collection mode. */
public class MobclickAgent {
    private static volatile PageMode pageMode;

    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static PageMode getPageCollectionMode() {
        return pageMode;
    }
}
