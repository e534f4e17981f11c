/*
 * Initializes the TTAdSdk at most once at a time and reports the outcome to every caller that
 * asked while it was starting. The first loadAd call that wins the compare-and-set on initializing
 * resolves an app id, builds a TTAdConfig, calls init and then start, and hands the start outcome
 * to notifyResult. Calls that arrive meanwhile park their listener in pendingCallbacks, and
 * notifyResult drains that set after clearing the flag. attachActivity requests missing runtime
 * permissions while the inherited enabled flag is set, logStatus pushes a single data entry into
 * the SDK config, and the nested CustomController supplies device identifiers and privacy switches
 * to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtSdkInitializer extends AdRequestBase {

    // 保存在正在初始化时尝试请求广告的回调
    public final Set<AdLoadCallback> pendingCallbacks = new HashSet<>();
    /**
     * True from the moment one loadAd call claims initialization until notifyResult runs. It is
     * cleared on both success and failure.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    @Override
    public void doLoad(Context context, AdConfig adConfig) {
        long startTime = System.currentTimeMillis();
        AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passes no listener, so only callbacks already waiting in pendingCallbacks learn the
        // outcome of this load.
        loadAd(context, adConfig, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518720L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd(Context context, AdConfig adConfig, AdLoadCallback listener) {
        long startTime = System.currentTimeMillis();
        // The atomic compare-and-set lets exactly one concurrent caller enter this branch. Because
        // notifyResult resets the flag on either outcome, a later call enters this branch again,
        // whether the earlier start failed or succeeded.
        if (initializing.compareAndSet(false, true)) {
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String appIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The configured app key takes priority. The first value of the extra parameter under
            // the decoded key is used only when the app key is null or empty. For example, an
            // empty key with extras ["a","b"] gives "a".
            String appId = adConfig.getAppKey();
            if (TextUtils.isEmpty(appId)) {
                List<String> appIds = adConfig.getExtraParam(appIdKey);
                if (appIds != null && appIds.size() > 0) {
                    appId = appIds.get(0);
                }
            }

            // Failing here still goes through notifyResult, which clears initializing, so a later
            // call can retry once an app id is configured.
            if (TextUtils.isEmpty(appId)) {
                AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyResult(false, StringDecoder.decode(new byte[]{}, new byte[]{}), listener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518721L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            TTAdConfig.Builder ttAdConfig = new TTAdConfig.Builder()
                    .appId(appId)
                    //使用TextureView控件播放视频
                    .useTextureView(true)
                    .appName(adConfig.getChannelId())
                    .titleBarTheme(1)
                    //是否允许sdk展示通知栏提示
                    .allowShowNotify(true)
                    .debug(adConfig.isDebugMode())
                    .directDownloadNetworkType(4, 3, 5, 2)
                    .supportMultiProcess(true);

            // The controller is created per initialization and keeps only the application context
            // taken from the given context.
            CustomController customController = new CustomController(context);
            ttAdConfig.customController(customController);
            // init must come before start: start is what reports the outcome, asynchronously,
            // through the callback below.
            TTAdSdk.init(context, ttAdConfig.build());

            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String message) {
                    long callbackStart = System.currentTimeMillis();
                    // Locale.CHINA fixes how the number in the failure code is formatted, whatever
                    // the device locale.
                    String msg = String.format(Locale.CHINA,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            new Object[]{code, message});
                    AppLog.logError(null, msg);
                    // The listener is the one captured from this loadAd call. Waiting listeners
                    // get the same failure message.
                    TtSdkInitializer.this.notifyResult(false, msg, listener);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1714359518706L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void success() {
                    long callbackStart = System.currentTimeMillis();
                    // markReady runs before notifyResult so that isReady already holds for any
                    // loadAd call that runs inside a listener.
                    TtSdkInitializer.this.markReady();
                    AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    TtSdkInitializer.this.notifyResult(true, null, listener);
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1714359518706L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });

        } else {
            // 正在初始化中， 增加回调任务池
            if (listener != null && !isReady()) {
                synchronized (pendingCallbacks) {
                    pendingCallbacks.add(listener);
                }
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (listener != null) {
                listener.onLoadFinished(true, null);
                AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears initializing first, so any listener may start a new loadAd. It then informs the
     * direct listener and drains the pool with the same result. The pool callbacks run while the
     * pool lock is held.
     */
    public final void notifyResult(boolean success, String errorMsg, AdLoadCallback listener) {
        long startTime = System.currentTimeMillis();
        initializing.set(false);

        if (listener != null) {
            listener.onLoadFinished(success, errorMsg);
        }

        // 清理后续的任务池，因为是任务池，所以看是否失败都执行
        synchronized (pendingCallbacks) {
            // The pool is emptied only after all waiting callbacks have run, so each waiting
            // listener is notified exactly once per result.
            if (pendingCallbacks.size() > 0) {
                for (AdLoadCallback callback : pendingCallbacks) {
                    callback.onLoadFinished(success, errorMsg);
                }
                pendingCallbacks.clear();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The base class handles the activity first. The permission check depends on the inherited
        // enabled flag.
        super.attachActivity(activity);
        // Runtime permission checks exist only from API 23 (M). Older versions grant permissions
        // at install, so nothing is requested there.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needRequestPermissionList = new ArrayList<>();
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Only permissions not yet granted are requested, in one batch under request code
            // 0x401 (1025). The result arrives in the activity's permission callback.
            if (needRequestPermissionList.size() > 0) {
                String[] permissions = new String[needRequestPermissionList.size()];
                needRequestPermissionList.toArray(permissions);
                activity.requestPermissions(permissions, 0x401);
            }
        }
        // 一旦第一次传过Activity就不再设置
        enabled = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logStatus(boolean allow) {
        long startTime = System.currentTimeMillis();
        // Builds a one-element JSON array holding an object with two entries. The second entry
        // holds one of two decoded values, chosen by allow.
        JSONArray dataArr = new JSONArray();
        try {
            JSONObject dataItem = new JSONObject();
            dataItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            dataItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    allow ? StringDecoder.decode(new byte[]{28}, new byte[]{})
                            : StringDecoder.decode(new byte[]{29}, new byte[]{}));
            dataArr.put(dataItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonData = dataArr.toString();
        // The config carries only this data string and is applied to the SDK through
        // updateAdConfig.
        TTAdConfig config = new TTAdConfig.Builder().data(jsonData).build();
        TTAdSdk.updateAdConfig(config);

        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + allow);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAvailable(int adType) {
        long startTime = System.currentTimeMillis();
        // Supported types are exactly 2, 4, 6, 8 and 12. Any other value, including 0 or a
        // negative one, returns false.
        boolean available = adType == 2 || adType == 4 || adType == 6 || adType == 8 || adType == 12;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    @Override
    public boolean needsRefresh(int adType) {
        long startTime = System.currentTimeMillis();
        // Only types 2 and 5 need refresh. Type 5 needs refresh but is not available according to
        // isAvailable, while type 2 is both.
        boolean refresh = adType == 2 || adType == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return refresh;
    }

    @Override
    public String getPositionCode() {
        long startTime = System.currentTimeMillis();
        String code = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    @Override
    public boolean isPaused() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518721L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports paused, whatever state the SDK is in.
        return true;
    }

    /**
     * The SDK queries this controller instead of reading identifiers itself.
     */
    public static final class CustomController extends TTCustomController {

        public Context appContext;

        public CustomController(Context context) {
            // The application context is kept rather than the given context, so the controller
            // does not hold an activity for the life of the SDK.
            appContext = context.getApplicationContext();
        }

        @Override
        public String getDevImei() {
            long startTime = System.currentTimeMillis();
            // The IMEI comes from the host's DeviceInfo helper, even though isCanUsePhoneState
            // below tells the SDK not to read phone state itself.
            String imei = DeviceInfo.getImei(appContext);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }

        @Override
        public String getDevOaid() {
            long startTime = System.currentTimeMillis();
            // The OAID is read on each call from the store returned by Bootstrap, so a value
            // stored after initialization is still returned.
            String oaid = Bootstrap.getStore().getOaid();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return oaid;
        }

        @Override
        public boolean alist() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The SDK is always told false for this switch.
            return false;
        }

        @Override
        public boolean isCanUsePhoneState() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518719L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Returning false stops the SDK from reading phone state directly. Device identity
            // reaches it only through getDevImei and getDevOaid.
            return false;
        }
    }
}
