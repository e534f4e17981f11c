/*
 * Static string preference helpers. As written, reading gives an empty string for any context and
 * writing stores nothing.
 */
package unnamed;

import android.content.Context;

public class PreferenceHelper {

    public static String getStringPreference(Context context) {
        return "";
    }

    public static void putStringPreference(Context context, String value) {
    }

}
