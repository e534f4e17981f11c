/*
 * Static helpers that gather device and app details into JSONObjects and pass them to the
 * AnalyticsTracker singleton, plus JSON merge and copy helpers and two integer selectors.
 * reportDeviceInfo and reportJson hand their object to mergeIntoStorage, while reportAppInfo uses
 * report. Helpers that catch exceptions swallow or print them and stop early rather than throwing;
 * each method times itself and prints only past a fixed threshold.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    /**
     * Uses a fixed replacement when Build.MANUFACTURER is null, otherwise trims it, then swaps it
     * for a canonical form when it matches one of three known values ignoring case; the else-if
     * chain allows at most one swap. Anything else is returned trimmed but unchanged.
     */
    public static String getManufacturer() {
        long startTime = System.currentTimeMillis();
        String line = Build.MANUFACTURER;
        if (line == null) {
            line = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            line = line.trim();
        }

        try {
            if (!TextUtils.isEmpty(line)) {
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(line)) {
                    line = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(line)) {
                    line = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(line)) {
                    line = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception ignored) {
            ;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return line;
    }

    /**
     * Copies every entry of inputJson into sourceJson, which is changed in place. A source key
     * equal to the input key ignoring case is removed first, so the input's spelling wins: input
     * {"Name":1} into source {"name":0,"x":2} leaves {"x":2,"Name":1}. Only the first such key is
     * removed, and an empty input key removes nothing but is still put.
     */
    public static void mergeJson(JSONObject inputJson, JSONObject sourceJson) {
        long startTime = System.currentTimeMillis();

        try {
            Iterator iter = inputJson.keys();

            while (true) {
                while (iter.hasNext()) {
                    String key = iter.next().toString();
                    Iterator sourceIter = sourceJson.keys();

                    while (sourceIter.hasNext()) {
                        String sourceKey = sourceIter.next().toString();
                        if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(sourceKey.toLowerCase())) {
                            // The break also keeps the source key iterator from being advanced
                            // again after its key set changed.
                            sourceJson.remove(sourceKey);
                            break;
                        }
                    }

                    // Runs whether or not a match was found, so new keys are added too; an
                    // exception ends the loop and keeps entries merged so far.
                    sourceJson.put(key, inputJson.get(key));
                }
                break;
            }
        } catch (Exception ignored) {
            ;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the object unchanged to the tracker's mergeIntoStorage.
     */
    public static void reportJson(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        AnalyticsTracker.getInstance().mergeIntoStorage(jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Device id and user agent are each stored under two keys. If a put throws, the partly filled
     * object is still merged, because the merge call sits outside the try.
     */
    public static void reportDeviceInfo() {
        JSONObject obj = null;
        long startTime = System.currentTimeMillis();
        obj = new JSONObject();

        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getDeviceId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getDeviceId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getUserAgent());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getUserAgent());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AnalyticsTracker.getInstance().mergeIntoStorage(obj);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike reportDeviceInfo, this sends through report and only when every put succeeds, since
     * the call is inside the try.
     */
    public static void reportAppInfo() {
        long startTime = System.currentTimeMillis();

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getDeviceId());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getUserAgent());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());
            AnalyticsTracker.getInstance().report(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns valueOtherwise for any input except 0 and 2: input 1 gives valueOtherwise, input 2
     * gives valueIfZeroOrTwo.
     */
    public static int selectIfOtherThanZeroOrTwo(int input, int valueIfZeroOrTwo, int valueOtherwise) {
        long startTime = System.currentTimeMillis();
        if (input != 0 && input != 2) {
            valueIfZeroOrTwo = valueOtherwise;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return valueIfZeroOrTwo;
    }

    /**
     * Returns targetValue when input is 0 or 2, else fallbackValue; (0, 5, 9) gives 9 and (3, 5,
     * 9) gives 5.
     */
    public static int selectIfZeroOrTwo(int input, int fallbackValue, int targetValue) {
        long startTime = System.currentTimeMillis();
        if (input == 0 || input == 2) {
            fallbackValue = targetValue;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1714359519314L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return fallbackValue;
    }

    /**
     * Shallow copy of source's entries into target, overwriting only exact-case key matches,
     * unlike mergeJson. A null source copies nothing; an exception, such as a null target with a
     * non-empty source, stops the copy and keeps what was written.
     */
    public static void copyJson(JSONObject source, JSONObject target) {
        long startTime = System.currentTimeMillis();
        if (source == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519314L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            try {
                Iterator keys = source.keys();

                while (keys.hasNext()) {
                    String key = keys.next().toString();
                    target.put(key, source.get(key));
                }
            } catch (Exception ignored) {
                ;
            }

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1714359519314L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
