/*
 * Resolves a category and one of its batches from the catalog returned by
 * AdConfigCache.loadShowStats(). The category is found by priority when type is 5, or by code for
 * other types. A batch is then chosen by tag and by whether an offset falls inside the batch's
 * rank/level range. When a found category has no batches, a strategy fetch for that category's
 * code and title is requested through a lazily created AdAutoStrategyManager that is shared by the
 * whole class. resolve returns null when nothing matches, and resolveOrDefault wraps it to always
 * return a result. matchRange then takes a resolved result and picks the metrics entry whose
 * range, shifted by the result's offset, contains a second offset.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintStream;
import java.util.Iterator;

public class RegionLookup {

    /**
     * Lazily set by getCache and reused for every later strategy fetch.
     */
    private static AdAutoStrategyManager cache;
    private static final String defaultTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int NOT_FOUND = -1;

    /**
     * Returns the first batch whose tags contain the wanted tag and whose range contains offset.
     * If no batch carries the wanted tag at all, it returns the first default-tagged batch in
     * range. It returns null when the category is missing or empty, or when tagged batches exist
     * but none is in range.
     */
    public static LookupResult resolve(int type, @Nullable String tag, int adType, double offset, String replacement) {
        LookupResult result;
        long startTs = System.currentTimeMillis();
        Catalog.Category segment = findSegment(type, AdConfigCache.loadShowStats(), tag, adType);
        if (segment != null) {
            // The fetch only runs for a category with no batches. Such a category then fails
            // hasEntries below, so this call still returns null and the fetched data is not used
            // here.
            recordMissing(segment);
        }
        // When replacement equals the decoded marker string, the search uses defaultTag. Any other
        // replacement value is searched for as the tag itself.
        String wanted = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(replacement) ? defaultTag : replacement;
        int match_count = 0;
        if (hasEntries(segment)) {
            Iterator<Catalog.Batch> it = segment.getBatches().iterator();
            while (true) {
                if (it.hasNext()) {
                    Catalog.Batch segment2 = it.next();
                    if (segment2.getTags() != null && segment2.getTags().size() > 0 && segment2.getTags().contains(wanted)) {
                        // A wanted-tag batch that is out of range still sets match_count. For
                        // example, if the only wanted-tag batch has range [2,5) and offset is 7,
                        // the loop ends with result null, and the default-tag fallback is skipped.
                        if (!inRange(offset, segment2.getRank(), segment2.getLevel())) {
                            match_count = 1;
                            continue;
                        }
                        // The result's code is the category code, not the caller's tag argument.
                        result = buildResult(segment.getCode(), replacement, segment2, offset);
                        match_count = 1;
                        break;
                    }
                } else {
                    // Reaching the end of the list leaves result null, which the fallback below
                    // may overwrite.
                    result = null;
                    break;
                }
            }
            // Fall back to batches carrying the default tag only when no batch carried the wanted one.
            if (match_count == 0) {
                Iterator<Catalog.Batch> it2 = segment.getBatches().iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Catalog.Batch segment3 = it2.next();
                        if (segment3.getTags() != null && segment3.getTags().size() > 0 && segment3.getTags().contains(defaultTag) && inRange(offset, segment3.getRank(), segment3.getLevel())) {
                            result = buildResult(segment.getCode(), replacement, segment3, offset);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } else {
            result = null;
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Never returns null. When resolve finds nothing, the result carries the caller's tag as its
     * code and has a null segment, so matchRange on it returns null.
     */
    @NonNull
    public static LookupResult resolveOrDefault(int type, @Nullable String tag, int adType, double offset, String replacement) {
        long startTs = System.currentTimeMillis();
        LookupResult result = resolve(type, tag, adType, offset, replacement);
        if (result == null) {
            result = buildResult(tag, replacement, null, offset);
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reports only whether a category was found and has at least one batch. Tags and offsets are
     * not checked, so true here does not guarantee that resolve returns a result.
     */
    public static boolean isMatch(int type, String tag, int adType) {
        long startTs = System.currentTimeMillis();
        Catalog.Category segment = findSegment(type, AdConfigCache.loadShowStats(), tag, adType);
        if (segment != null) {
            recordMissing(segment);
        }
        boolean hasEntries = hasEntries(segment);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasEntries;
    }

    @Nullable
    public static Catalog.Metrics matchRange(double offset, LookupResult result) {
        Catalog.Metrics metrics2 = null;
        long startTs = System.currentTimeMillis();
        if (result != null && result.segment != null && result.segment.getMetrics() != null && offset >= 0.0d) {
            double baseOffset = result.offset;
            Iterator<Catalog.Metrics> it = result.segment.getMetrics().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Catalog.Metrics metrics = it.next();
                if (inRange(offset, metrics.getDepth() + baseOffset, metrics.getWidth() + baseOffset)) {
                    metrics2 = metrics;
                    break;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return metrics2;
    }

    @Nullable
    private static Catalog.Category findSegment(int type, Catalog config, @Nullable String tag, int adType) {
        long startTs = System.currentTimeMillis();
        int adType2 = normalizeType(adType);
        Catalog.Category candidate = null;
        // An adType outside the accepted set becomes -1 here, so it can only match a category
        // whose priority is -1.
        if (type == 5) {
            if (config != null && config.getSecondaryCategories() != null && config.getSecondaryCategories().size() > 0) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Iterator<Catalog.Category> it = config.getSecondaryCategories().iterator();
                while (true) {
                    if (it.hasNext()) {
                        Catalog.Category next = it.next();
                        if (adType2 == next.getPriority()) {
                            candidate = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(tag) && config != null && config.getSecondaryCategories() != null) {
            Iterator<Catalog.Category> it2 = config.getSecondaryCategories().iterator();
            while (true) {
                if (it2.hasNext()) {
                    Catalog.Category next2 = it2.next();
                    if (tag.equals(next2.getCode())) {
                        candidate = next2;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return candidate;
    }

    /**
     * Fills only code, unit, segment and offset. The start, end, tag and value fields keep their
     * defaults of 0.0 and null.
     */
    private static LookupResult buildResult(String tag, String replacement, Catalog.Batch segment, double offset) {
        long startTs = System.currentTimeMillis();
        LookupResult result = new LookupResult();
        result.code = tag;
        // Like the wanted-tag choice in resolve, the marker value of replacement maps to a second
        // decoded string; any other value is stored as given.
        result.unit = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(replacement) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : replacement;
        result.segment = segment;
        result.offset = offset;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true for a half-open interval whose bounds may come in either order. With min 5 and
     * max 2 the range is [2,5), so 2 is inside and 5 is not. Equal bounds contain nothing.
     */
    private static boolean inRange(double value, double min, double max) {
        long startTs = System.currentTimeMillis();
        double min2 = Math.min(min, max);
        double max2 = Math.max(min, max);
        boolean isWithin = value >= min2 && value < max2;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519162.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isWithin;
    }

    private static boolean hasEntries(Catalog.Category segment) {
        long startTs = System.currentTimeMillis();
        boolean valid = segment != null && segment.getBatches() != null && segment.getBatches().size() > 0;
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    /**
     * Passes through 1 to 6 and 8 unchanged, and maps every other value, including 7 and 0, to
     * NOT_FOUND.
     */
    private static int normalizeType(int type) {
        long startTs = System.currentTimeMillis();
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6 || type == 8) {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > ((long) 1714359519162.0d)) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }
        long elapsed2 = System.currentTimeMillis() - startTs;
        if (elapsed2 > ((long) 1714359519162.0d)) {
            PrintStream printStream2 = System.out;
            printStream2.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NOT_FOUND;
    }

    /**
     * The synchronized method and the inner block both lock RegionLookup.class. The monitor is
     * reentrant, so the inner lock adds no waiting, and only the first call creates the instance.
     */
    private static synchronized AdAutoStrategyManager getCache() {
        AdAutoStrategyManager adAutoStrategyManager;
        synchronized (RegionLookup.class) {
            long startTs = System.currentTimeMillis();
            if (cache == null) {
                cache = AdAutoStrategyManager.getInstance();
            }
            adAutoStrategyManager = cache;
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > ((long) 1714359519161.0d)) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return adAutoStrategyManager;
    }

    private static void recordMissing(Catalog.Category segment) {
        long startTs = System.currentTimeMillis();
        // A null category is ignored. Only a category with a null or empty batch list is logged
        // and triggers a fetch.
        if (segment != null && (segment.getBatches() == null || segment.getBatches().size() == 0)) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + segment.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getCache().fetchStrategy(segment.getCode(), segment.getTitle());
        }
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > ((long) 1714359519161.0d)) {
            PrintStream printStream = System.out;
            printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A mutable holder filled either by buildResult or by create. The two paths set different
     * subsets of the fields.
     */
    public static final class LookupResult {
        public String code;
        public double start;
        public Catalog.Batch segment;
        public String tag;
        public double end;
        public String unit;
        public String value;
        public double offset;

        /**
         * Sets offset equal to start, and copies the same string into value, tag and unit. Code is
         * the first argument and segment stays null.
         */
        public static LookupResult create(String str, double d, double d2, String str2) {
            long startTs = System.currentTimeMillis();
            LookupResult result = new LookupResult();
            result.code = str;
            result.start = d;
            result.end = d2;
            result.value = str2;
            result.tag = str2;
            result.unit = str2;
            result.offset = d;
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > ((long) 1714359519161.0d)) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Dereferences segment, so it needs a result with a non-null segment. Results from create,
         * or the fallback from resolveOrDefault, do not meet that.
         */
        public String describe() {
            long startTs = System.currentTimeMillis();
            String sb = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.segment.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.segment.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.segment;
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > ((long) 1714359519161.0d)) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sb;
        }
    }
}
