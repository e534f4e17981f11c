/*
 * Formats and parses dates through per-thread SimpleDateFormat instances, cached by locale and
 * pattern, because one SimpleDateFormat must not be shared across threads. Every public format
 * method ends in formatWithPatternAndLocale, which swaps an empty pattern for DEFAULT_PATTERN and
 * returns "" on failure. The two cutoff checks parse one fixed date string with the default
 * pattern and compare against it. Each method times itself and prints the elapsed time only when
 * it exceeds a fixed constant.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils2 {

    public static final String DATE_PATTERN = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * 缓存 SimpleDateFormat对象，避免重复创建（耗时操作）
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    public static String formatDefault(Date date) {
        long start = System.currentTimeMillis();
        String formatWithPattern = formatWithPattern(date, DEFAULT_PATTERN);
        long end = System.currentTimeMillis() - start;
        // The print runs only when the elapsed milliseconds exceed this constant. The timing never
        // changes the returned value.
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return formatWithPattern;
    }

    /**
     * Synchronized so that concurrent callers cannot corrupt the cache map. For example, Locale.US
     * with pattern "yyyy" looks up the key "en_US|yyyy". The method returns this thread's
     * instance, or null when the pattern cannot build a format.
     */
    private static synchronized SimpleDateFormat getFormat(String pattern, Locale locale) {
        long start = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> sDateFormatThreadLocal = formatCache.get(locale + "|" + pattern);
        if (sDateFormatThreadLocal == null) {
            sDateFormatThreadLocal = new ThreadLocal<SimpleDateFormat>() {

                // A null locale falls back to the default locale. A pattern the constructor
                // rejects throws, the exception is swallowed, and null is returned.
                public SimpleDateFormat createFormat() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        format = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    long end = System.currentTimeMillis() - start;
                    if(end>1714359519316L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return format;
                }

                @Override
                public SimpleDateFormat initialValue() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat dateFormat = createFormat();
                    long end = System.currentTimeMillis() - start;
                    if(end>1714359519316L) {
                        System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return dateFormat;
                }
            };
            // This get() builds the format for the current thread. The ThreadLocal is cached only
            // when that format is non-null, so a bad pattern is rebuilt on every call and keeps
            // yielding null.
            if (sDateFormatThreadLocal.get() != null) {
                formatCache.put(locale + "|" + pattern, sDateFormatThreadLocal);
            }
        }
        // Every other thread that reaches a cached entry gets its own instance through
        // initialValue.
        SimpleDateFormat simpleDateFormat = sDateFormatThreadLocal.get();
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * Returns true only when date is strictly later than the parsed cutoff. If the cutoff fails to
     * parse, it returns false.
     */
    public static boolean isAfterCutoff(Date date) {
        long start = System.currentTimeMillis();
        boolean dateLimit = false;
        try {
            Date parse = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{},new byte[]{}));
            dateLimit = date.after(parse);
        } catch (ParseException e) {
            long end = System.currentTimeMillis() - start;
            if(end>1714359519316L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dateLimit;
    }

    /**
     * Returns true when the timestamp in milliseconds is strictly later than the parsed cutoff. If
     * the parse fails or gives null, it returns false.
     */
    public static boolean isBeforeCutoff(long timestamp) {
        long start = System.currentTimeMillis();
        boolean dateLimit = false;
        try {
            Date parse = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (parse != null) {
                dateLimit = parse.getTime() < timestamp;
            }
        } catch (ParseException e) {
            long end = System.currentTimeMillis() - start;
            if(end>1714359519316L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return dateLimit;
    }

    public static String formatWithPatternAndLocale(Date date, String pattern, Locale locale) {
        long start = System.currentTimeMillis();
        // A null or empty pattern becomes DEFAULT_PATTERN.
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String str = "";
        SimpleDateFormat format = getFormat(pattern, locale);
        // getFormat returns null for a pattern that cannot be built, and the caller then receives
        // "".
        if (format == null) {
            long end = System.currentTimeMillis() - start;
            if(end>1714359519316L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return str;
        }
        try {
            // If format throws IllegalArgumentException, str keeps its initial "".
            str = format.format(date);
        } catch (IllegalArgumentException e) {
        }
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return str;
    }

    public static String formatWithLocale(Date date, Locale locale) {
        long start = System.currentTimeMillis();
        // Uses the default pattern and the caller's locale, which may be null; getFormat then
        // falls back to the default locale.
        String formatWithPatternAndLocale = formatWithPatternAndLocale(date, DEFAULT_PATTERN, locale);
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return formatWithPatternAndLocale;
    }

    public static String formatWithPattern(Date date, String pattern) {
        long start = System.currentTimeMillis();
        // Uses the caller's pattern with the default locale.
        String formatWithPatternAndLocale = formatWithPatternAndLocale(date, pattern, Locale.getDefault());
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return formatWithPatternAndLocale;
    }

    /**
     * The long is boxed and passed to format(Object), which treats a Number as epoch milliseconds.
     * For example, 0 formats as the epoch in the default time zone.
     */
    public static String formatMillis(long timestamp, String pattern) {
        long start = System.currentTimeMillis();
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;

        String formatStr = "";
        SimpleDateFormat format = getFormat(pattern, Locale.getDefault());
        if (format == null) {
            long end = System.currentTimeMillis() - start;
            if(end>1714359519316L) {
                System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return formatStr;
        }
        try {
            formatStr = format.format(timestamp);
        } catch (IllegalArgumentException ex) {
            // do nothing
        }
        long end = System.currentTimeMillis() - start;
        if(end>1714359519316L) {
            System.out.println(end + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return formatStr;
    }
}
