/*
 * Picks a per-ad-kind load strategy and uses it to register an AdLoader in a kind-specific cache.
 * createHandler tests the loader's splash, video and banner flags in that order and wraps the
 * shared AdPositionLoader and log tag in the matching handler. Each handler's load reads its own
 * key from that config, logs it, records the cache scope on the SessionRecord, reports an event
 * and stores the loader under that key. The four handlers differ only in which config getter and
 * which AdLoaderPool cache they use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdHandlerFactory {

  /**
   * The ternary chain fixes precedence: a loader that answers true to both isSplash and isVideo
   * gets a SplashLoadHandler. One matching none of the three flags falls through to
   * FallbackLoadHandler, so this method never returns null.
   */
  public static LoadStrategy createHandler(@NonNull AdLoader adLoader, AdPositionLoader sessionConfig, String tag) {
    long startTime = System.currentTimeMillis();
    LoadStrategy handler = adLoader.isSplash() ? new SplashLoadHandler(sessionConfig, tag)
        : adLoader.isVideo() ? new VideoLoadHandler(sessionConfig, tag)
            : adLoader.isBanner() ? new BannerLoadHandler(sessionConfig, tag) : new FallbackLoadHandler(sessionConfig, tag);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519164L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return handler;
  }

  /**
   * Keys banner loaders by config.getFlagsAsString() and stores them in the cache returned by
   * AdLoaderPool.getLogSink().
   */
  public static final class BannerLoadHandler implements LoadStrategy {

    private final AdPositionLoader config;
    private final String tag;

    public BannerLoadHandler(AdPositionLoader config, String tag) {
      this.tag = tag;
      this.config = config;
    }

    @Override
    public void load(SessionRecord record, AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      // This one string serves as the log suffix, the scope lookup key, the event argument and the
      // cache key, so all four refer to the same slot.
      String sessionFlags = config.getFlagsAsString();
      AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionFlags);
      AdCache4 adLoaderCache = AdLoaderPool.getLogSink();
      // Scope is read once before the loader is cached and again after putCached. The record
      // therefore still carries the pre-insert scope when it is passed to reportErrorEvent, and
      // ends up holding the post-insert scope.
      record.setScope(adLoaderCache.getScope(sessionFlags));
      // Passes the fixed code 3 together with the key and the loader's source name; all four
      // handlers pass the same code.
      EventReporter3.reportErrorEvent(record, sessionFlags, 3, adLoader.getSourceName());
      adLoaderCache.putCached(sessionFlags, adLoader);
      record.setScope(adLoaderCache.getScope(sessionFlags));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359519162L) {
        System.out.println(elapsed
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Same sequence as BannerLoadHandler, but keyed by getPriorityText() and stored through
   * cacheLoader on AdLoaderPool.getClock().
   */
  public static final class VideoLoadHandler implements LoadStrategy {

    private final AdPositionLoader config;
    private final String tag;

    public VideoLoadHandler(AdPositionLoader config, String tag) {
      this.config = config;
      this.tag = tag;
    }

    @Override
    public void load(SessionRecord record, AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      String sessionFlags = config.getPriorityText();
      AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionFlags);
      AdLoaderManager2 adLoaderCache = AdLoaderPool.getClock();
      record.setScope(adLoaderCache.getScope(sessionFlags));
      EventReporter3.reportErrorEvent(record, sessionFlags, 3, adLoader.getSourceName());
      adLoaderCache.cacheLoader(sessionFlags, adLoader);
      record.setScope(adLoaderCache.getScope(sessionFlags));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359519163L) {
        System.out.println(elapsed
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Same sequence again, keyed by getPriorityString() and stored through putLoader on
   * AdLoaderPool.getReporter().
   */
  public static final class SplashLoadHandler implements LoadStrategy {

    private final String tag;
    private final AdPositionLoader config;

    public SplashLoadHandler(AdPositionLoader config, String tag) {
      this.tag = tag;
      this.config = config;
    }

    @Override
    public void load(SessionRecord record, AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      String sessionFlags = config.getPriorityString();
      AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionFlags);
      AdLoaderCache2 adLoaderCache = AdLoaderPool.getReporter();
      record.setScope(adLoaderCache.getScope(sessionFlags));
      EventReporter3.reportErrorEvent(record, sessionFlags, 3, adLoader.getSourceName());
      adLoaderCache.putLoader(sessionFlags, adLoader);
      record.setScope(adLoaderCache.getScope(sessionFlags));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359519162L) {
        System.out.println(elapsed
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }

  /**
   * Default handler for loaders that are neither splash, video nor banner; it is keyed by
   * getPositionKey() and stored through cache on AdLoaderPool.getSettings().
   */
  public static final class FallbackLoadHandler implements LoadStrategy {

    private final AdPositionLoader config;
    private final String tag;

    public FallbackLoadHandler(AdPositionLoader config, String tag) {
      this.config = config;
      this.tag = tag;
    }

    @Override
    public void load(SessionRecord record, AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      String sessionFlags = config.getPositionKey();
      AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionFlags);
      AdCache2 adLoaderCache = AdLoaderPool.getSettings();
      record.setScope(adLoaderCache.getScope(sessionFlags));
      EventReporter3.reportErrorEvent(record, sessionFlags, 3, adLoader.getSourceName());
      adLoaderCache.cache(sessionFlags, adLoader);
      record.setScope(adLoaderCache.getScope(sessionFlags));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359519163L) {
        System.out.println(elapsed
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }
  }
}
