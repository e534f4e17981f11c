/*
 * Obtains a device identifier, caches it in a preferences store, publishes it through Bootstrap,
 * and reports the first request outcome to AnalyticsTracker. fetchId is the entry point: a cached
 * id is published at once and then refreshed quietly through requestIdOnce, and a persisted retry
 * flag dispatches state 4 and also refreshes quietly. Otherwise a timed request runs through
 * requestId, which uses MiitHelper, or DeviceIdProvider when AdConfig carries a callback URL. The
 * static requestStartTime marks a timed request in flight and is cleared by sendOutcome, while the
 * persisted finished flag limits analytics reporting to one event.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取设备ID（OAID），进行上报并缓存到本地。
 */
public class DeviceIdManager {

    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance from other
     * threads.
     */
    private static volatile DeviceIdManager instance;

    private SharedPrefsStore store;

    /**
     * Cached id loaded from the store at construction; a non-empty value sends fetchId down its
     * fast path.
     */
    private String oaid;

    /**
     * Held in memory only, so requestIdOnce starts at most one quiet refresh per instance.
     */
    private boolean started = false;

    /**
     * Persisted once sendOutcome has reported; after that, later outcomes are only logged.
     */
    private boolean finished;

    /**
     * Persisted; set only when the reported outcome was status 500 while the network was
     * connected.
     */
    private boolean needsRetry;

    /**
     * Elapsed-realtime start of the timed request, or -1 when none is pending; static, so it is
     * shared across instances.
     */
    public static long requestStartTime = -1L;

    /**
     * Restores the cached id and both persisted flags, so a new process resumes from the stored
     * state.
     */
    public DeviceIdManager(Context context) {
        store = new SharedPrefsStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        oaid = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        finished = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        needsRetry = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

    }

