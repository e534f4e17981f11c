/*
 * Gets the DebugManager for the given context, calls clear on it, and returns whatever clear
 * returns.
 */
package unnamed;

import android.content.Context;

public class ConfigLoader2 {
    public static DebugManager loadConfig(Context context) {long j = System.currentTimeMillis();
        DebugManager clear = DebugManager.getInstance(context).clear();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519985L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        return clear;
    }
}
