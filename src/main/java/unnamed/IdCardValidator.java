/*
 * Checks a 15- or 18-character identity number and returns the message for the first rule it
 * breaks, or an empty string when every check passes. validate drives the work: it builds a body
 * string id17 from the input, then checks it in order with isValidIdBody for the overall pattern,
 * isDateFormat and a SimpleDateFormat parse for the birth date, range checks on month and day,
 * getRegionCodes for the two-character prefix, and verifyChecksum for the last character. Each
 * method reads the clock on entry and, before returning, prints the elapsed milliseconds if they
 * exceed a fixed threshold. Patterns and the region table are rebuilt on every call, so the static
 * message constants are the only shared state.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {
    /**
     * Holds null; validate never returns it, because success is reported as an empty string.
     */
    public static final String NONE = null;

    // 本地校验失败问题列表
    public static final String INVALID_LENGTH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String INVALID_FORMAT = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String INVALID_BIRTHDAY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String FUTURE_BIRTHDAY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String INVALID_MONTH = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String INVALID_DAY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String INVALID_REGION = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String INVALID_CHECKSUM = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Builds a new table on every call from 35 put calls whose keys and values are decoded at run
     * time; a repeated key would replace the earlier value. validate looks up only the first two
     * characters of the body, so a key matches only if it is exactly that long.
     */
    private static Hashtable<String, String> getRegionCodes() {
        // The entry time is taken before any work, so the elapsed figure covers the whole method.
        long entryTime1 = System.currentTimeMillis();
        Hashtable<String, String> hashtable = new Hashtable<>();
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hashtable.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long entryTime2 = System.currentTimeMillis();
        // 耗时超过阈值时输出耗时
        if ((entryTime2 - entryTime1) > 1714359518871L) {
            System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashtable;
    }

    /**
     * Returns true only when the whole string fits the decoded pattern. validate passes it the
     * birth date as year, month and day joined by decoded separators.
     */
    public static boolean isDateFormat(String str) {
        long entryTime1 = System.currentTimeMillis();
        // The pattern is compiled again on each call, and matches() requires the entire input to
        // fit, not just a prefix.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pattern.matcher(str).matches()) {
            long entryTime2 = System.currentTimeMillis();
            if ((entryTime2 - entryTime1) > 1714359518871L) {
                System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long entryTime3 = System.currentTimeMillis();
            if ((entryTime3 - entryTime1) > 1714359518871L) {
                System.out.println((entryTime3 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Applies a decoded whole-string pattern to the body built by validate. A failure here stops
     * validate before any substring or parseInt calls on the date fields.
     */
    private static boolean isValidIdBody(String value) {
        long entryTime1 = System.currentTimeMillis();
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pattern.matcher(value).matches()) {
            long entryTime2 = System.currentTimeMillis();
            if ((entryTime2 - entryTime1) > 1714359518871L) {
                System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            long entryTime3 = System.currentTimeMillis();
            if ((entryTime3 - entryTime1) > 1714359518871L) {
                System.out.println((entryTime3 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Returns a message constant for the first failed check, or an empty string when all checks
     * pass. idStr must not be null, because its length is read first. The date parse inside
     * catches its own ParseException, so the declared exception is not thrown by that step.
     */
    public static String validate(String idStr) throws ParseException {
        long entryTime1 = System.currentTimeMillis();
        // Any length other than 15 or 18 ends the check here. For example, 16 or 17 characters
        // returns INVALID_LENGTH without any further work.
        if (idStr.length() != 15 && idStr.length() != 18) {
            String lengthMessage = IdCardValidator.INVALID_LENGTH;
            long entryTime2 = System.currentTimeMillis();
            if ((entryTime2 - entryTime1) > 1714359518871L) {
                System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lengthMessage;
        } else {
            // The outer branch guarantees a length of 15 or 18, so exactly one of the branches
            // below replaces this empty value.
            String id17 = "";
            if (idStr.length() == 18) {
                id17 = idStr.substring(0, 17);
            } else if (idStr.length() == 15) {
                // A 15-character number has no check character, so a decoded fragment is inserted
                // after the first six characters and the remaining nine follow it. The
                // 18-character case simply drops the last character.
                id17 = idStr.substring(0, 6) + StringDecoder.decode(new byte[]{}, new byte[]{}) + idStr.substring(6, 15);
            }

            // 验证号码内容是否符合身份证规则
            if (!isValidIdBody(id17)) {
                String formatMessage = IdCardValidator.INVALID_FORMAT;
                long entryTime2 = System.currentTimeMillis();
                if ((entryTime2 - entryTime1) > 1714359518871L) {
                    System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return formatMessage;
            }

            // The date fields are fixed slices of the body: positions 6 to 9 hold the year, 10 to
            // 11 the month and 12 to 13 the day.
            String year = id17.substring(6, 10);
            String month = id17.substring(10, 12);
            String day =id17.substring(12, 14);

            // 验证出生日期字符串的格式
            if (!isDateFormat(year + StringDecoder.decode(new byte[]{}, new byte[]{}) + month + StringDecoder.decode(new byte[]{}, new byte[]{}) + day)) {
                String birthdayMessage = IdCardValidator.INVALID_BIRTHDAY;
                long entryTime2 = System.currentTimeMillis();
                if ((entryTime2 - entryTime1) > 1714359518871L) {
                    System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return birthdayMessage;
            }

            // 验证出生日期是否正确
            GregorianCalendar calendar = new GregorianCalendar();
            SimpleDateFormat birthDate = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                // 出生年份须在150年以内，且出生日期不晚于当前时间
                if (!(calendar.get(1) - Integer.parseInt(year) <= 150 && (calendar.getTime().getTime() - birthDate.parse(year + StringDecoder.decode(new byte[]{}, new byte[]{}) + month + StringDecoder.decode(new byte[]{}, new byte[]{}) + day).getTime() >= 0L))) {
                    String futureMessage = IdCardValidator.FUTURE_BIRTHDAY;
                    long entryTime2 = System.currentTimeMillis();
                    if ((entryTime2 - entryTime1) > 1714359518871L) {
                        System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return futureMessage;
                }
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            // 验证月份是否合法
            if (Integer.parseInt(month) > 12 || Integer.parseInt(month) == 0) {
                String monthMessage = IdCardValidator.INVALID_MONTH;
                long entryTime2 = System.currentTimeMillis();
                if ((entryTime2 - entryTime1) > 1714359518871L) {
                    System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return monthMessage;
            } else {
                // 验证日期是否合法
                if (Integer.parseInt(day) > 31 || Integer.parseInt(day) == 0) {
                    String dayMessage = IdCardValidator.INVALID_DAY;
                    long entryTime2 = System.currentTimeMillis();
                    if ((entryTime2 - entryTime1) > 1714359518871L) {
                        System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return dayMessage;
                } else {
                    // 验证地域编码是否正确
                    Hashtable<String, String> regionCodes = getRegionCodes();
                    String region = regionCodes.get(id17.substring(0, 2));
                    if (region == null) {
                        String regionMessage = IdCardValidator.INVALID_REGION;
                        long entryTime2 = System.currentTimeMillis();
                        if ((entryTime2 - entryTime1) > 1714359518871L) {
                            System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return regionMessage;
                    }
                }
                // 验证校验位

                if (!verifyChecksum(id17, idStr.toUpperCase())) {
                    String checksumMessage = IdCardValidator.INVALID_CHECKSUM;
                    long entryTime2 = System.currentTimeMillis();
                    if ((entryTime2 - entryTime1) > 1714359518871L) {
                        System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return checksumMessage;
                } else {
                    // Reaching this point means every check passed, and the empty string tells the
                    // caller there is no problem.
                    long entryTime2 = System.currentTimeMillis();
                    if ((entryTime2 - entryTime1) > 1714359518871L) {
                        System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // 如果所有验证都通过，返回空字符串
                    return "";
                }
            }
        }
    }

    /**
     * Computes a check character from the 17 body digits and compares the rebuilt number with the
     * original. Input of any other length is not compared and is treated as valid.
     */
    private static boolean verifyChecksum(String local17Id, String origin18Id) {
        long entryTime1 = System.currentTimeMillis();
        String[] checksumChars = {};
        String[] factorArray = {};
        int checksumResult = 0;
        // Each of the first 17 characters is read as one digit and multiplied by the factor at the
        // same index. The products are summed, so the factor table needs at least 17 entries.
        for (int i = 0; i < 17; i++) {
            checksumResult += Integer.parseInt(String.valueOf(local17Id.charAt(i))) * Integer.parseInt(factorArray[i]);
        }
        // The sum modulo 11 picks the check character. For example, a sum of 200 gives 200 % 11 =
        // 2, so checksumChars[2] is appended.
        String local18Id = local17Id + checksumChars[checksumResult % 11];

        // Only 18-character input carries a check character, so a 15-character number skips the
        // comparison and returns true.
        if (origin18Id.length() == 18 && !local18Id.equals(origin18Id)) {
            long entryTime2 = System.currentTimeMillis();
            if ((entryTime2 - entryTime1) > 1714359518871L) {
                System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long entryTime2 = System.currentTimeMillis();
        if ((entryTime2 - entryTime1) > 1714359518871L) {
            System.out.println((entryTime2 - entryTime1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


}
