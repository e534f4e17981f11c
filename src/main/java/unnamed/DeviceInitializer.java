/*
 * Starts a device-ID service through the imported Main SDK and links the query ID it returns to
 * the app's user state. init checks the app key, passes any ID cached in shared preferences to
 * Bootstrap, starts Main and asks for a query ID. The answer arrives later in onIdResult. On an
 * empty or all-zero ID it retries once, then tells the configured listener whether it succeeded
 * and gives it the store's last user ID. A new ID is synced through UserInfoService, or held in
 * pendingUserId until flushPendingId is called once user info exists.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

public class DeviceInitializer {
    /**
     * Volatile so the double-checked locking in getInstance hands a fully built object to threads
     * that read it without taking the lock.
     */
    private static volatile DeviceInitializer instance;
    /**
     * Set only after init passes the app-key check. requestQueryId and reportUserInfo read it, so
     * they depend on a successful init having run first.
     */
    private Context context;
    /**
     * Holds an ID that could not be synced because UserInfoService had no user info yet.
     * flushPendingId clears it.
     */
    private String pendingUserId;
    /**
     * Counts failed ID results. It is only ever incremented, so the single allowed retry is used
     * up once for the life of the instance.
     */
    private int retryCount = 0;

    public static DeviceInitializer getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DeviceInitializer.class) {
                try {
                    // Checked a second time inside the lock so that two threads racing past the
                    // outer check still create only one object.
                    if (instance == null) {
                        instance = new DeviceInitializer();
                    }
                } catch (Throwable e) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1714359519309L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        DeviceInitializer result = instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Should run before any other method here. A null or empty app key reports failure to the
     * listener with a null ID and returns without storing context or starting the SDK.
     */
    public void init(Application application, AdConfig config) {
        long startTime = System.currentTimeMillis();
        String appKey = config.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            ResultCallback callback = config.getAdListener();
            if (callback != null) {
                callback.onResult(false, null);
            }
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1714359519309L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        context = application;
        SharedPrefsStore store = new SharedPrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String cachedUserId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A missing or empty cached value is skipped, so Bootstrap only receives an ID that a
        // previous sync stored.
        if (!TextUtils.isEmpty(cachedUserId)) {
            Bootstrap.storeByKey(cachedUserId);
        }

        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Runs after Main.init and both setConfig calls because the query goes through the same
        // SDK.
        requestQueryId();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the channel from Bootstrap to Main. The ID does not come back as a return value; it
     * arrives through the lambda, which calls onIdResult.
     */
    private void requestQueryId() {
        long startTime = System.currentTimeMillis();
        Main.getQueryID(
                context,
                Bootstrap.getChannelId(),
                null,
                1,
                queryId -> onIdResult(queryId)
        );

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onIdResult(String queryId) {
        long startTime = System.currentTimeMillis();
        // Valid means non-empty and not made up only of zeros after trimming. For example, "0000"
        // and a blank "   " are both invalid, while "0a0" is valid.
        boolean hasValidId = !TextUtils.isEmpty(queryId) && !isAllZeros(queryId);
        AppLog.logInfoNoFile(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId
        );
        if (!hasValidId) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);

            // The error toast appears only in debug mode, and only while a network connection
            // exists.
            if (Bootstrap.isDebugMode() && DeviceInfo.isNetworkConnected(context)) {
                ToastUtils2.showToast(context, errorMsg, true);
            }

            //防止无限循环请求, 最多1次重试
            retryCount++;
            // Trace: the first failure sets retryCount to 1 and requests again. A second failure
            // sets it to 2, skips the retry and falls through to report false to the listener.
            if (retryCount <= 1) {
                requestQueryId();
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1714359519309L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            onUserIdChanged(queryId);
        }

        // Reached on success, or on failure once the retry is used up. The listener receives the
        // validity flag and whatever last user ID the store currently holds.
        ResultCallback callback = Bootstrap.getConfig().getAdListener();
        if (callback != null) {
            callback.onResult(hasValidId, Bootstrap.getStore().getLastUserId());
        }
        AdReporter.logNetworkState(hasValidId);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Trims first, so a string of only spaces yields no characters and returns true.
     */
    private boolean isAllZeros(String str) {
        for (char c : str.trim().toCharArray()) {
            if (c != '0') {
                return false;
            }
        }
        return true;
    }

    private void onUserIdChanged(String userId) {
        long startTime = System.currentTimeMillis();
        String lastUserId = Bootstrap.getStore().getLastUserId();

        // An ID equal to the stored last ID only logs a warning. A different ID is stored in
        // Bootstrap and then either synced now or held in pendingUserId when no user info exists
        // yet.
        if (!userId.equals(lastUserId)) {
            Bootstrap.storeByKey(userId);
            UserInfoService userInfoService = ComponentRegistry.getInstance(UserInfoService.class);
            if (userInfoService.getUserInfo() == null) {
                pendingUserId = userId;
                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1714359519309L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            syncUserInfo(userId);
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the ID through UserInfoService.requestJson. Success goes to reportUserInfo; failure
     * only logs the error's networkResponse and is not retried.
     */
    private void syncUserInfo(String userId) {
        long startTime = System.currentTimeMillis();
        UserInfoService userInfoService = ComponentRegistry.getInstance(UserInfoService.class);
        userInfoService.requestJson(
                userId,
                response -> reportUserInfo(userId, response),
                error -> {
                    long startTime_inner = System.currentTimeMillis();
                    AppLog.logInfoNoFile(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse
                    );
                    long costTime_inner = System.currentTimeMillis() - startTime_inner;
                    if (costTime_inner > 1714359519309L) {
                        System.out.println(costTime_inner + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the success path of syncUserInfo. It writes the synced user ID to shared preferences
     * and logs it.
     */
    private void reportUserInfo(String userId, JSONObject data) {
        long startTime = System.currentTimeMillis();
        SharedPrefsStore store = new SharedPrefsStore(
                context,
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
        AppLog.logInfoNoFile(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Call once user info is available. It syncs the ID that onUserIdChanged held back and then
     * clears it, and does nothing when no ID is pending.
     */
    public void flushPendingId() {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingUserId)) {
            syncUserInfo(pendingUserId);
            pendingUserId = null;
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
