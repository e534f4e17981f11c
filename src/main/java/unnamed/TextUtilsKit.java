/*
 * Small static helpers: range clamping, null-tolerant equality and emptiness checks, quiet
 * closing, locale-fixed number formatting, and digit counting, which ellipsizeNumber uses to cap a
 * number's display width.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

public class TextUtilsKit {

    /**
     * If min exceeds max, the min test wins: clamp(5, 10, 0) returns 10.
     */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }

    public static boolean objectsEqual(Object a, Object b) {
        // Two nulls are equal; a null and a non-null are not.
        return a == b || (a != null && a.equals(b));
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence string) {
        return string == null || string.length() == 0;
    }

    public static String ellipsizeNumber(int number, int outputDigits) {
        int digits = digitCount(number);
        // When the number has more digits than allowed it is replaced, not truncated: 12345 with 3
        // gives three repeats of one piece plus a final piece. Zero and negatives count 0 digits,
        // so they print as they are.
        if (digits > outputDigits) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= outputDigits; i++) {
                builder.append(StringDecoder.decode( new byte[] {}, new byte[] {}));
            }
            return builder.append(StringDecoder.decode( new byte[] {}, new byte[] {})).toString();
        }
        return String.valueOf(number);
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    public static String formatFloat(float value) {
        // A fixed locale keeps the output independent of the device locale.
        return String.format(Locale.CHINESE, StringDecoder.decode( new byte[] {}, new byte[] {}), value);
    }

    public static String formatDouble(double value) {
        return String.format(Locale.CHINESE, StringDecoder.decode( new byte[] {}, new byte[] {}), value);
    }

    public static int digitCount(int value) {
        if (value <= 0) {
            return 0;
        }
        // Exact powers of ten give whole logs: 1000 gives 3 + 1 = 4, while 999 gives just under 4,
        // which truncates to 3.
        return (int) (Math.log10(value) + 1);
    }

    public static int digitCount(long value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1);
    }
}
