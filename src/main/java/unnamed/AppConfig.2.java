package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

/**
 * 应用配置管理类
 */
public class AppConfig {

    private static final String cachedIntKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String launchCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String cachedBoolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private HashMap<String, Object> memoryCache = new HashMap<>();

    public static boolean isBucketEnabled(Context context) {
        String oaid = DeviceInfoHelper.getCachedOaid(context);
        Integer oaHashCode = !TextUtils.isEmpty(oaid) ? Integer.valueOf(oaid.charAt(oaid.length() - 1)) : null;
        boolean bucketEnabled = oaHashCode != null && (oaHashCode & 1) == 0;
        return bucketEnabled;
    }

    public static void incrementLaunchCount() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            long launchCount = getLaunchCount() + 1;
            mmkv.encode(launchCountKey, launchCount);
        }
    }

    public static long getLaunchCount() {
        MMKV mmkv = MmkvManager.getInstance().getMmkv(storeName);
        long launchCount = 0;
        if (mmkv != null) {
            launchCount = mmkv.decodeLong(launchCountKey, 0L);
        }
        return launchCount;
    }

    private static volatile AppConfig instance;

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取存储的字符串数据
     */
    @Nullable
    public String getStoredString() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), null);
    }

    public boolean isFeatureAllowed() {
        return AppConfig.getInstance().isConsentGiven() && !AppConfig.getInstance().isComplianceAllowed();
    }

    /**
     * 获取MMKV中的字符串
     */
    public String getMmkvString() {
        return MmkvManager.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 设置存储的字符串值
     */
    public void setStringSetting(String value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        prefs.commitAsync();
    }

    /**
     * 保存字符串到MMKV
     */
    public void saveString(String value) {
        MmkvManager.getInstance().getMmkv(storeName).encode(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), value);
    }

    public boolean getFlag() {
        return MmkvManager.getInstance().getMmkv(storeName).getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    public void setCachedFlag(boolean value) {
        memoryCache.put(cachedFlagKey, value);
    }

    public void saveSecondaryString(String value) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
    }

    public int getSavedMode() {
        String stored = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        int parsed = Integer.parseInt(stored);
        if (parsed == 0) {
            parsed = AppConstants.configInt01;
        }
        return parsed;
    }

    /**
     * 获取存储的文本数据
     */
    public String getSavedText() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), "");
    }

    /**
     * 获取存储的布尔值
     */
    public boolean isSavedFlagSet() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
    }

    /**
     * 设置存储的布尔值
     */
    public void setFlagAndCommit(boolean value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        prefs.commitChanges();
    }

    public void setEnabledFlag(boolean enabled) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), enabled);
        prefs.commitChanges();
    }

    /**
     * 设置存储的数据
     */
    public void markAgreed() {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
        prefs.commitChanges();
    }

    public void setCachedInt(int value) {
        memoryCache.put(cachedIntKey, value);
    }

    /**
     * 获取缓存数据
     */
    public boolean getCachedBool() {
        if (memoryCache.containsKey(cachedBoolKey)) {
            return (boolean) memoryCache.get(cachedBoolKey);
        }
        return false;
    }

    /**
     * 保存长整型数据
     */
    public void saveLong(long value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
        prefs.commitChanges();
    }

    /**
     * 存储值与预设值相同时返回 false
     */
    public boolean hasNonDefaultValue() {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        String s = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        String value = prefs.getString(s, "");
        if (StringDecoder.decode(new byte[]{},
                new byte[]{}).equals(value)) {
            String version = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String content = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        } else {
            String version = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String content = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return true;
        }
    }


    public String getMmkvText() {
        return MmkvManager.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 获取布尔值设置
     */
    public boolean getBooleanSetting() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
    }

    public boolean isComplianceAllowed() {
        Boolean flag = ComponentManager.Companion.getInstance().getProvider().getComplianceOverride();
        if (flag != null) {
            return flag;
        }

        if (isSavedFlagSet()) {
            boolean mode = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), true);
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String modeStr = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}) + mode;
            return mode;
        }

        StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});

        return false;
    }

    public int getIntSetting() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 0);
    }

    public void setBoolSetting(boolean value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
        prefs.commitChanges();
    }

    /**
     * 设置标志并发送事件
     */
    public void setFlagAndNotify(boolean value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
        prefs.commitChanges();

        if (isSavedFlagSet()) {
            EventBus.getInstance().post(new PrivacyEvent(value));
        }
    }

    /**
     * 检查是否已存储该键
     */
    public boolean isConsentGiven() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).contains(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    public boolean isFlagEnabled() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
    }

    public boolean isDebugEnabled() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{}, new byte[]{}), false);
    }

    /**
     * 检查距存储的日期是否已超过55天
     */
    public boolean isRefreshDue() {
        SharedPrefsHelper store = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        String stored = store.getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), "");
        String today = DateUtils4.formatDateDefault(new Date());
        boolean needsRefresh = TextUtils.isEmpty(stored)
                || TextUtils.isEmpty(today)
                || DateUtils4.daysBetweenStrings(today, stored) > 55;
        return needsRefresh;
    }

    public void saveMmkvString(String value) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
    }

    /**
     * 保存整型设置
     */
    public void setIntSetting(int value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
        prefs.commitChanges();
    }

    /**
     * 获取存储的数据
     */
    public String getStoredText() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), "");
    }

    /**
     * 设置存储的字符串
     */
    public void setTextSetting(String text) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), text);
    }

    public void initDefaultValue() {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        String currentValue = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        if (TextUtils.isEmpty(currentValue)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commitChanges();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currentValue)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commitChanges();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 设置存储的布尔值
     */
    public void setBoolFlag(boolean flag) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), flag);
        prefs.commitChanges();
    }

    public void saveIntAsString(int value) {
        StorageKeyValueStore.getInstance().putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), String.valueOf(value));
    }

    public boolean isEnabledByDefault() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
    }

    public boolean isCachedFlagEnabled() {
        if (memoryCache.containsKey(cachedFlagKey)) {
            return (boolean) memoryCache.get(cachedFlagKey);
        }
        return true;
    }

    public void saveFlag(boolean value) {
        MmkvManager.getInstance().getMmkv(storeName).encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
    }

    public String getMmkvStringValue() {
        return MmkvManager.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 保存字符串到存储
     */
    public void setStringAndCommit(String value) {
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
        prefs.commitChanges();
    }


    public int getCachedInt() {
        if (memoryCache.containsKey(cachedIntKey)) {
            Object cached = memoryCache.get(cachedIntKey);
            if (cached != null) {
                try {
                    return (Integer) cached;
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public boolean isOptionEnabled() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
    }

    public long getLongSetting() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 0);
    }

    public boolean isLegacyModeDefault() {
        return false;
    }
}
