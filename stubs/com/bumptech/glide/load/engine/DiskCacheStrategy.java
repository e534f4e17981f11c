package com.bumptech.glide.load.engine;

/** Stand-in for Glide's DiskCacheStrategy (see com.bumptech.glide.Glide): whether fetched data goes to disk. */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(true);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true);

    private final boolean cacheData;

    private DiskCacheStrategy(boolean cacheData) {
        this.cacheData = cacheData;
    }

    public boolean isDataCacheable() {
        return cacheData;
    }
}
