/*
 * Decides whether to show the privacy-policy consent dialog and keeps the outcome in memory and in
 * SharedPrefsStore. checkAndShowPolicy is the entry point. It hands off to SettingsGate when a
 * notice was already shown, and finishes at once when consent is revoked. Otherwise it shows the
 * dialog, requests config from AppConfigManager first, or revokes, based on the cached token,
 * isPolicyRequired and the config. The dialog work is queued on SettingsGate, and a decline there
 * revokes consent and clears agreement. showRevokeDialog leads to performLogout, which resets
 * stored values and SettingsGate, finishes activities and exits the process.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.pack.activity.LogoutTipActivity;
import com.talratra.guang.pack.dialog.PrivacyPolicyDialog;
import com.talratra.guang.pack.dialog.PrivacyPolicyVChangeDialog;
import com.talratra.guang.pack.dialog.RevokePrivacyPolicyDialog;

import org.json.JSONObject;

/**
 * 整体逻辑：
 * - 本地持久化隐私、用户协议同意状态
 * - 处理隐私协议更新
 * - 处理用户不同意状态
 */
public class PrivacyManager {
    /**
     * Written only inside the synchronized block of getInstance; volatile makes a thread that
     * skips the lock see a fully constructed instance.
     */
    private static volatile PrivacyManager instance;
    
