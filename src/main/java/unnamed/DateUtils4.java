/*
 * Parses, formats, shifts and compares dates with SimpleDateFormat and Calendar. Strings are
 * routed through detectDateStyle, which tries every DateStyle not marked show-only and chooses one
 * through findClosestDate. Every formatter comes from getFormatter, which keeps one non-lenient
 * SimpleDateFormat per thread and re-applies the requested pattern on each call, so all methods on
 * a thread share that instance. The string helpers follow one order: detect the style, parse, add
 * to or read a Calendar field, then format back in the detected style. Parse and format failures
 * are printed and become null results, and getCalendarField returns 0 for a null date.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syvetor.basis.utils.date.DateStyle;
import com.ibalife.ibaboss.utils.date.Week;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils4 {
    private static final String CONSTANT_TEXT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Holds one formatter per thread because SimpleDateFormat keeps mutable parse state;
     * getFormatter creates it lazily.
     */
    private static final ThreadLocal<SimpleDateFormat> formatterCache = new ThreadLocal();
    private static final Object lock = new Object();

    public static String normalizeToDate(String date) {
        // Returns null when the input matches no style, because convertFromStyle rejects a null
        // source style.
        return convertDateStyle(date, DateStyle.YYYY_MM_DD);
    }

    public static int getYear(Date date) {
        // Field 1 is Calendar.YEAR.
        return getCalendarField(date, 1);
    }

    public static String formatDate(Date date, DateStyle dateStyle) {
        // The result is null if the style is null, and also if the date is null or formatting
        // fails inside formatDateWithPattern.
        String dateString = null;
        if (dateStyle != null) {
            dateString = formatDateWithPattern(date, dateStyle.getValue());
        }

        return dateString;
    }

    public static String convertDateStyle(String shortTimeString, DateStyle newDateStyle) {
        // The source style is detected from the string itself, so the caller only names the target
        // style.
        DateStyle oldDateStyle = detectDateStyle(shortTimeString);
        return convertFromStyle(shortTimeString, oldDateStyle, newDateStyle);
    }

    /**
     * Compares every pair of candidate timestamps, finds the smallest gap, and keeps the
     * larger-magnitude value of that pair. Example: [100, 300, 350] gives gaps 200, 250 and 50;
     * the minimum, 50, belongs to (300, 350), and 350 is returned. A single candidate is returned
     * as is. An empty or null list leaves the result at 0, which becomes null.
     */
    private static Date findClosestDate(List<Long> dateMilliseconds) {
        long resultDateMills = 0L;
        Map<Long, long[]> diffMap = new HashMap();
        List<Long> timeDistance = new ArrayList();
        if (dateMilliseconds != null && dateMilliseconds.size() > 0) {
            if (dateMilliseconds.size() <= 1) {
                resultDateMills = (Long)dateMilliseconds.get(0);
            } else {
                for(int i = 0; i < dateMilliseconds.size(); ++i) {
                    for(int j = i + 1; j < dateMilliseconds.size(); ++j) {
                        long diff = Math.abs((Long)dateMilliseconds.get(i) - (Long)dateMilliseconds.get(j));
                        timeDistance.add(diff);
                        long[] pairedDate = new long[]{(Long)dateMilliseconds.get(i), (Long)dateMilliseconds.get(j)};
                        // Equal gaps share a map key, so a later pair overwrites an earlier pair
                        // that has the same gap.
                        diffMap.put(diff, pairedDate);
                    }
                }

                long minDiff = -1L;
                if (!timeDistance.isEmpty()) {
                    minDiff = (Long)timeDistance.get(0);

                    for(int i = 1; i < timeDistance.size(); ++i) {
                        if (minDiff > (Long)timeDistance.get(i)) {
                            minDiff = (Long)timeDistance.get(i);
                        }
                    }
                }

                if (minDiff != -1L) {
                    long[] secondDateMills = (long[])diffMap.get(minDiff);
                    long firstDateMills = secondDateMills[0];
                    resultDateMills = secondDateMills[1];
                    if (timeDistance.size() > 1) {
                        // Compares magnitudes, so of the two closest instants the one further from
                        // the epoch wins.
                        if (Math.abs(firstDateMills) > Math.abs(resultDateMills)) {
                            resultDateMills = firstDateMills;
                        }
                    } else {
                        resultDateMills = 0L;
                    }
                }
            }
        }

        return resultDateMills != 0L ? new Date(resultDateMills) : null;
    }

    public static String reformatFromStyle(String dateString, DateStyle oldDateStyle, String newDatePattern) {
        // A null source style yields null without attempting to parse.
        return oldDateStyle != null ? reformatDate(dateString, oldDateStyle.getValue(), newDatePattern) : null;
    }

    public static int getHourFromString(String dateString) {
        // An unparseable string gives a null Date, which getHour turns into 0.
        Date date = parseDate(dateString);
        return getHour(date);
    }

    public static int getDaysBetween(long milliFrom, long milliTo) {
        // Integer division truncates toward zero, and the sign follows milliFrom minus milliTo.
        // Example: 129,600,000 ms (1.5 days) gives 1, and the reversed arguments give -1.
        return (int)((milliFrom - milliTo) / 86400000L);
    }

    /**
     * Splits a duration into {days, hours, minutes, seconds} by dividing and taking the remainder
     * at each unit. Example: 90,061,000 ms gives 1 day and leaves 3,661,000, which gives 1 hour
     * and leaves 61,000, which gives 1 minute and 1 second, so the result is {1, 1, 1, 1}.
     */
    public static long[] toDhms(long medsec) {
        long days = medsec / 86400000L;
        medsec %= 86400000L;
        long hours = medsec / 3600000L;
        medsec %= 3600000L;
        long seconds = medsec / 60000L;
        medsec %= 60000L;
        long second = medsec / 1000L;
        return new long[]{days, hours, seconds, second};
    }

    public static int getMinute(Date date) {
        // Field 12 is Calendar.MINUTE.
        return getCalendarField(date, 12);
    }

    /**
     * Reads one Calendar field in the default time zone. A null date returns 0 instead of
     * throwing.
     */
    private static int getCalendarField(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        int result;
        if (date != null) {
            calendar.setTime(date);
            result = calendar.get(field);
        } else {
            result = 0;
        }

        return result;
    }

    public static String convertFromStyle(String originalDateString, DateStyle fromDateStyle, DateStyle toDateStyle) {
        // Both styles must be non-null; otherwise null is returned and nothing is parsed.
        return fromDateStyle != null && toDateStyle != null ? reformatDate(originalDateString, fromDateStyle.getValue(), toDateStyle.getValue()) : null;
    }

    public static Date addDays(Date originalDate, int daysToAdd) {
        // Field 5 is Calendar.DAY_OF_MONTH. Calendar.add carries overflow into the month and the
        // year.
        return addToCalendar(originalDate, 5, daysToAdd);
    }

    public static String addYearsToString(String baseDate, int yearsToAdd) {
        // Field 1 is Calendar.YEAR. The result keeps the layout of the input string.
        return shiftDateString(baseDate, 1, yearsToAdd);
    }

    public static Date parseDate(String dateString) {
        // Null when no style parses the whole string.
        DateStyle style = detectDateStyle(dateString);
        return parseDateWithStyle(dateString, style);
    }

    public static int getMinuteFromString(String dateString) {
        Date date = parseDate(dateString);
        return getMinute(date);
    }

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat getFormatter(String pattern) throws RuntimeException {
        ThreadLocal<SimpleDateFormat> localFormatter = formatterCache;
        SimpleDateFormat dateFormat = (SimpleDateFormat)localFormatter.get();
        if (dateFormat == null) {
            // The lock only wraps construction. The instance goes into the current thread's own
            // slot, so it is never shared across threads.
            synchronized(lock) {
                dateFormat = new SimpleDateFormat(pattern);
                dateFormat.setLenient(false);
                localFormatter.set(dateFormat);
            }
        }

        // Runs on every call, so a cached formatter built for a different pattern is switched
        // before it is used.
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    public static int daysBetween(Date startDate, Date endDate) {
        // Round-trips both dates through the YYYY_MM_DD style so that only what that style keeps
        // enters the difference.
        String startDateStr = formatDateDefault(startDate);
        String endDateStr = formatDateDefault(endDate);
        DateStyle defaultStyle = DateStyle.YYYY_MM_DD;
        Date parsedStartDate = parseDateWithStyle(startDateStr, defaultStyle);
        Date parsedEndDate = parseDateWithStyle(endDateStr, defaultStyle);
        // Uses the absolute gap, so argument order does not matter; -1 means either date could not
        // be formatted or parsed. Example: a gap of 172,800,000 ms gives 2, and 172,799,999 ms
        // gives 1 because of truncation.
        return parsedStartDate != null && parsedEndDate != null ? (int)(Math.abs(parsedStartDate.getTime() - parsedEndDate.getTime()) / 86400000L) : -1;
    }

    public static int getDayOfMonth(Date date) {
        return getCalendarField(date, 5);
    }

    public static long roundTripMillis(long millis) {
        try {
            String newPattern = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            SimpleDateFormat formatter = getFormatter(newPattern);
            Date d = new Date(millis);
            String newString = formatter.format(d);
            // Parsing the formatted text back drops any precision the pattern does not print,
            // which truncates the instant to that precision.
            d = formatter.parse(newString);
            return d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the input is returned unchanged.
            return millis;
        }
    }

    public static int getSecond(Date date) {
        // Field 13 is Calendar.SECOND.
        return getCalendarField(date, 13);
    }

    public static String addMonthsToString(String baseDate, int monthsToAdd) {
        // Field 2 is Calendar.MONTH. Calendar.add clamps the day of month when the target month is
        // shorter.
        return shiftDateString(baseDate, 2, monthsToAdd);
    }

    public static String convertPattern(String originalDateText, String targetPattern) {
        // Detects the source style, then formats to a raw pattern; null if detection fails.
        DateStyle originalStyle = detectDateStyle(originalDateText);
        return reformatFromStyle(originalDateText, originalStyle, targetPattern);
    }

    public static String addSecondsToString(String baseDate, int secondsToAdd) {
        // Field 13 is Calendar.SECOND; overflow carries into minutes and beyond.
        return shiftDateString(baseDate, 13, secondsToAdd);
    }

    /**
     * Shifts a date string by an amount of one Calendar field. Formatting with the detected style
     * keeps the output in the same layout as the input. Null when no style matches.
     */
    private static String shiftDateString(String originalDateStr, int calendarField, int amount) {
        DateStyle dateStyle = detectDateStyle(originalDateStr);
        String resultDate = null;
        if (dateStyle != null) {
            Date date = parseDateWithStyle(originalDateStr, dateStyle);
            Date newDate = addToCalendar(date, calendarField, amount);
            resultDate = formatDate(newDate, dateStyle);
        }

        return resultDate;
    }

    public static Date addMonths(Date originalDate, int monthsToAdd) {
        // Field 2 is Calendar.MONTH. A null date returns null.
        return addToCalendar(originalDate, 2, monthsToAdd);
    }

    public static Date parseDateWithStyle(String dateString, DateStyle dateStyle) {
        // A null style yields null.
        return dateStyle != null ? parseWithPattern(dateString, dateStyle.getValue()) : null;
    }

    public static int getMonthFromString(String dateString) {
        Date date = parseDate(dateString);
        // getMonth adds 1 to the zero-based Calendar month.
        return getMonth(date);
    }

    public static Week getWeekOfString(String dateString) {
        // Null when no style matches the string.
        DateStyle style = detectDateStyle(dateString);
        return style != null ? getWeek(parseDateWithStyle(dateString, style)) : null;
    }

    public static long millisToDays(long millis) {
        // Whole days, truncated. Example: 129,600,000 ms gives 1.
        return millis / 86400000L;
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        // Null for a null date. Format exceptions are printed and also produce null.
        String dateString = null;
        if (date != null) {
            try {
                SimpleDateFormat formatter = getFormatter(pattern);
                dateString = formatter.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dateString;
    }

    public static String addMinutesToString(String baseDate, int minutesToAdd) {
        // Field 12 is Calendar.MINUTE.
        return shiftDateString(baseDate, 12, minutesToAdd);
    }

    public static Date addMinutes(Date originalDate, int minutesToAdd) {
        // Field 12 is Calendar.MINUTE.
        return addToCalendar(originalDate, 12, minutesToAdd);
    }

    public static Week getWeek(Date date) {
        Week week = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK (field 7) runs from Sunday as 1 to Saturday as 7, so subtracting 1
        // gives the 0 to 6 index used below. Example: Wednesday is 4, which gives index 3 and
        // WEDNESDAY.
        int index = calendar.get(7) - 1;
        switch (index) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
        }

        return week;
    }

    public static String formatDateDefault(Date date) {
        // Formats with the YYYY_MM_DD style.
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    public static String formatTime(Date date) {
        // Formats with the HH_MM_SS style.
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    public static int getYearFromString(String dateString) {
        Date date = parseDate(dateString);
        return getYear(date);
    }

    /**
     * True only when some non-show-only style parses the entire string and detectDateStyle returns
     * it.
     */
    public static boolean isValidDate(String dateString) {
        boolean result = false;
        if (dateString != null) {
            DateStyle style = detectDateStyle(dateString);
            if (style != null) {
                result = true;
            }
        }

        return result;
    }

    public static int daysBetweenStrings(String startDateStr, String endDateStr) {
        // If either string is unparseable, daysBetween receives null and returns -1.
        Date startDate = parseDate(startDateStr);
        Date endDate = parseDate(endDateStr);
        return daysBetween(startDate, endDate);
    }

    public static int getDayFromString(String dateString) {
        // Field 5 (DAY_OF_MONTH) of the parsed date, or 0 if it cannot be parsed.
        Date date = parseDate(dateString);
        return getDayOfMonth(date);
    }

    public static Date addHours(Date originalDate, int hoursToAdd) {
        // Field 11 is Calendar.HOUR_OF_DAY, so the amount is counted in 24-hour-clock hours.
        return addToCalendar(originalDate, 11, hoursToAdd);
    }

    public static String convertToTime(String shortTimeString) {
        // Converts any detectable date string to the HH_MM_SS style.
        DateStyle timeStyle = DateStyle.HH_MM_SS;
        return convertDateStyle(shortTimeString, timeStyle);
    }

    /**
     * Adds an amount to one field through Calendar in the default time zone and returns a new
     * Date. A null input returns null.
     */
    private static Date addToCalendar(Date originalDate, int calendarField, int amount) {
        Date adjustedDate = null;
        if (originalDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(originalDate);
            cal.add(calendarField, amount);
            adjustedDate = cal.getTime();
        }

        return adjustedDate;
    }

    public static String reformatDate(String dateString, String oldPattern, String newPattern) {
        // A failed parse gives null, and formatDateWithPattern then returns null too.
        Date parsedDate = parseWithPattern(dateString, oldPattern);
        return formatDateWithPattern(parsedDate, newPattern);
    }

    public static String reformatToStyle(String originalDateString, DateStyle targetStyle) {
        return convertDateStyle(originalDateString, targetStyle);
    }

    /**
     * Finds the style that parses the whole string. Each candidate instant is recorded with its
     * style, and findClosestDate chooses among the instants. With a single match that style is
     * returned. A null string or no match gives null.
     */
    public static DateStyle detectDateStyle(String dateString) {
        DateStyle detectedStyle = null;
        Map<Long, DateStyle> dateStyleMap = new HashMap();
        List<Long> timestampList = new ArrayList();
        DateStyle[] styles = DateStyle.values();
        int length = styles.length;

        for(int i = 0; i < length; ++i) {
            DateStyle currentStyle = styles[i];
            if (!currentStyle.isShowOnly()) {
                Date parsed = null;
                if (dateString != null) {
                    try {
                        ParsePosition position = new ParsePosition(0);
                        SimpleDateFormat formatter = getFormatter(currentStyle.getValue());
                        parsed = formatter.parse(dateString, position);
                        // Requires the whole string to be consumed; otherwise a pattern that
                        // matched only a prefix would count as a match.
                        if (position.getIndex() != dateString.length()) {
                            parsed = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (parsed != null) {
                    timestampList.add(parsed.getTime());
                    // Keyed by instant, so when two styles produce the same instant the later
                    // style in values() order replaces the earlier one.
                    dateStyleMap.put(parsed.getTime(), currentStyle);
                }
            }
        }

        Date closestDate = findClosestDate(timestampList);
        // The chosen instant is mapped back to the style that produced it.
        detectedStyle = closestDate != null ? (DateStyle)dateStyleMap.get(closestDate.getTime()) : detectedStyle;
        return detectedStyle;
    }

    public static int getHour(Date date) {
        // Field 11 is Calendar.HOUR_OF_DAY, which gives 0 to 23.
        return getCalendarField(date, 11);
    }

    public static Date addSeconds(Date originalDate, int secondsToAdd) {
        // Field 13 is Calendar.SECOND.
        return addToCalendar(originalDate, 13, secondsToAdd);
    }

    public static String addDaysToString(String baseDate, int daysToAdd) {
        // Field 5 is Calendar.DAY_OF_MONTH.
        return shiftDateString(baseDate, 5, daysToAdd);
    }

    public static int getSecondFromString(String dateString) {
        // 0 if the string cannot be parsed.
        Date date = parseDate(dateString);
        return getSecond(date);
    }

    public static String reformatWithPattern(String dateString, String originalPattern, DateStyle targetStyle) {
        // A null target style yields null.
        return targetStyle != null ? reformatDate(dateString, originalPattern, targetStyle.getValue()) : null;
    }

    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based, so January reads 0 and this returns 1.
        return getCalendarField(date, 2) + 1;
    }

    public static Date parseWithPattern(String dateString, String pattern) {
        Date parsedDate = null;
        if (dateString != null) {
            try {
                SimpleDateFormat formatter = getFormatter(pattern);
                // DateFormat.parse(String) accepts trailing text after a valid prefix, unlike the
                // full-length check in detectDateStyle.
                parsedDate = formatter.parse(dateString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return parsedDate;
    }

    public static Date addYears(Date originalDate, int yearsToAdd) {
        // Field 1 is Calendar.YEAR.
        return addToCalendar(originalDate, 1, yearsToAdd);
    }

    public static String addHoursToString(String baseDate, int hoursToAdd) {
        // Field 11 is Calendar.HOUR_OF_DAY.
        return shiftDateString(baseDate, 11, hoursToAdd);
    }

}
