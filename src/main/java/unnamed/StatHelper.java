/*
 * Helpers for event statistics: they create Stat records for events, build the JSON batch that
 * uploads them, parse string lists and stats back out of replies, and start Handler threads.
 * createStat stamps each record with a new id and the synced clock time. buildUploadJson later
 * turns that time into an age measured against one clock reading shared by the batch. parseStats
 * feeds each parsed event back through createStat, so re-stored events get fresh ids and times.
 * Methods time themselves and print elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    @NonNull
    public static Handler createHandler(@NonNull String threadName) {
        long startTime = System.currentTimeMillis();
        // Delegates with a null callback, leaving message handling to the Handler itself.
        Handler handler = createHandlerWithCallback(threadName, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519440L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    /**
     * 构造Json结构
     *
     * @param stats      待上报的数据
     * @param uploadTime 上报时间
     */
    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long uploadTime) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // One clock reading and one upload id serve the whole batch, so all stats in a call
            // share the same id and their ages are measured from the same instant.
            final long currentTime = SyncedClock.getCurrentTime();
            final String uploadId = IdGenerator.generateUniqueId();
            for (Stat stat : stats) {
                JSONObject jsonStat = new JSONObject();
                jsonStat.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                jsonStat.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject contentJson;
                if (TextUtils.isEmpty(stat.content)) {
                    contentJson = new JSONObject();
                } else {
                    // A stored content string that is not a valid JSON object throws JSONException
                    // here, which abandons the whole batch.
                    contentJson = new JSONObject(stat.content);
                }
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadId);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uploadTime);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                jsonStat.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentJson);
                // Puts the stat's age at upload: a stat cached at 1000 with the clock now at 4000
                // gets 3000.
                jsonStat.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (currentTime - stat.statCacheTime));
                jsonArray.put(jsonStat);
            }
            // The array is attached only after every stat has converted, so after any
            // JSONException the has check below is false and the method returns null. An empty
            // stats list still gives a non-null object with an empty array.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonArray);
        } catch (JSONException e) {
            logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        if (json.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519440L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return json;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519440L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject eventContent) {
        long startTime = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdGenerator.generateUniqueId();
        stat.eventName = eventName;
        // A null content becomes an empty string, which buildUploadJson later reads as an empty
        // JSON object.
        stat.content = eventContent == null ? "" : eventContent.toString();
        stat.statCacheTime = SyncedClock.getCurrentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519440L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stat;
    }

    public static void logError(String msg) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519440L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @NonNull
    public static Handler createHandlerWithCallback(@NonNull String threadName, @Nullable Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        HandlerThread thread = new HandlerThread(threadName);
        // The thread must be started before getLooper, which returns the thread's looper only once
        // the thread is running. The thread keeps running until that looper is quit.
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519440L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return handler;
    }

    /**
     * 从 Json 中解析字符串列表
     *
     * @param jsonObject Json 数据
     */
    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (jsonObject == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519440L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing key and an empty array both give null rather than an empty list.
        if (jsonArray == null || jsonArray.length() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519440L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonStat = jsonArray.optJSONObject(i);
            // optString gives an empty string when the key is absent, so an element lacking the
            // key still adds an empty string.
            String value = jsonStat.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            list.add(value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519440L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    /** Stats handed back in a server reply, to be stored again: each array under a key holds events of that name. */
    @Nullable
    public static List<Stat> parseStats(JSONObject json) {
        if (json == null) {
            return null;
        }
        List<Stat> stats = new ArrayList<>();
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String eventName = keys.next();
            // Keys whose value is not an array give null and are skipped, so an object with no
            // arrays yields an empty list rather than null.
            JSONArray array = json.optJSONArray(eventName);
            for (int i = 0; array != null && i < array.length(); i++) {
                // createStat gives each parsed event a new session id and the current time, so the
                // age counted at the next upload starts over. A non-object element gives null
                // content, which is stored as an empty string.
                stats.add(createStat(eventName, array.optJSONObject(i)));
            }
        }
        return stats;
    }
}
