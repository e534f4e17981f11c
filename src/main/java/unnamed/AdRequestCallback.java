package unnamed;

/** Hears what AdCacheManager2.requestAd found in the cache for one position type (null when nothing is cached). */
public interface AdRequestCallback {
    /**
     * Check record for null before use, because an empty cache yields null.
     */
    void onResult(SampleRecord record);
}
