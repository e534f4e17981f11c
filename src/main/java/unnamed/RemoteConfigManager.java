/*
 * Loads a remote configuration object and a user-info object through the API client, keeps each in
 * a memory field and stores it as JSON in MMKV. Configuration requests are queued in
 * pendingCallbacks, and only the caller that flips the atomic loading flag starts a network fetch.
 * The fetch's success and error handlers are posted through MainThreadPoster.runInUiThread; they
 * reset the flag, answer every queued callback and empty the queue. getConfig and getUserInfo read
 * the stored JSON, under keys derived from the device id, when the memory copy is absent. The
 * class also records login-id changes and forwards login results to the caller's callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.push.IPushService;
import com.talratra.guang.base.beans.UserInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Lazily created singleton. After clearInstance, the next getInstance builds a fresh object whose
 * config, userInfo and callback queue all start empty.
 */
public class RemoteConfigManager {

    // 单例实例
    private static volatile RemoteConfigManager instance;
    // 远程配置信息
    private UserInfo2 config;
    // 用户信息
    private UserInfo userInfo;
    // 待处理的回调列表
    private List<ConfigCallback> pendingCallbacks = new ArrayList<>();
    // 是否正在加载配置
    private AtomicBoolean loading = new AtomicBoolean(false);
    // 推送服务
    private final IPushService pushService = ComponentManager.Companion.getInstance().getPushService();

    /**
     * 私有构造函数（单例模式）
     */
    private RemoteConfigManager() {
    }

