/*
 * Both methods look up the system Vibrator through a service name from StringDecoder.decode and
 * start it, once for a given duration or by following a pattern.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{98, 78, 11, 87, 116, 7, 18, 52, 3, 0, 125, 64, 66, 88, 34}, new byte[]{119, 117, 49, 36, 28, 109, 47, 91}));
        vib.vibrate(milliseconds);
    }

    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int frequency) {
        Vibrator vib = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{61, 93, 7, 50, 71, 1, 81, 28, 59, 82, 105, 118, 31, 30, 39}, new byte[]{86, 60, 110, 90, 35, 119, 59, 126}));
        // If isRepeat is set, frequency is passed as the repeat index into pattern and must lie
        // within it; otherwise -1 plays the pattern once.
        vib.vibrate(pattern, isRepeat ? frequency : -1);
    }
}
