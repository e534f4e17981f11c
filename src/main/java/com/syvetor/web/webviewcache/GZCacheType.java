package com.syvetor.web.webviewcache;

/** Cache modes of web requests; a request names its mode by the ordinal in a header (CacheTypeInterceptor). */
public enum GZCacheType {
    /**
     * The ordinal is the header value, so reordering or inserting constants changes what existing
     * requests mean.
     */
    NORMAL,
    GZ_REVIEW_FORCE
}