    /**
     * Publishes the id before running onComplete, then persists it and dispatches state 3.
     */
    private void notifyIdReady(final String idValue, final Runnable onComplete) {
        // 设置设备ID
        Bootstrap.setDeviceId(idValue);

        if (onComplete != null) {
            onComplete.run();
        }

        // 保存到本地存储
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), idValue);

        // 通知设备ID已就绪
        AppConfigManager.getInstance().dispatchStateChange(3);

    }
    /**
     * With once true the request is a silent refresh: success only updates Bootstrap, the field
     * and the store, and failures are dropped. With once false, every outcome goes through
     * sendOutcome and then either notifyIdReady or state 4.
     */
    private void requestId(final Context context, final boolean once, final Runnable onComplete) {
        final AdConfig adConfig = Bootstrap.getConfig();
        // Example: a config whose callback URL is empty takes the MiitHelper branch; checkDisabled
        // returns false, so the config alone decides.
        if (checkDisabled() || adConfig == null || TextUtils.isEmpty(adConfig.getCallbackUrl())) {
            final String manufacturer = Build.MANUFACTURER;
            final String normalizedManufacturer = manufacturer == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : manufacturer.trim();
            // A trimmed manufacturer matching either decoded name skips the lookup and ends with
            // status 1008611; in once mode nothing is reported.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(normalizedManufacturer) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(normalizedManufacturer)) {
                final int oaidStatus = 1008611;
                if (!once) {
                    sendOutcome(context, oaidStatus, "");
                    // 请求失败时同样发出状态通知
                    AppConfigManager.getInstance().dispatchStateChange(4);
                }
                return;
            }
            // The callback may arrive after requestId returns; oaid and the store are updated from
            // inside it.
            final MiitHelper miitHelper = new MiitHelper(new MiitHelper.IdCallback() {
                @Override
                public void onIdAvailable(@NonNull String idValue) {
                    if (once) {
                        Bootstrap.setDeviceId(idValue);
                        oaid = idValue;
                        // 保存到本地存储
                        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), idValue);
                    } else {
                        final int oaidStatus = 200;
                        sendOutcome(context, oaidStatus, idValue);
                        notifyIdReady(idValue, onComplete);
                    }

                }
                @Override
                public void onFailure(int oaidStatus) {
                    if (!once) {
                        sendOutcome(context, oaidStatus, "");
                        // 请求失败时同样发出状态通知
                        AppConfigManager.getInstance().dispatchStateChange(4);
                    }
                }
            });
            miitHelper.start(context);
        } else {
            // 未禁用且配置了URL时，从该URL获取设备ID
            final DeviceIdProvider deviceIdProvider = new DeviceIdProvider(new DeviceIdProvider.Callback2() {
                @Override
                public void onIdAvailable(@NonNull String idValue) {

                    if (once) {
                        Bootstrap.setDeviceId(idValue);
                        oaid = idValue;
                        // 保存到本地存储
                        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), idValue);
                    } else {
                        final int oaidStatus = 200;
                        sendOutcome(context, oaidStatus, idValue);
                        notifyIdReady(idValue, onComplete);
                    }
                }
                @Override
                public void onFailure(int oaidStatus) {
                    if (!once) {
                        sendOutcome(context, oaidStatus, "");
                        // 请求失败时同样发出状态通知
                        AppConfigManager.getInstance().dispatchStateChange(4);
                    }
                }
            });
            // Same callback contract as the MiitHelper branch, with the id coming from the
            // configured URL.
            deviceIdProvider.init(context, adConfig.getCallbackUrl());
        }
    }

    private boolean checkDisabled() {
        return false;
    }

    private void sendOutcome(Context context, final int oaidStatus, String oaid) {
        // Measured against the start stamped by fetchId; resetting it to -1 afterwards lets the
        // next fetchId begin a new timed request.
        final long elapsedTime = SystemClock.elapsedRealtime() - requestStartTime;
        AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaidStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        requestStartTime = -1L;

        // 向分析引擎报告请求结果
        if (finished) {
            // Returning after the log and the reset keeps later outcomes from producing a second
            // analytics event.
            return;
        }
        final JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedTime);
            // Success means exactly status 200; any other status gets an error message instead of
            // the id.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaidStatus == 200);
            if (oaidStatus != 200) {
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Statuses not listed here keep the default message.
                switch (oaidStatus) {
                    case 1008611:
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008612:
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008613:
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 500:
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008615:
                        errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMessage);
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            }
        } catch (JSONException jsonException) {
            // A JSON failure only prints the trace; the event is still sent with whatever fields
            // were already added.
            jsonException.printStackTrace();
        }
        AnalyticsTracker.getInstance().reportEventWithData(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        // Persisted so a restart also suppresses further reporting.
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        finished = true;
        // Only a 500 seen while connected sets the retry flag; the same status while offline
        // leaves it false.
        if (oaidStatus == 500 && DeviceInfo.isNetworkConnected(context)) {
            needsRetry = true;
            store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
    }
    /**
     * Guarded by started, so repeated fetchId calls trigger only one quiet refresh.
     */
    private void requestIdOnce(Context context) {
        if (started) {
            return;
        }
        started = true;
        requestId(context, true, null);
    }


    /**
     * 获取 DeviceIdManager 的单例实例。
     *
     * @param context 应用上下文。
     * @return DeviceIdManager 的单例实例。
     */
    public static DeviceIdManager getInstance(Context context) {
        // The first caller's context builds the instance; contexts passed later are ignored.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * onComplete runs only when an id is obtained; on failure state 4 is dispatched and onComplete
     * is not run.
     */
    public void fetchId(final Context context, final Runnable onComplete) {
        // 如果本地已存储 OAID
        if (!TextUtils.isEmpty(oaid)) {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
            // The cached id is published synchronously; the refreshed value only reaches Bootstrap
            // and the store, not onComplete.
            notifyIdReady(oaid, onComplete);
            requestIdOnce(context);
            return;
        }

        // 如果 OAID 为空且被标记为需要重试
        if (needsRetry) {
            // With no cached id but the retry flag set, the caller gets state 4 at once without
            // onComplete, while a quiet refresh tries to fill the cache for a later call.
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppConfigManager.getInstance().dispatchStateChange(4);

            requestIdOnce(context);
            return;
        }

        // 已有请求在进行中（requestStartTime 未被重置），不再重复发起
        if (requestStartTime != -1L) {
            // A call made while a timed request is pending returns without ever running its
            // onComplete.
            return;
        }

        // 记录请求开始时间，并尝试获取 OAID
        requestStartTime = SystemClock.elapsedRealtime();
        requestId(context, false, onComplete);
    }

}
