/*
 * Keeps the signed-in user's profile in memory and in an MMKV store, and answers callers who want
 * it. loadUserInfo answers at once from memory, reuses a stored profile saved less than 30 minutes
 * earlier, or starts one network request whose result goes to every queued Volley listener and
 * ReportListener. Success goes through notifyUserInfoChanged, which sets currentUser and the
 * binding flags, persists fresh data and then clears the queues. Failure goes through
 * onUserInfoError, which falls back to the stored profile before reporting errors. Other
 * reportEvent and requestList responses also replace currentUser, so the latest response wins.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserInfoManager {

    /**
     * Volley listeners waiting on the one loadUserInfo request in flight. A non-empty list is what
     * marks a load as running, and both lists are cleared after either outcome. With
     * CopyOnWriteArrayList, a loop over the list sees a snapshot taken when the loop starts.
     */
    private final List<Response.Listener<UserInfo>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;

    /**
     * Last known profile; null until a load succeeds or a stored copy is used. Once it is
     * non-null, loadUserInfo and addUserInfoListener answer synchronously from it.
     */
    private UserInfo currentUser;
    /**
     * Set from the profile on each notifyUserInfoChanged. The reportEvent success handlers can
     * only raise it to true, never lower it. While it is true, requestLogin does nothing.
     */
    private boolean weixinBound;
    private boolean aliBound;
    private final ApiRequestSender apiClient;
    /**
     * Store name and keys read by saveCtime, loadCachedUserInfo, loadUserInfo and setTimeStamp.
     * The constructor and saveUserInfo decode their own names inline instead of reading these
     * fields.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ctimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read from MMKV once in the constructor (decodeLong yields 0 when the key is absent). After
     * that it changes only through saveCtime.
     */
    private long ctime;
    /**
     * Checked first by getTimeStamp, which uses it whenever it is positive and otherwise falls
     * back to ctime.
     */
    private long timeStamp;
    /**
     * ReportListeners added while no profile was known. Nothing ever removes them, so each later
     * notifyUserInfoChanged or failed load notifies every one of them again.
     */
    private List<ReportListener> pendingListeners;
    private static final String timeStampKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String lastLoadKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set when a network load fails and no stored profile exists, and reset when loadUserInfo
     * starts a new request. While it is set, addUserInfoListener fails a new listener immediately
     * instead of queueing it.
     */
    private boolean loginFailed = false;
    /**
     * Set when loadUserInfo serves the stored copy. retryPendingRefresh clears it and fetches a
     * fresh profile once.
     */
    private boolean loadedFromCache = false;

    /**
     * Only reads the persisted ctime and timeStamp; no request is made until loadUserInfo or
     * another public call runs.
     */
    public UserInfoManager(Context context) {
        this.apiClient = new ApiRequestSender(context);
        this.successCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.ctime = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.timeStamp = store.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.pendingListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * A zero value is ignored, so a response without ctime leaves the stored value alone. For
     * example, getCtime() of 0 keeps the old field and store entry, while 5000 replaces both.
     */
    private void saveCtime(long value) {
        long startTime = System.currentTimeMillis();
        if (value == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.ctime = value;
        MmkvFactory.getMmkv(storeName).encode(ctimeKey, this.ctime);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success path of the request started by loadUserInfo. fromCache is false, so the parsed
     * profile is also persisted and passed to the clock.
     */
    private void handleUserInfoJson(JSONObject data) {
        long startTime = System.currentTimeMillis();
        notifyUserInfoChanged(JSON.parseObject(data.toString(), UserInfo.class), false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the entry is missing or empty, when parsing throws (the exception is
     * swallowed), or when the stored deviceId belongs to another device.
     */
    private UserInfo loadCachedUserInfo() {
        long startTime = System.currentTimeMillis();
        try {
            String cached = MmkvFactory.getMmkv(storeName).decodeString(userInfoKey);
            if (!TextUtils.isEmpty(cached)) {
                UserInfo user = JSON.parseObject(cached, UserInfo.class);
                // the cached info is only used on the device that stored it
                if (TextUtils.isEmpty(user.getDeviceId()) || user.getDeviceId().equals(Bootstrap.getDeviceId(Bootstrap.getApplicationContext()))) {
                    // Overwrites the timestamp saved with the profile with the local time of this
                    // read.
                    user.setCurrentTimeStamp(System.currentTimeMillis());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519323L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return user;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519323L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        } catch (Exception e) {
            // ignored
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Failure path of loadUserInfo's request. It falls back to the stored profile regardless of
     * its age, unlike the 30-minute check in loadUserInfo. Only when no usable copy exists does it
     * mark the login failed and report the error to the queued listeners and to every
     * ReportListener.
     */
    private void onUserInfoError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        UserInfo cached = loadCachedUserInfo();
        if (cached != null) {
            notifyUserInfoChanged(cached, true);
        } else {
            // Counterpart of setEnabled(true) in notifyUserInfoChanged.
            loginFailed = true;
            AppConfigManager.getInstance().setEnabled(false);
            for (Response.ErrorListener listener : this.errorCallbacks) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
            if (this.pendingListeners != null) {
                for (ReportListener reportListener : this.pendingListeners) {
                    reportListener.onFailure(error.getMessage());
                }
            }
        }
        // Cleared in both branches, which ends the in-flight marker so the next loadUserInfo
        // starts a new request. In the fallback branch notifyUserInfoChanged has already cleared
        // them, so this clear has no effect there.
        this.successCallbacks.clear();
        this.errorCallbacks.clear();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Response handler for retryPendingRefresh. It updates the profile, the binding flags and
     * SyncedClock only in memory. It does not persist anything, save ctime or call any listener. A
     * null parse result leaves all state unchanged.
     */
    private void applyUserInfo(JSONObject json) {
        long startTime = System.currentTimeMillis();
        UserInfo user = JSON.parseObject(json.toString(), UserInfo.class);
        if (user != null) {
            this.currentUser = user;
            this.weixinBound = user.isBindWeixinFlag();
            this.aliBound = this.currentUser.isBindAliFlag();
            SyncedClock.setBaseTime(this.currentUser.getCurrentTimeStamp());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the device id into the same object the caller passed, which is usually currentUser,
     * so that loadCachedUserInfo accepts the copy on this device. The MMKV write runs later on
     * ThreadHelper's task. It serializes the profile when the task runs and stores the write time
     * in milliseconds as a second value.
     */
    private void saveUserInfo(UserInfo user) {
        long startTime = System.currentTimeMillis();
        user.setDeviceId(Bootstrap.getDeviceId(Bootstrap.getApplicationContext()));
        ThreadHelper.dispatchAsync((Runnable) () -> {
            long taskStart = System.currentTimeMillis();
            MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(user));
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1714359519322L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for requestWithParams. It replaces and persists currentUser and saves its
     * ctime, but unlike notifyUserInfoChanged it leaves aliBound and SyncedClock alone. It calls
     * only the listener given to that request, not the queued ones.
     */
    private void applyUserInfoAndNotify(Response.Listener<UserInfo> listener, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.currentUser = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(this.currentUser);
        UserInfo user = this.currentUser;
        saveCtime(user.getCtime());
        UserInfo userInfo = this.currentUser;
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        if (listener != null) {
            listener.onResponse(this.currentUser);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success handler for requestLogin. It does the same work as applyUserInfoAndNotify but calls
     * no listener.
     */
    private void handleRefreshResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        this.currentUser = JSON.parseObject(response.toString(), UserInfo.class);
        saveUserInfo(this.currentUser);
        UserInfo user = this.currentUser;
        saveCtime(user.getCtime());
        UserInfo userInfo = this.currentUser;
        if (userInfo != null && userInfo.isBindWeixinFlag()) {
            this.weixinBound = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared completion step for fresh and stored profiles. With a fresh profile it also updates
     * the clock, ctime and the stored copy. With a stored profile those steps are skipped, so the
     * store and clock keep their current values. With a null user the queued listeners are dropped
     * without a call, but every ReportListener still receives onSuccess(null).
     */
    private void notifyUserInfoChanged(UserInfo user, boolean fromCache) {
        long startTime = System.currentTimeMillis();
        this.currentUser = user;
        if (user != null) {
            AppConfigManager.getInstance().setEnabled(true);
            this.weixinBound = this.currentUser.isBindWeixinFlag();
            this.aliBound = this.currentUser.isBindAliFlag();
            if (!fromCache) {
                SyncedClock.setBaseTime(this.currentUser.getCurrentTimeStamp());
                saveCtime(this.currentUser.getCtime());
                saveUserInfo(this.currentUser);
            }
            // Runs only after currentUser is set, so it never runs when the profile is null.
            DeviceInitializer.getInstance().flushPendingId();
            for (Response.Listener<UserInfo> listener : this.successCallbacks) {
                if (listener != null) {
                    listener.onResponse(this.currentUser);
                }
            }
        }
        // Clearing after the loop ends the in-flight state that loadUserInfo checks.
        this.successCallbacks.clear();
        this.errorCallbacks.clear();
        if (this.pendingListeners != null) {
            for (ReportListener reportListener : this.pendingListeners) {
                reportListener.onSuccess(this.currentUser);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes only the in-memory profile and flag. It does nothing when the id is empty or no
     * profile is loaded, and nothing here writes the change to MMKV.
     */
    public void bindAliUserId(String aliUserId) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(aliUserId)) {
            UserInfo userInfo = this.currentUser;
            if (userInfo != null) {
                userInfo.setAliUserId(aliUserId);
                this.currentUser.setBindAliFlag(true);
                this.aliBound = true;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519323L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded profile. Without one, errorListener is called synchronously, and it is
     * dereferenced with no null check, so it must be non-null. Otherwise a one-entry map holding
     * param is posted through postEntries.
     */
    public void postUserParam(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (this.currentUser == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        this.apiClient.postEntries(params, listener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers timeStamp and falls back to ctime only when timeStamp is not positive. For example,
     * timeStamp 0 with ctime 5000 returns 5000, and timeStamp 7000 returns 7000.
     */
    public long getTimeStamp() {
        long startTime = System.currentTimeMillis();
        long timeStampValue = this.timeStamp;
        if (timeStampValue > 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeStampValue;
        }
        long ctimeValue = this.ctime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctimeValue;
    }

    /**
     * Three cases: with a profile, the listener gets onSuccess at once; after a failed load, it
     * gets onFailure at once; otherwise it joins pendingListeners and is called when a load
     * finishes.
     */
    public void addUserInfoListener(ReportListener listener) {
        long startTime = System.currentTimeMillis();
        if (this.currentUser != null) {
            listener.onSuccess(this.currentUser);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (this.loginFailed) {
            listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            if (this.pendingListeners != null) {
                this.pendingListeners.add(listener);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public long getCtime() {
        long startTime = System.currentTimeMillis();
        long ctimeValue = this.ctime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctimeValue;
    }

    /**
     * Parses the fetchConfig response as a UserInfo and hands it only to the listener.
     * currentUser, the flags and the store are unchanged. The warning is logged only when an
     * errorListener is present.
     */
    public void refreshUserInfo(Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.apiClient.fetchConfig(response -> {
            long callbackStart = System.currentTimeMillis();
            if (listener != null) {
                listener.onResponse(JSON.parseObject(response.toString(), UserInfo.class));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1714359519323L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            if (errorListener != null) {
                AppLog.logWarnNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                errorListener.onErrorResponse(error);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1714359519323L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public UserInfo getUserInfo() {
        long startTime = System.currentTimeMillis();
        UserInfo userInfo = this.currentUser;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userInfo;
    }

    /**
     * A null record fails at once. A record with no attributes sends empty strings for both
     * attribute values. The attribute value is passed first and the key second.
     */
    public void requestWithParams(Record record, Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (record == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Record.Attributes attributes = record.getAttributes();
        String eventType = attributes != null ? attributes.getKey() : "";
        String eventKey = attributes != null ? attributes.getValue() : "";
        this.apiClient.reportEvent(eventKey, eventType, record.getTitle(), record.getSubtitle(), response -> applyUserInfoAndNotify(listener, response), volleyError -> {
            long callbackStart = System.currentTimeMillis();
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
            if (errorListener != null) {
                errorListener.onErrorResponse(volleyError);
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1714359519323L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Four outcomes: answered from memory; joined to a request already in flight; served from the
     * store; or a new request. A first caller that passes two null listeners leaves both lists
     * empty, so the next caller starts another request.
     */
    public void loadUserInfo(Response.Listener<UserInfo> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (this.currentUser != null) {
            if (listener != null) {
                listener.onResponse(this.currentUser);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.successCallbacks.isEmpty() && this.errorCallbacks.isEmpty()) {
            if (listener != null) {
                this.successCallbacks.add(listener);
            }
            if (errorListener != null) {
                this.errorCallbacks.add(errorListener);
            }
            // The stored copy is never reused in debug mode, so each such load goes to the
            // network.
            if (!Bootstrap.isDebugMode()) {
                UserInfo cachedUser = loadCachedUserInfo();
                long lastLoadMillis = MmkvFactory.getMmkv(storeName).decodeLong(lastLoadKey);
                // reuse the cached user info if it was stored less than 30 minutes ago
                if (cachedUser != null && System.currentTimeMillis() - lastLoadMillis < 1800000) {
                    AppLog.logInfoNoFile((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadedFromCache = true;
                    notifyUserInfoChanged(cachedUser, true);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519323L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            }
            // Reset before the request so that listeners added while it runs are queued rather
            // than failed at once.
            this.loginFailed = false;
            this.apiClient.requestList(response -> handleUserInfoJson(response), error -> onUserInfoError(error));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A request is already running; these listeners are called when it finishes.
        if (listener != null) {
            this.successCallbacks.add(listener);
        }
        if (errorListener != null) {
            this.errorCallbacks.add(errorListener);
        }
        AppLog.logInfoNoFile((String) null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches a fresh profile at most once after a stored copy was served. Its result goes to
     * applyUserInfo, so queued listeners, ReportListeners and the store are not involved, and
     * errors are ignored.
     */
    public void retryPendingRefresh() {
        long startTime = System.currentTimeMillis();
        if (this.loadedFromCache) {
            this.loadedFromCache = false;
            this.apiClient.requestList(response -> applyUserInfo(response), new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1714359519322L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing once WeChat is bound. Otherwise the reportEvent response replaces and persists
     * the profile through handleRefreshResponse. Failures are only logged, and no callback is
     * given to the caller.
     */
    public void requestLogin(String appName, String event, String total, String detail) {
        long startTime = System.currentTimeMillis();
        if (this.weixinBound) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.apiClient.reportEvent(appName, event, total, detail, response -> handleRefreshResponse(response), error -> {
            long callbackStart = System.currentTimeMillis();
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1714359519323L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same steps as postUserParam, with the same precondition that errorListener be
     * non-null when no profile is loaded.
     */
    public void postUserParamJson(String param, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (this.currentUser == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        this.apiClient.postEntries(params, listener, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isWeixinBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = this.weixinBound;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bound;
    }

    /**
     * Zero is ignored. Any other value is kept in memory and persisted, and getTimeStamp then
     * returns it in preference to ctime, including after a restart through the constructor's read.
     */
    public void setTimeStamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        if (timestamp == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519323L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.timeStamp = timestamp;
        MmkvFactory.getMmkv(storeName).encode(timeStampKey, this.timeStamp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isAliBound() {
        long startTime = System.currentTimeMillis();
        boolean bound = this.aliBound;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519323L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bound;
    }
}
