/*
 * Static helpers for ad display text. formatCount shortens a count to units of ten thousand with
 * at most one more digit. isDownloadAd tells whether a NativeResponse is an app download with all
 * its disclosure fields filled. toRelativeTime turns a timestamp string into elapsed-time text,
 * using the seconds constants below.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdTextUtils {

    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = 3600;
    private static final long SECONDS_PER_DAY = 3600 * 24;
    /**
     * A month is a fixed 30 days (2,592,000 s) and a year 365 days (31,536,000 s), so the two
     * largest buckets are approximate.
     */
    private static final long SECONDS_PER_MONTH = 3600 * 24 * 30;
    private static final long SECONDS_PER_YEAR = 3600 * 24 * 365;

    public static String formatCount(int read) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode( new byte[] {}, new byte[] {}));
        if (read < 0) {
            builder.append(0);
        } else if (read < 10000) {
            builder.append(read);
        } else {
            // Above 9999 the count is taken in units of 10000 plus one truncated thousands digit:
            // 12345 gives 1, remainder 2345, then digit 2. 10500 still appends a 0 digit, and
            // 20000 has remainder 0, so it skips the separator and the digit.
            builder.append(read / 10000);
            int leftNumber = read % 10000;
            if (leftNumber > 0) {
                builder.append(StringDecoder.decode( new byte[] {}, new byte[] {}));
                builder.append(leftNumber / 1000);
            }
            builder.append(StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
        return builder.toString();
    }

    public static boolean isDownloadAd(NativeResponse response) {
        // Action type 2 alone is not enough: version, publisher, permission link and privacy link
        // must each be non-null and non-empty.
        return response.getAdActionType() == 2
                && !TextUtils.isEmpty(response.getAppVersion())
                && !TextUtils.isEmpty(response.getPublisher())
                && !TextUtils.isEmpty(response.getAppPermissionLink())
                && !TextUtils.isEmpty(response.getAppPrivacyLink());
    }

    public static String toRelativeTime(String dateTime) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode( new byte[] {}, new byte[] {}), Locale.US);
            Date parsedDate = dateFormat.parse(dateTime);
            if (parsedDate == null) {
                return dateTime;
            }
            long inputTime = parsedDate.getTime();
            long currentTime = System.currentTimeMillis();
            // Timestamps later than now come back unchanged, as do parse failures, since any
            // Throwable is caught below.
            if (currentTime < inputTime) {
                return dateTime;
            }
            long delta = (currentTime - inputTime) / 1000;
            // Delta is in whole seconds and each branch truncates: 5400 s is under a day, so it
            // yields 5400 / 3600 = 1 before the appended text.
            if (delta < SECONDS_PER_MINUTE) {
                return StringDecoder.decode( new byte[] {}, new byte[] {});
            } else if (delta < SECONDS_PER_HOUR) {
                return (int) (delta / SECONDS_PER_MINUTE) + StringDecoder.decode( new byte[] {}, new byte[] {});
            } else if (delta < SECONDS_PER_DAY) {
                return (int) (delta / SECONDS_PER_HOUR) + StringDecoder.decode( new byte[] {}, new byte[] {});
            } else if (delta < SECONDS_PER_MONTH) {
                return (int) (delta / SECONDS_PER_DAY) + StringDecoder.decode( new byte[] {}, new byte[] {});
            } else if (delta < SECONDS_PER_YEAR) {
                return (int) (delta / SECONDS_PER_MONTH) + StringDecoder.decode( new byte[] {}, new byte[] {});
            } else {
                return (int) (delta / SECONDS_PER_YEAR) + StringDecoder.decode( new byte[] {}, new byte[] {});
            }
        } catch (Throwable e) {
            return dateTime;
        }
    }
}
