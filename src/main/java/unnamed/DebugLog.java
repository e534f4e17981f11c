/*
 * Writes debug-level messages to the Android log under one decoded tag; logIf writes only when its
 * condition is true.
 */
package unnamed;

import android.util.Log;

public class DebugLog
{
    private static final String logTag =
            StringDecoder.decode(new byte[0], new byte[0]);

    public static void log(String message)
    {
        Log.d(logTag, message);
    }

    public static void logIf(String message, boolean condition)
    {
        if(condition)
        {
            log(message);
        }
    }
}
