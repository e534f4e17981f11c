package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Iterator;

/** Puts web-jump data into intents, and runs a jump given as JSON through the check chain. */
public final class AdIntentHelper {
    private AdIntentHelper() {
    }

    /** Runs the jump data through {@link ChainGate}: the first link that can open it does. */
    public static boolean processAdConfig(Context context, String jumpData) {
        return ChainGate.checkAllowed(context, jumpData);
    }

    /** Copies each field of the jump data into the intent as a string extra. */
    public static void attachJsonExtra(Intent intent, JSONObject data) {
        if (data == null) {
            return;
        }
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Extras already on the intent win; a key from the jump data never overwrites one.
            if (!intent.hasExtra(key)) {
                // optString turns every value, numbers and nested objects included, into its
                // string form.
                intent.putExtra(key, data.optString(key));
            }
        }
    }

    public static void putExtras(Intent intent, String key, String value) {
        // A null or empty value is skipped, leaving any earlier extra under that key unchanged.
        if (!TextUtils.isEmpty(value)) {
            intent.putExtra(key, value);
        }
    }
}
