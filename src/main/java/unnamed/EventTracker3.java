/*
 * Builds JSON payloads for many kinds of custom events and passes each one to sendOrQueue.
 * sendOrQueue asks AppComponent whether events must wait: if so, it stores them in pendingEvents,
 * and otherwise it hands them to the TimedTracker. flushPending later replays the stored events
 * through the same path and then flushes EventTracker. reportLaunchEvent bypasses this path and
 * goes straight to AppComponent. Ad calls are forwarded unchanged to AdEventReporter2. trackUrl
 * sends same-day URLs with extra query parameters through TimedTracker.trackAsync.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.talratra.guang.base.beans.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件追踪器 - 处理各种自定义事件上报
 */
public class EventTracker3 {

    /**
     * Lazily created process-wide tracker, returned by getInstance.
     */
    private static EventTracker3 instance;
    /**
     * Receives every event that sendOrQueue does not defer, plus the URLs built by trackUrl.
     */
    private TimedTracker eventStore;
    /**
     * Holds only the application context, so an Activity passed to getInstance is not kept alive
     * by the singleton.
     */
    private Context appContext;
    /**
     * Stays null until the first deferred event arrives, and keeps deferred events in arrival
     * order until flushPending replays them.
     */
    private List<PendingEvent> pendingEvents;
    /**
     * A tag shared by all callers; reportTaggedEvent consumes it once and then clears it.
     */
    private static volatile String pendingTag;

    private EventTracker3(Context context) {
        this.appContext = context.getApplicationContext();
        eventStore = new TimedTracker(appContext);
    }

    /**
     * The context is used only on the first call that creates the instance; later calls ignore
     * their argument.
     */
    public static EventTracker3 getInstance(Context context) {
        if (instance == null) {
            synchronized (EventTracker3.class) {
                if (instance == null) {
                    instance = new EventTracker3(context);
                }
            }
        }
        return instance;
    }

