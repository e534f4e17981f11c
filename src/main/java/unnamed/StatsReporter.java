/*
 * Builds small JSON payloads and passes them to EventReporter3.recordEvent under event names and
 * keys that StringDecoder produces at runtime. Each report method also times its own work and
 * prints the elapsed milliseconds only when they exceed a fixed constant. The nested interfaces
 * hold int code constants and key strings, which are decoded when each interface is initialized.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {
    public static void reportIntPair(int level, int state) {
        // The time taken covers building the JSON and the recordEvent call.
        long startTs = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter3.recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTs;
        // The printing is gated by a large constant millisecond threshold.
        if (elapsed > 1714359519308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportWithSession(int action) {
        long startTs = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // The app id is added only when the config returns a non-empty value; getConfig is
            // called twice, once for the check and once for the value.
            if (!TextUtils.isEmpty(Bootstrap.getConfig().getMeteorAppId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getConfig().getMeteorAppId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter3.recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1714359519308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike reportIntPair, the level argument goes under the first key and the state argument
     * under the second.
     */
    public static void reportIntPairSecond(int state, int level) {
        long startTs = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), level);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventReporter3.recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long elapsed = System.currentTimeMillis() - startTs;
        if (elapsed > 1714359519308L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface StateCodes {
        int STATE_ONE = 1;
        int STATE_TWO = 2;
        int STATE_THREE = 3;
        int STATE_FOUR = 4;
        int STATE_FIVE = 5;
        int STATE_SIX = 6;
    }

    public interface LevelCodes {
        int LEVEL_ONE = 1;
        int LEVEL_TWO = 2;
        int LEVEL_THREE = 3;
        int LEVEL_FOUR = 4;
    }

    public interface ActionCodes {
        int PRIMARY_ACTION = 1;
        int SECONDARY_ACTION = 2;
    }

    public interface ReportKeys {
        /**
         * The values are computed once, when the interface is first initialized, not on each
         * access.
         */
        String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String platformKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface ExtraKeys {
        String labelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
