/*
 * Holds the settings for one ad request: a key prefix, a placement id, an AdLoader, a scene tag
 * and three flags. Callers get a builder from AdConfigBuilder.newBuilder(keyPrefix), chain the
 * with* methods, then call build(), which makes a blank AdConfig4 through the DummyTag constructor
 * and copies every builder field in through the static set* methods. The fields are then read
 * through two sets of getters that return the same storage, and prependKeyPrefix is the only
 * instance method that changes a field. Most methods wrap their work in a millisecond timer and
 * print only when the elapsed time passes a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdConfig4 {
    /**
     * Also returned by getCacheKey; prependKeyPrefix is the only instance method that rewrites it
     * after build.
     */
    private String keyPrefix;
    private String placementId;
    /**
     * Holds the reference the builder was given, so the config and whoever built it share one
     * AdLoader object.
     */
    private AdLoader adLoader;
    /**
     * Each of the three flags is false unless the matching builder method set it, because builder
     * booleans start false and build() copies them unconditionally.
     */
    private boolean skipPreload;
    private boolean showCloseButton;
    private String sceneTag;
    private boolean forceRefresh;

    /**
     * Private; the public DummyTag constructor delegates here and leaves every field at its
     * default until the set* methods fill it in.
     */
    private AdConfig4() {
    }

    /**
     * Prepends rather than replaces: prefix "ad_" on keyPrefix "main" gives "ad_main". String
     * concatenation turns a null on either side into the text "null", so a null keyPrefix with
     * prefix "ad_" becomes "ad_null". Calling it twice stacks prefixes, and getCacheKey reads the
     * same field, so the cache key changes with it.
     */
    public void prependKeyPrefix(String prefix) {
        long startTime = System.currentTimeMillis();
        this.keyPrefix = prefix + this.keyPrefix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getKeyPrefix() {
        long startTime = System.currentTimeMillis();
        String keyPrefix = this.keyPrefix;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return keyPrefix;
    }

    public String getSceneTag() {
        long startTime = System.currentTimeMillis();
        String sceneTag = this.sceneTag;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return sceneTag;
    }

    public String getPlacementId() {
        long startTime = System.currentTimeMillis();
        String placementId = this.placementId;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return placementId;
    }

    public AdLoader getAdLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = this.adLoader;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return adLoader;
    }

    public boolean isForceRefresh() {
        long startTime = System.currentTimeMillis();
        boolean forceRefresh = this.forceRefresh;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return forceRefresh;
    }

    public boolean isShowCloseButton() {
        long startTime = System.currentTimeMillis();
        boolean showCloseButton = this.showCloseButton;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return showCloseButton;
    }

    public boolean isSkipPreload() {
        long startTime = System.currentTimeMillis();
        boolean skipPreload = this.skipPreload;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519137L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return skipPreload;
    }

    // The pool's names for this request (AdLoaderPool.pollLoader/pollTwoLoaders/pickBestLoader).
    public String getCacheKey() {
        // Same field as getKeyPrefix but without the timer, so any prefix added by
        // prependKeyPrefix shows up in the cache key too.
        return keyPrefix;
    }

    public String getRequestBusinessId() {
        // Returns the same field as getPlacementId.
        return placementId;
    }

    public AdLoader getInputLoader() {
        return adLoader;
    }

    public boolean isPreloadCache() {
        // Returns skipPreload, the field also read by isSkipPreload.
        return skipPreload;
    }

    public boolean isForPreload() {
        // Reads showCloseButton, so it returns whatever withShowCloseButton set; it shares that
        // field with isShowCloseButton.
        return showCloseButton;
    }

    public boolean isTestAd() {
        // Reads forceRefresh, so it follows withForceRefresh and isForceRefresh.
        return forceRefresh;
    }

    /**
     * The static set* methods take the target instance explicitly and return the value they
     * stored, letting build() fill a config that has no instance setters; each value is stored as
     * given, with no null or range check.
     */
    public static String setSceneTag(AdConfig4 ad, String value) {
        long startTime = System.currentTimeMillis();
        ad.sceneTag = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static boolean setShowCloseButton(AdConfig4 ad, boolean value) {
        long startTime = System.currentTimeMillis();
        ad.showCloseButton = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static boolean setSkipPreload(AdConfig4 ad, boolean value) {
        long startTime = System.currentTimeMillis();
        ad.skipPreload = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Stores the loader reference itself; no copy is made, so later changes to that AdLoader are
     * seen through getAdLoader.
     */
    public static AdLoader setAdLoader(AdConfig4 ad, AdLoader value) {
        long startTime = System.currentTimeMillis();
        ad.adLoader = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static String setPlacementId(AdConfig4 ad, String value) {
        long startTime = System.currentTimeMillis();
        ad.placementId = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public static boolean setForceRefresh(AdConfig4 ad, boolean value) {
        long startTime = System.currentTimeMillis();
        ad.forceRefresh = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /**
     * Overwrites keyPrefix outright, unlike prependKeyPrefix; build() calls it first, on a blank
     * config.
     */
    public static String setKeyPrefix(AdConfig4 ad, String value) {
        long startTime = System.currentTimeMillis();
        ad.keyPrefix = value;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519138L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    /** Marks the constructor only AdConfigBuilder calls. */
    static final class DummyTag {
    }

    /**
     * The tag is ignored, so build() passes null; the parameter only gives this constructor a
     * signature distinct from the private no-argument one.
     */
    public AdConfig4(DummyTag tag) {
        this();
    }

    /**
     * Mutable staging object: each with* method overwrites one field and returns this for
     * chaining, and build() copies the current values into a new AdConfig4. Fields never set stay
     * null or false. The builder can be reused; each build() yields a separate config, and later
     * builder changes don't reach configs already built.
     */
    public static final class AdConfigBuilder {
        private String keyPrefix;
        private boolean showCloseButton;
        private boolean skipPreload;
        private String placementId;
        private AdLoader adLoader;
        private boolean forceRefresh;
        private String sceneTag;

        /**
         * Private, so newBuilder is the entry point; keyPrefix is the only field set up front.
         */
        private AdConfigBuilder(String keyPrefix) {
            this.keyPrefix = keyPrefix;
        }

        /**
         * A null keyPrefix is accepted and carried through to the built config.
         */
        public static AdConfigBuilder newBuilder(String keyPrefix) {
            long startTime = System.currentTimeMillis();
            AdConfigBuilder builder = new AdConfigBuilder(keyPrefix);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return builder;
        }

        /**
         * Creates a fresh config per call and copies all seven fields through the static setters,
         * whose return values go unused. Order doesn't matter because each setter writes a
         * different field.
         */
        public AdConfig4 build() {
            long startTime = System.currentTimeMillis();
            AdConfig4 config = new AdConfig4((DummyTag) null);
            AdConfig4.setKeyPrefix(config, this.keyPrefix);
            AdConfig4.setSceneTag(config, this.sceneTag);
            AdConfig4.setPlacementId(config, this.placementId);
            AdConfig4.setAdLoader(config, this.adLoader);
            AdConfig4.setSkipPreload(config, this.skipPreload);
            AdConfig4.setShowCloseButton(config, this.showCloseButton);
            AdConfig4.setForceRefresh(config, this.forceRefresh);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return config;
        }

        /**
         * Replaces the key prefix given to newBuilder; the last call before build() wins.
         */
        public AdConfigBuilder withKeyPrefix(String val) {
            long startTime = System.currentTimeMillis();
            this.keyPrefix = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public AdConfigBuilder withForceRefresh(boolean val) {
            long startTime = System.currentTimeMillis();
            this.forceRefresh = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public AdConfigBuilder withAdLoader(AdLoader val) {
            long startTime = System.currentTimeMillis();
            this.adLoader = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public AdConfigBuilder withShowCloseButton(boolean val) {
            long startTime = System.currentTimeMillis();
            this.showCloseButton = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public AdConfigBuilder withSkipPreload(boolean val) {
            long startTime = System.currentTimeMillis();
            this.skipPreload = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public AdConfigBuilder withSceneTag(String val) {
            long startTime = System.currentTimeMillis();
            this.sceneTag = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }

        public AdConfigBuilder withPlacementId(String val) {
            long startTime = System.currentTimeMillis();
            this.placementId = val;
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519137L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return this;
        }
    }
}