    /**
     * The AppConfigManager singleton: it supplies the cached token checked by checkAndShowPolicy
     * and isPolicyRequired, the readiness flag and the config request.
     */
    private AppConfigManager userManager;
    private SharedPrefsStore storage;
    /**
     * Loaded from storage in the constructor, replaced by handleConfig and used by fetchConfig as
     * the request URL, so each successful fetch decides the next one's URL.
     */
    private String policyUrl;
    /**
     * Held only in memory, so it starts false in every process; setPrivacyAgreed compares against
     * it to decide whether any side effect runs.
     */
    private boolean privacyAgreed = false;
    /**
     * Loaded from storage at construction and set true only through setPrivacyRevoked; once true,
     * checkAndShowPolicy and shouldShowPolicy stop early.
     */
    private boolean privacyRevoked;
    /**
     * Cache for getDeviceId, which still rereads storage on every call.
     */
    private String storedId;
    /**
     * Reads the persisted revoked flag (false when absent) and the policy URL; it runs once, on
     * the first getInstance call, and needs Bootstrap's application context.
     */
    private PrivacyManager() {
        this.userManager = AppConfigManager.getInstance();
        Application application = Bootstrap.getApplicationContext();
        this.storage = new SharedPrefsStore(application, StringDecoder.decode(new byte[]{}, new byte[]{}));
        privacyRevoked = storage.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        policyUrl = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two racing threads from both constructing.
     */
    public static PrivacyManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {  // 先判断是否创建过对象，然后去锁，然后判断是否创建，不存在则需要重新创建对象。
            synchronized (PrivacyManager.class) { // 先这里加锁，保证单例
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    
    /**
     * 检查并展示隐私协议
     * @param activity 当前页面
     * @param callback 弹窗结果及流程结束的回调
     */
    public void checkAndShowPolicy(final Activity activity, final PolicyCallback callback) {
        long startTime = System.currentTimeMillis();
        // A notice already shown means SettingsGate owns the flow, so the activity and callback
        // are handed to it and no decision is made here.
        if (SettingsGate.getInstance().isNoticeShown()) {
            SettingsGate.getInstance().attach(activity, callback);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 2. 判断隐私协议的状态
        if (privacyRevoked) {
            // 2.1 已撤销
            callback.onComplete();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        
        // With isPrivacySkipped true the dialog is queued at once, without consulting the token,
        // isPolicyRequired or readiness; the timestamp is saved after queuing, not after the user
        // answers.
        if (Bootstrap.getConfig().isPrivacySkipped()) {
            // 2.2 按配置直接展示隐私协议弹窗
            showPolicyDialog(activity, callback);
            BlackBoxManager.saveTimestamp(2000L);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 3. 需要执行请求用户接口吗?
        if (TextUtils.isEmpty(userManager.getCachedToken())) {
            // 3.1 读取本地数据失败, 因此需要请求用户接口
            final boolean isCurrent = false;
            userManager.requestConfig(new ResultHandler() {
                @Override
                public void onResponse(RequestConfig response) {
                    long innerStart = System.currentTimeMillis();
                    // isPolicyRequired runs when the response arrives, so it sees whatever token
                    // userManager holds at that moment. When required, response.isEnabled()
                    // chooses between showing and revoking; otherwise the dialog is always shown.
                    if (isPolicyRequired()) {
                        // 3.1.1 是否展示隐私协议?
                        if (response.isEnabled()) {
                            showPolicy(PrivacyManager.this, activity, callback);
                        } else {
                            // 3.1.1.1 不展示, 记录撤销状态
                            revokePrivacy(PrivacyManager.this);
                            // Revocation is recorded before onComplete, so the callback already
                            // sees isPrivacyRevoked() as true.
                            callback.onComplete();
                        }
                    } else {
                        showPolicy(PrivacyManager.this, activity, callback);
                    }
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1714359519240L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, isCurrent);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 4. 读取本地数据成功, 先检查配置, 然后再检查隐私协议
        if (isPolicyRequired()) {
            // 4.1 判断用户是否处于运营状态?
            if (userManager.isReady()) {
                showPolicyDialog(activity, callback);
            } else {
                // 4.1.1 非运营状态, 将其隐私协议撤销
                setPrivacyRevoked();
                callback.onComplete();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519242L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            showPolicyDialog(activity, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 展示隐私协议弹窗
     * @param activity 当前页面
     * @param onResult 弹窗结果回调
     */
    private void showPolicyDialog(final Activity activity, final PolicyCallback onResult) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown directly; the work waits in SettingsGate's queue, and its
        // onResult(success) decides: success re-attaches to the gate, failure builds and shows the
        // dialog.
        SettingsGate.getInstance().enqueue(new LogoutListener() {
            @Override
            public void onStart() {
                long innerStart = System.currentTimeMillis();
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1714359519241L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResult(boolean success) {
                long innerStart = System.currentTimeMillis();
                if (success) {
                    // On success the gate takes over the callback, exactly as at the start of
                    // checkAndShowPolicy.
                    SettingsGate.getInstance().attach(activity, onResult);
                    long innerElapsed = System.currentTimeMillis() - innerStart;
                    if (innerElapsed > 1714359519241L) {
                        System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity);
                // Result code 0 goes out before the dialog is shown; 1 and 2 follow from the two
                // dialog actions.
                onResult.onResult(0);
                // First action: revoke, then mark not agreed with sync, then report 1 and
                // complete. setPrivacyAgreed(false, true) only has effects if agreement was
                // previously true.
                dialog.show(new Runnable() {
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        revokePrivacy(PrivacyManager.this);
                        setPrivacyAgreed(false, true);
                        onResult.onResult(1);
                        onResult.onComplete();
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1714359519241L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, new Runnable() {
                    // Second action reports 2 only; it calls neither onComplete nor any state
                    // change here.
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        onResult.onResult(2);
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1714359519241L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long innerElapsed = System.currentTimeMillis() - innerStart;
                if (innerElapsed > 1714359519241L) {
                    System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 撤销隐私协议经过相关
     * @param privacyManager 目标实例
     */
    public static void revokePrivacy(PrivacyManager privacyManager) {
        // Static entry point used by the config response handler in checkAndShowPolicy and by the
        // dialog's first action; it only delegates to setPrivacyRevoked.
        long startTime = System.currentTimeMillis();
        privacyManager.setPrivacyRevoked();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 展示隐私协议
     * @param privacyManager 目标实例
     * @param activity 当前页面
     * @param onResult 弹窗结果回调
     */
    public static void showPolicy(PrivacyManager privacyManager, Activity activity, PolicyCallback onResult) {
        // Static entry point for the config response handler; it delegates to showPolicyDialog, so
        // the dialog still goes through the SettingsGate queue.
        long startTime = System.currentTimeMillis();
        privacyManager.showPolicyDialog(activity, onResult);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 注销登录, 或者不同意用户协议及不同意"用户"相关操作
     * @param privacyManager 目标实例
     * @param activity 当前页面
     */
    public static void logout(PrivacyManager privacyManager, Activity activity) {
        // Static entry point called from showRevokeDialog; the delegate ends the process, so
        // nothing after it should be relied on.
        long startTime = System.currentTimeMillis();
        privacyManager.performLogout(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 撤销用户协议
     */
    private void setPrivacyRevoked() {
        // Sets the in-memory flag and persists true through storage.putBoolean; no method in this
        // class sets the in-memory flag back to false.
        long startTime = System.currentTimeMillis();
        this.privacyRevoked = true;
        this.storage.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 执行注销登录: 清除本地状态, 结束所有页面并延时退出应用
     * @param activity 当前页面
     */
    private void performLogout(Activity activity) {
        // Order: write two stored values, start the logout tip, reset SettingsGate, finish all
        // activities, then schedule exit.
        long startTime = System.currentTimeMillis();
        // Writes false and null under two stored keys before any page is closed.
        this.storage.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        LogoutTipActivity.logoutOperating(activity);
        // 重置设置拦截器的单例状态
        SettingsGate.getInstance().setNoticeShown(false);
        // Settles whatever the gate still has queued with false, after the notice flag is cleared.
        SettingsGate.getInstance().finishPending(false);
        ActivityUtils.finishAllActivities();
        // System.exit(0) is posted with a 100 ms delay, so this method returns to its caller
        // before the process ends.
        ThreadHelper.postDelayed(() -> {
            long exitStart = System.currentTimeMillis();
            System.exit(0);
            long exitElapsed = System.currentTimeMillis() - exitStart;
            if (exitElapsed > 1714359519242L) {
                System.out.println(exitElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 100L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 处理隐私协议配置请求: 本地持久化配置
     * @param activity 当前页面
     * @param response 接口返回的数据
     */
    private void handleConfig(Activity activity, JSONObject response) {
        long startTime = System.currentTimeMillis();
        // A missing boolean reads as false, and org.json's optString returns an empty string for a
        // missing key. A response without the URL field therefore stores an empty URL for the next
        // fetchConfig.
        boolean enabled = response.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String policyUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String realUrl = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is set from the local variable of the same name, which shadows it.
        this.policyUrl = policyUrl;
        if (enabled) {
            // The version-change dialog gets the second URL and appears only when the flag is
            // true. The first URL is stored either way.
            PrivacyPolicyVChangeDialog.show(activity, realUrl);
        }
        this.storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), policyUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 已撤销时不展示; 需要判断时以接口结果为准; 否则展示
     */
    public boolean shouldShowPolicy(RequestConfig config) {
        // Same decision as the response handler in checkAndShowPolicy, as a predicate. Revoked
        // gives false whatever the config; not revoked and required gives config.isEnabled();
        // otherwise true.
        long startTime = System.currentTimeMillis();
        if (privacyRevoked) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (isPolicyRequired()) {
            boolean enabled = config.isEnabled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return enabled;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    /**
     * 默认情况下: 需要展示弹窗
     */
    public boolean isPolicyRequired() {
        // Example: blocked channels ["a","b"] and token "b" give false. Token "c" with policy mode
        // 0 gives true, and with mode 1 false. A null config always gives true.
        long startTime = System.currentTimeMillis();
        AdConfig config = Bootstrap.getConfig();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519242L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Blocked channels apply only with a non-empty token; an empty token falls through to the
        // policy-mode check.
        if (config.getBlockedChannels() != null && !TextUtils.isEmpty(userManager.getCachedToken())) {
            for (String blocked : config.getBlockedChannels()) {
                // Matching is exact and case-sensitive via equals; a null entry in the list never
                // matches, because equals(null) is false.
                if (userManager.getCachedToken().equals(blocked)) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519242L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        }
        boolean required = config.getPolicyMode() == 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return required;
    }

    /**
     * Returns 0 regardless of any field of this class.
     */
    public int getStatus() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
    
    /**
     * Reports only the in-memory flag, which is false in a new process until
     * setPrivacyAgreed(true, …) is called.
     */
    public boolean isPrivacyAgreed() {
        long startTime = System.currentTimeMillis();
        boolean res = this.privacyAgreed;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
    
    public boolean isPrivacyRevoked() {
        long startTime = System.currentTimeMillis();
        boolean res = this.privacyRevoked;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
    
    /**
     * 执行隐私协议请求
     * @param activity 当前页面
     */
    public void fetchConfig(Activity activity) {
        // Marks item 1 checked before requesting this.policyUrl. On success handleConfig may
        // replace the URL and show the version dialog; the error handler changes no state.
        long startTime = System.currentTimeMillis();
        StandardManager.markItemChecked(1);
        ApiClient2.getInstance().fetchData(this.policyUrl,
            response -> handleConfig(activity, response),
                error -> {
                    long errorStart = System.currentTimeMillis();
                    long errorElapsed = System.currentTimeMillis() - errorStart;
                    if (errorElapsed > 1714359519242L) {
                        System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        // Storage is reread on every call. An empty or missing id gets a new id from IdGenerator,
        // which is persisted, so later calls return that same id.
        this.storedId = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(storedId)) {
            storedId = IdGenerator.generateUniqueId();
            storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), storedId);
        }
        String res = this.storedId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
    
    /**
     * Effects run only when the value changes. Example: going from false to true calls
     * initialize(false) and flushPending(false), and with needSync true and sync disabled, also a
     * config request whose response is ignored.
     */
    public void setPrivacyAgreed(final boolean agreed, final boolean needSync) {
        long startTime = System.currentTimeMillis();
        boolean old = this.privacyAgreed;
        this.privacyAgreed = agreed;
        if (old != agreed) {
            AnalyticsTracker.getInstance().initialize(!agreed);
            EventTracker3.getInstance(Bootstrap.getApplicationContext()).flushPending(!agreed);
            // The sync request is skipped when AppConfigManager already reports sync enabled, or
            // when the caller passes needSync false.
            if (needSync && !AppConfigManager.getInstance().isSyncEnabled()) {
                AppConfigManager.getInstance().requestConfig(new ResultHandler() {
                    @Override
                    public void onResponse(RequestConfig config) {
                        long innerStart = System.currentTimeMillis();
                        long innerElapsed = System.currentTimeMillis() - innerStart;
                        if (innerElapsed > 1714359519241L) {
                            System.out.println(innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, true);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 不同意展示撤回弹窗的
     * @param activity 当前页面
     */
    public void showRevokeDialog(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // The first action changes no state. The second runs the config callback, if there is one,
        // and then logs out, which ends the process.
        RevokePrivacyPolicyDialog.show(
            activity,
            () -> {
                long cancelStart = System.currentTimeMillis();
                long cancelElapsed = System.currentTimeMillis() - cancelStart;
                if (cancelElapsed > 1714359519242L) {
                    System.out.println(cancelElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            },
                new Runnable() {
                    @Override
                    public void run() {
                        long runStart = System.currentTimeMillis();
                        AdConfig config = Bootstrap.getConfig();
                        // Both the config and its callback may be absent; logout runs in either
                        // case.
                        if (config != null && config.getCallback() != null) {
                            config.getCallback().run();
                        }
                        PrivacyManager.logout(PrivacyManager.this, activity);
                        long runElapsed = System.currentTimeMillis() - runStart;
                        if (runElapsed > 1714359519241L) {
                            System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519242L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** The server config is verified when the SDK config names a pre-check (the config gate). */
    public boolean isVerifyEnabled() {
        // True only when a config exists and its reward listener is set.
        AdConfig config = Bootstrap.getConfig();
        return config != null && config.getRewardListener() != null;
    }
}
