/*
 * Static wrappers around Convert's aDe1 and aEn1 that return "" for null or empty input without
 * calling Convert. Any exception from Convert reaches the caller through throws Exception. Each
 * path also times itself and prints the elapsed milliseconds only when the interval exceeds
 * 1714359519584.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

public class TimedTextConverter {

    public static String decodeText(String text) throws Exception {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so neither value is ever passed to
        // Convert.
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519584L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Any exception from Convert.aDe1 propagates immediately, skipping the timing check below.
        String result = Convert.aDe1(text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String encodeText(String text) throws Exception {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519584L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // As in decodeText, a failure in Convert.aEn1 propagates before any timing output.
        String result = Convert.aEn1(text);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
