/*
 * Turns boolean and long values into analytics events sent through Bootstrap.sendEvent.
 * reportBoolEvent and reportLongEvent each build a two-entry JSONObject that holds a flag string
 * and its value under decoded keys, and send it under a decoded event name. reportResult and
 * forwardLongEvent each choose a fixed decoded flag and pass their value to one of those two
 * methods. getFlagLabel maps an int to one of two decoded labels.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {

    /**
     * Returns the first label only for flag 1; every other value, including 0 and negatives, gets
     * the second.
     */
    public static String getFlagLabel(int flag) {
        long startTime = System.currentTimeMillis();
        String result;
        if (flag == 1) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519311L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportBoolEvent(String flag, boolean value) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // A JSONException is printed and swallowed, so the event is still sent with whatever
        // entries were added before the failure.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bootstrap.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519311L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The log line contains success, status and value, but only success is sent on as an event;
     * status and value appear only in the log.
     */
    public static void reportResult(boolean success, int status, long value) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + success + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        reportBoolEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), success);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519311L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportLongEvent(String flag, long value) {
        long startTime = System.currentTimeMillis();
        JSONObject params = new JSONObject();
        // Same structure as reportBoolEvent, but the value is stored as a long, under keys decoded
        // here rather than shared with that method.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bootstrap.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519311L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only value is sent, through reportLongEvent under a fixed decoded flag.
     */
    public static void forwardLongEvent(boolean flag, long value, int status) {
        long startTime = System.currentTimeMillis();
        reportLongEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519311L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