    // -------------------- Pending事件管理 --------------------
    private void addPending(String event, JSONObject params) {
        // The list is created on first use, so flushPending has to handle a null list.
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(event, params));
    }

    /**
     * 设置待追踪的事件标签
     */
    public static void setPendingTag(String tag) {
        // The tag is attached only to the next reportTaggedEvent call; setting it again before
        // that call replaces it.
        pendingTag = tag;
    }

    // -------------------- 广告事件上报 --------------------
    /**
     * 解析广告网络类型
     */
    private UROIAdEnum.ADN parseAdNetwork(String networkType) {
        // Checks networkType against three decoded names in order and returns the first match;
        // anything else, including null, becomes ADN.other because equals(null) is false.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkType)) {
            return UROIAdEnum.ADN.bytedance_pangle;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkType)) {
            return UROIAdEnum.ADN.gdt;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(networkType)) {
            return UROIAdEnum.ADN.baidu;
        }
        return UROIAdEnum.ADN.other;
    }

    /**
     * With discard true nothing happens: queued events are neither sent nor cleared. With false,
     * each queued event goes back through sendOrQueue in order, the list is emptied, and
     * EventTracker is flushed even when no events were queued.
     */
    public void flushPending(boolean discard) {
        if (!discard) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    sendOrQueue(event.eventName, event.eventParams);
                }
                pendingEvents.clear();
            }
            EventTracker.getInstance(appContext).flush();
        }
    }

    public void ping() {
    }

    public void setFilter() {
        // A new provider is created on every call and installed as EventTracker's filter.
        ProviderFactory providerFactory = new ProviderFactory();
        EventTracker.getInstance(appContext).setFilter(providerFactory.createProvider());
    }

    private boolean isSameDay(long timestamp) {
        Calendar inputCalendar = Calendar.getInstance();
        inputCalendar.setTimeInMillis(timestamp);
        Calendar currentCalendar = Calendar.getInstance();
        return inputCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Puts key and value as two fields of a nested object, creating that object when it is absent.
     * If parsing fails, for example on "[1]" or null, the error is printed and the input string is
     * returned unchanged.
     */
    public static String putNestedFields(String jsonString, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject nestedObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 如果嵌套对象不存在，创建一个新的
            if (nestedObject == null) {
                nestedObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nestedObject);
            }
            nestedObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            nestedObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            // Returns the re-serialized whole object, so fields that were already present are
            // kept.
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return jsonString;
        }
    }

    public void reportLaunchEvent() {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent straight to AppComponent, so unlike the other reports it is never deferred by
        // sendOrQueue.
        ComponentRegistry.getInstance(AppComponent.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    public void reportMarker(String marker) {
        try {
        // A JSONException here skips the send entirely.
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), marker);
        sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    }

    public void reportPairEvent(String category, String name) {
        // A JSONException is caught before sendOrQueue runs, so the event is still sent with any
        // fields added up to that point.
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    public void reportEmptyEvent() {
        // The null payload is passed as is to addPending or trackInBackground.
        sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public void reportFlag(String flag) {
        try {
            JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    }

    public void reportKeyedEvent(String category, String key, String value) {
        // A null or empty key drops the event without sending anything. Value and category are
        // optional and are added only when non-empty; for example, key "k" with empty value and
        // category sends a payload with one field.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            if (!TextUtils.isEmpty(value)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            }
            if (!TextUtils.isEmpty(category)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            }
            sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportWithAnalytics(String category, String key) {
        try {
            JSONObject data = new JSONObject();
            // A null category leaves this field out, because org.json treats putting a null value
            // as removing the key.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);

            if (!TextUtils.isEmpty(key)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            }

            sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

            // 同时交给 AdManagerHolder 上报
            AdManagerHolder.getInstance().trackEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportMapEvent(String category, Map<?, ?> params) {
        try {
            // Here category is used directly as the event name. A map the JSONObject constructor
            // rejects, such as one with a null key, is caught and nothing is sent.
            sendOrQueue(category, params == null? null : new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportJsonEvent(String category, JSONObject params) {
        try{
        // When params is given, the category field is written into the caller's own object, which
        // is then sent.
        JSONObject data = params!= null? params : new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    }

    public void reportDetailEvent(String category, JSONObject params) {
        try {
            // Same as reportJsonEvent: the caller's params object is changed in place and sent.
            JSONObject data = params != null ? params : new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportTaggedEvent(String category) {
        try {
            JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        // 添加挂起中的标签，只使用一次
        if (!TextUtils.isEmpty(pendingTag)) {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingTag);
            pendingTag = null;
        }
        sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        // As in reportWithAnalytics, one data object is shared between both trackers.
        AdManagerHolder.getInstance().trackEvent(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    } catch (JSONException e) {
        e.printStackTrace();
    }
    }

    public void reportTimedEvent(String category, long timestamp) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            // The timestamp is stored as a long with no check on its range.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

            sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportTypedEvent(int type, String action, String detail, String extra) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            // Null action or detail values are left out, since putting null removes the key.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);

            if (!TextUtils.isEmpty(extra)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }

            sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportCustomEvent(int type, String category, String action, String label, String extra) {
        // Passes all arguments through unchanged to AdEventReporter2.reportBatch.
        AdEventReporter2 reporter = AdEventReporter2.getInstance(appContext);
        reporter.reportBatch(type, category, action, label, extra);
    }

    public void forwardAdLoad(TokenHolder token, String category, String action, int type, @Nullable Map<String, Object> params, Map<String, Object> extraParams) {
        AdEventReporter2 reporter = AdEventReporter2.getInstance(appContext);
        // Passes both maps through unchanged to reportLoadWithExtras.
        reporter.reportLoadWithExtras(token, category, action, type, params, extraParams);
    }

    public void forwardAdShow(TokenHolder token, String category, String action, int type, @Nullable Map<String, Object> params) {
        AdEventReporter2 reporter = AdEventReporter2.getInstance(appContext);
        // Passes through to AdEventReporter2.reportLoad, which takes no extraParams.
        reporter.reportLoad(token, category, action, type, params);
    }

    public void forwardAdClick(TokenHolder token, String category, String action, int type, @Nullable Map<String, Object> params) {
        AdEventReporter2 reporter = AdEventReporter2.getInstance(appContext);
        // Passes through to AdEventReporter2.reportImpression.
        reporter.reportImpression(token, category, action, type, params);
    }

    public void forwardAdError(TokenHolder token, String category, String action, int type, @Nullable Map<String, Object> params, Map<String, Object> extraParams) {
        AdEventReporter2 reporter = AdEventReporter2.getInstance(appContext);
        // Passes both maps through to reportImpressionWithExtras.
        reporter.reportImpressionWithExtras(token, category, action, type, params, extraParams);
    }

    public void forwardAdRequest(String category, String action, String label, int type, @Nullable Map<String, Object> params) {
        AdEventReporter2 reporter = AdEventReporter2.getInstance(appContext);
        // Takes a label instead of a token and passes through to AdEventReporter2.reportDismiss.
        reporter.reportDismiss(category, action, label, type, params);
    }

    public void reportAdEvent(int type, TokenHolder token, String category, String action, long timestamp, Map<String, Object> params) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            // token must not be null: only JSONException is caught, so a NullPointerException here
            // would reach the caller.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token.getToken());
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);

            // 添加用户信息
            UserInfoService userInfoService = ComponentRegistry.getInstance(UserInfoService.class);
            UserInfo userInfo = userInfoService.getUserInfo();
            String currentCity = userInfo != null ? userInfo.getCurrentCity() : null;
            // When there is no user info, currentCity is null, and the put then removes the key
            // instead of writing a null value.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);

            // Only a positive timestamp is added; zero or a negative value leaves the field out.
            if (timestamp > 0) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            }

            // 添加额外参数
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // The caller's entries are written last, so a key that matches a fixed field
                    // overwrites that field.
                    data.put(entry.getKey(), entry.getValue());
                }
            }

            sendOrQueue(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // -------------------- 统一事件发送逻辑 --------------------
    /**
     * 发送事件或存入待处理队列 - 统一的事件发送逻辑
     */
    public void sendOrQueue(String category, JSONObject data) {
        // 需要延后上报时先加入待处理队列
        if (ComponentRegistry.getInstance(AppComponent.class).shouldDeferEvents()) {
            // The deferral state is checked again on every call, so the same event type can be
            // queued at one moment and tracked directly at the next.
            addPending(category, data);
        } else {
            eventStore.trackInBackground(category, data);
        }
    }

    public void trackUrl(String url, long timestamp) {
        // An empty URL or a timestamp of zero or less takes the warning branch at the end, and
        // nothing is tracked.
        if (!TextUtils.isEmpty(url) && timestamp > 0) {
            // Timestamps that isSameDay rejects are logged and dropped without building a URL.
            if (!isSameDay(timestamp)) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // 动态添加参数
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // This parameter records the send time from System.currentTimeMillis(), not the
            // timestamp argument.
            builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
            // 构建最终的 URL
            String newUrl = builder.build().toString();
            AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + newUrl);
            // The full URL, with the added parameters, is logged before it is handed to
            // trackAsync.
            eventStore.trackAsync(newUrl);
        } else {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // -------------------- 内部类 --------------------
    /**
     * 待处理事件类
     */
    public class PendingEvent {
        /**
         * Holds the category that sendOrQueue received, which becomes the event name on replay.
         */
        public String eventName;
        /**
         * May be null, as with reportEmptyEvent or a null map in reportMapEvent.
         */
        public JSONObject eventParams;

        /**
         * PendingEvent is an inner class, so each instance also keeps a reference to its
         * EventTracker3.
         */
        public PendingEvent(String name, JSONObject params) {
            this.eventName = name;
            this.eventParams = params;
        }
    }
}