    /**
     * 处理配置加载完成（主线程）
     */
    private void handleConfigResponse(JSONObject response) {
        // 解析远程配置信息
        UserInfo2 remoteConfig = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                , UserInfo2.class);
        // 未解析出配置时按空配置通知
        if (remoteConfig == null) {
            // Nothing is saved here, so config stays null and a later request starts a new fetch.
            notifyLoadEmpty();
            return;
        }
        // 保存远程配置信息到本地
        saveConfig(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""), remoteConfig);
        // 设置加载状态为false
        loading.set(false);
        // 遍历待处理的回调列表，通知每个回调函数
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onSuccess(remoteConfig);
            }
        }
        // 清空待处理的回调列表
        pendingCallbacks.clear();
    }

    /**
     * 清除实例
     * 使用synchronized关键字保证线程安全
     */
    public static synchronized void clearInstance() {
        // This only drops the static reference. Code still holding the old object keeps using its
        // cached state.
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 保存配置信息到本地
     *
     * @param trackId      追踪ID
     * @param remoteConfig 远程配置信息
     */
    private void saveConfig(String trackId, UserInfo2 remoteConfig) {
        // The memory copy is set first, so getConfig returns it without reading storage.
        this.config = remoteConfig;
        AnalyticsHelper.update(remoteConfig.data);
        // 保存到MMKV中
        MmkvFactory.getInstance()
                .getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5(TextUtils.isEmpty(trackId) ?
                                DeviceInfo.getDeviceId(LogConfig.getContext())
                                : trackId)
                        , JSON.toJSON(remoteConfig).toString());
    }

    /**
     * 通知其他服务进行业务操作
     */
    private void syncServices() {
        // Clears the analytics helper's state and then asks the resource service to refresh.
        AnalyticsHelper.clear();
        ComponentManager.Companion.getInstance().getResService().refresh();
    }

    /**
     * 通知空配置
     * 在该方法中，如果配置加载失败，会通知所有等待回调，并且清空所有等待回调
     */
    private void notifyLoadEmpty() {
        // The flag is cleared first so that the next requestConfig can start a fresh fetch.
        loading.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * 添加回调并加载配置
     *
     * @param callback 配置回调
     */
    private void addCallbackAndLoad(ConfigCallback callback) {
        // 检查配置是否已加载
        if (config != null) {
            // Fast path: once config is cached, no request is queued and no fetch is made.
            if (callback != null) {
                // 如果配置已加载，直接调用回调
                callback.onSuccess(config);
            }
            return;
        }

        // A null callback is not queued, but it can still trigger a fetch that fills the cache.
        if (callback != null) {
            // 如果回调不为空，添加到待处理回调列表
            pendingCallbacks.add(callback);
        }

        // 使用原子布尔值，设置加载状态为true，并检查是否重复加载
        if (loading.compareAndSet(false, true)) {
            try {
                // 调用API获取远程配置
                AlipayApiClient.getInstance().fetchConfig(
                        this::dispatchConfigResponse,
                        this::dispatchConfigError);
            } catch (Exception e) {
                // 出现异常时，通知空配置
                MainThreadPoster.runInUiThread(this::notifyLoadEmpty);
            }
        }
    }

    /**
     * 保存用户信息
     *
     * @param resultUserInfo 用户信息
     */
    private void saveUserInfo(UserInfo resultUserInfo) {
        // 保存用户信息
        this.userInfo = resultUserInfo;
        // 保存用户信息到本地
        MmkvFactory.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                                + DeviceInfo.getDeviceId(LogConfig.getContext()).hashCode()
                        , JSON.toJSON(this.userInfo).toString());
    }

    /**
     * 处理用户信息响应
     *
     * @param response 响应结果
     */
    private void handleUserInfoResponse(ReportListener callback, JSONObject response) {
        UserInfo resultUserInfo = JSON.parseObject(
                response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                , UserInfo.class);
        // A missing or unparsable field gives null, and the callback then gets a failure instead
        // of a cached value.
        if (resultUserInfo == null) {
            if (callback != null) {
                MainThreadPoster.runInUiThread(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        } else {
            saveUserInfo(resultUserInfo);
            if (callback != null) {
                MainThreadPoster.runInUiThread(() -> callback.onSuccess(resultUserInfo));
            }
        }
    }

    /**
     * 通知加载错误
     *
     * @param message 错误信息
     */
    private void notifyLoadError(VolleyError message) {
        // Throwable.getMessage can be null, so callbacks may receive a null failure message.
        loading.set(false);
        for (ConfigCallback callback : pendingCallbacks) {
            if (callback != null) {
                callback.onFailure(message.getMessage());
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * 获取单例实例
     */
    public static RemoteConfigManager getInstance() {
        // 懒加载方式实现单例模式，双重检查锁定保证线程安全
        if (instance == null) {
            // The volatile field plus a second null check inside the lock ensure that only one
            // instance is created when threads race here.
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理配置响应（主线程）
     *
     * @param response 配置响应结果
     */
    private void dispatchConfigResponse(JSONObject response) {
        // Posting here means handleConfigResponse and its changes to pendingCallbacks run on the
        // thread MainThreadPoster targets.
        MainThreadPoster.runInUiThread(() -> handleConfigResponse(response));
    }

    /**
     * 在主线程中执行配置加载错误操作
     *
     * @param error 配置加载错误信息
     */
    private void dispatchConfigError(VolleyError error) {
        MainThreadPoster.runInUiThread(() -> notifyLoadError(error));
    }

    /**
     * 追踪登录ID
     * 在用户ID变化时上报sensors事件
     */
    public void trackLoginId(String id) {
        // A null id returns before anything is written. An empty id skips the event but is still
        // stored below.
        if (id == null) {
            return;
        }
        // 获取旧的userId
        String oldUserId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        // 如果userId不为空且与旧userId不同，则上报变化
        if (!TextUtils.isEmpty(id) && !id.equals(oldUserId)) {
            try {
                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
                // 上报id变化
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                // A failure to build or send the event is only logged, and the id is still cached.
                e.printStackTrace();
            }
        }
        // 自己项目缓存的userId
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        // The put is written out only by this commit call.
        prefs.commitChanges();
    }

    /**
     * 请求配置信息
     * @param callback 配置回调
     */
    public void requestConfig(ConfigCallback callback) {
        MainThreadPoster.execute(() -> addCallbackAndLoad(callback), false);
    }

    /**
     * 获取用户信息对象
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // The value is read from storage only while userInfo is null. If nothing is stored or
            // parsing fails, null is returned and storage is read again on the next call.
            String trackId = DeviceInfo.getDeviceId(LogConfig.getContext());
            userInfo = JSON.parseObject(
                    MmkvFactory.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + trackId.hashCode(), null)
                    , UserInfo.class);
        }
        return userInfo;
    }

    /**
     * 获取用户信息
     * @param callback 用户信息回调
     */
    public void fetchUserInfo(ReportListener callback) {
        // There is no loading flag or queue here, so each call issues its own request.
        try {
            AlipayApiClient.getInstance().fetchUserInfo(
                    response -> this.handleUserInfoResponse(callback, response),
                    error -> {
                        if (callback != null) {
                            MainThreadPoster.runInUiThread(() -> callback.onFailure(error.getMessage()));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // This failure is delivered directly on the calling thread, unlike the network
                // paths, which post to the UI thread.
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 获取远程配置信息（同步）
     * @return 远程配置信息对象
     */
    public UserInfo2 getConfig() {
        if (config == null) {
            String trackId = DeviceInfo.getDeviceId(LogConfig.getContext());
            MMKV mmkv = MmkvFactory.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The MD5-keyed entry written by saveConfig is tried first. The hashCode-keyed entry
            // is used only when that lookup gives null, and whichever value is found is cached.
            config = JSON.parseObject(
                    mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + HashUtils.md5(trackId), null)
                    , UserInfo2.class);
            if (config == null) {
                // 未找到时回退到以hashCode为键保存的配置
                config = JSON.parseObject(
                        mmkv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + trackId.hashCode()
                                , null)
                        , UserInfo2.class);
            }
        }
        return config;
    }

    /**
     * 加载配置信息，如果配置信息为空，则延迟2秒后重新加载
     */
    public void loadConfig() {
        try {
            String cfg = SharedPrefsHelper.openPrefsTwo(AppHelper.getApplication())
                    .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            // 为空时延迟2秒重新获取
            if (TextUtils.isEmpty(cfg)) {
                // Retries once after 2000 ms, and the second read is passed to onConfigLoaded even
                // if it is still empty.
                MainThreadPoster.runInUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String cfg = SharedPrefsHelper.openPrefsTwo(AppHelper.getApplication())
                                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        RemoteConfigManager.this.onConfigLoaded(cfg);
                    }
                }, 2000L);
            } else {
                this.onConfigLoaded(cfg);
            }
        } catch (Exception e) {
            // Exceptions from reading preferences are only logged, and onConfigLoaded is not
            // called.
            e.printStackTrace();
        }
    }


    /**
     * 配置信息加载完成
     *
     * @param cfg 配置信息
     */
    public void onConfigLoaded(String cfg) {

    }

    /**
     * The callback must be non-null, since each override forwards to it without a check.
     */
    public void authWithAlipay(Context context, AlipayAuthCallback callback) {
        // 调用 LoginManager 的支付宝授权方法
        LoginManager.getInstance().login(context, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean alipayAuthBean) {
                callback.onSuccess(alipayAuthBean);
            }
            @Override
            public void onCancel() {
                callback.onCancel();
            }
            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void bindAccount(Context activity, PermissionCallback callback) {
        // Same forwarding pattern as authWithAlipay, using the permission callback type, so the
        // callback must also be non-null.
        LoginManager.getInstance().login(activity, new PermissionCallback() {
            @Override
            public void onResult(AuthUserInfo authUserInfo) {
                callback.onResult(authUserInfo);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
