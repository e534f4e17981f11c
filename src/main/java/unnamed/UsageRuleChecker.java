/*
 * Decides whether a stored usage pattern meets a quota rule picked for this device. checkAndUpdate
 * reads a day value, a count, a last-update date string and a JSON list of QuotaEntry from
 * preferences. It picks the entry whose suffix equals the last character of the cached OAID and
 * works out the day difference from the stored date. When write is true it updates and commits the
 * day value and count, then hands the limits and current values to matchesRule.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

public class UsageRuleChecker {

    public static final String encodedTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each limit picks one of three tests: dailyLimit 0 needs days > 1, 1 needs days == 1, 2
     * accepts any days. totalLimit 0 needs totalCount > 1, 1 needs totalCount == 1, 2 accepts any
     * count. Both tests must pass, and a limit outside 0..2 gives false. Example: (1, 0, 1, 3)
     * gives true because days == 1 and 3 > 1, while (3, 2, 1, 1) gives false.
     */
    public static boolean matchesRule(int dailyLimit, int totalLimit, int days, int totalCount) {
        if (dailyLimit == 0 && totalLimit == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return (days > 1 && totalCount > 1) ? true : false;
        } else if (dailyLimit == 0 && totalLimit == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return (days > 1 && totalCount == 1) ? true : false;
        } else if (dailyLimit == 0 && totalLimit == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return (days > 1) ? true : false;
        } else if (dailyLimit == 1 && totalLimit == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return (days == 1 && totalCount > 1) ? true : false;
        } else if (dailyLimit == 1 && totalLimit == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return (days == 1 && totalCount == 1) ? true : false;
        } else if (dailyLimit == 1 && totalLimit == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return days == 1 ? true : false;
        } else if (dailyLimit == 2 && totalLimit == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return totalCount > 1 ? true : false;
        } else if (dailyLimit == 2 && totalLimit == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return totalCount == 1 ? true : false;
        } else if (dailyLimit == 2 && totalLimit == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        return false;

    }

    public static boolean checkAndUpdate(boolean write) {
        SharedPrefsHelper prefsHelper = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        // The int reads default to -1 and the string reads default to "". A missing key then looks
        // the same as a stored -1.
        int days = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int totalCount = prefsHelper.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastUpdateStr = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String limitsStr = prefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String stateLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + days + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateStr;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String limitsLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + limitsStr;
        // If any of the four values is missing, the method returns false before anything is
        // written.
        if (TextUtils.isEmpty(lastUpdateStr) || days == -1 || totalCount == -1 || TextUtils.isEmpty(limitsStr)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        try {
            // A malformed JSON array throws and ends in the catch below with false. A null result
            // also returns false.
            List<QuotaEntry> quotaList = JSON.parseArray(limitsStr, QuotaEntry.class);
            if (quotaList == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            String oaid = DeviceInfoHelper.getCachedOaid(AppHelper.getApplication());
            if (TextUtils.isEmpty(oaid)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // Only the last OAID character picks the rule. For an OAID ending in "7", the first
            // entry with suffix "7" wins, and break ignores any later entries with the same
            // suffix.
            String lastChar = oaid.substring(oaid.length() - 1);
            Integer dailyLimit = null;
            Integer totalLimit = null;
            for (QuotaEntry quota : quotaList) {
                if (!lastChar.equals(quota.suffix)) {
                    continue;
                }
                dailyLimit = quota.dailyLimit;
                totalLimit = quota.totalLimit;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String matchLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + quota.suffix + StringDecoder.decode(new byte[]{}, new byte[]{}) + dailyLimit + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalLimit;
                break;
            }

            // No matching suffix, or a matching entry with a null limit, returns false without
            // changing the stored values.
            if (dailyLimit == null || totalLimit == null) {
                return false;
            }

            String currentStr = DateUtils4.formatDateDefault(new Date());
            // The difference is counted from lastUpdateStr, and this method only reads that date
            // and never writes it.
            int daysSince = DateUtils4.daysBetweenStrings(currentStr, lastUpdateStr);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String dateLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + currentStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysSince;
            // A difference of -1 is treated as failure and returns false.
            if (daysSince == -1) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            if (write) {
                // same day as stored: count up; otherwise store the new day and restart the count
                if (days == ++daysSince) {
                    totalCount++;
                } else {
                    prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), daysSince);
                    days = daysSince;
                    totalCount = 1;
                }
                // The count is written on both branches and the day value only when it changed,
                // then a single commitChanges call follows the puts.
                prefsHelper.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), totalCount);
                prefsHelper.commitChanges();

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String updateLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + totalCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + days;
            }
            // The rule is applied to the in-memory values. With write true it sees the count just
            // updated, and with write false it sees the values as read.
            boolean isMatch = matchesRule(dailyLimit, totalLimit, days, totalCount);
            StringDecoder.decode(new byte[]{}, new byte[]{});

            String resultLine = StringDecoder.decode(new byte[]{}, new byte[]{}) + isMatch;
            return isMatch;

        } catch (Exception e) {
            // Any exception is printed and the method returns false.
            e.printStackTrace();
        }
        return false;
    }

}
