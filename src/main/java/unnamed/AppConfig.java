/*
 * Holds application settings in three places: static fields filled once at class initialization
 * from decoded constants and ConfigProvider; key-value pairs persisted through SharedPrefsHelper,
 * MMKV (through MmkvFactory with the storeName store) and StorageKeyValueStore; and a per-instance
 * HashMap that is lost when the process ends. Instance methods are reached through the lazily
 * created singleton from getInstance, while the launch counter and the bucket check are static.
 * Most persistent getters pass their own default for a missing key, so changing a default changes
 * what callers see before the first write. isFeatureAllowed and isComplianceAllowed combine stored
 * flags with an override taken from ComponentManager's provider.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

/**
 * 配置类
 */
public class AppConfig {

    /**
     * Each decoded constant is computed once, when AppConfig is first initialized. Because it
     * comes from a method call rather than a compile-time constant, callers read it at run time
     * instead of having it inlined.
     */
    public static final String configString01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString02 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String configString06 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString07 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString08 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String configString09 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Every ConfigProvider-backed field is read exactly once, during AppConfig's class
     * initialization. Later changes to the provider's config never reach these fields. Each field
     * keeps whatever the provider returned at that first moment, so the provider must already hold
     * its values before any code touches AppConfig.
     */
    public static final int configInt01 = ConfigProvider.getInstance().getConfig().getConfigInt01();

    public static final String configString10 = ConfigProvider.getInstance().getConfig().getConfigString10();

    public static final String configString11 = ConfigProvider.getInstance().getConfig().getConfigString11();

    public static final String configString12 = ConfigProvider.getInstance().getConfig().getConfigString12();

    public static final String configString13 = ConfigProvider.getInstance().getConfig().getConfigString13();

    public static final String configString14 = ConfigProvider.getInstance().getConfig().getConfigString14();

    public static final String configString15 = ConfigProvider.getInstance().getConfig().getConfigString15();

    public static final String configString16 = ConfigProvider.getInstance().getConfig().getConfigString16();

    public static final String configString17 = ConfigProvider.getInstance().getConfig().getConfigString17();

    public static final String configString18 = ConfigProvider.getInstance().getConfig().getConfigString18();

    public static final String configString19 = ConfigProvider.getInstance().getConfig().getConfigString19();

    public static final String configString20 = ConfigProvider.getInstance().getConfig().getConfigString20();

    public static final String configString21 = ConfigProvider.getInstance().getConfig().getConfigString21();

    public static final String configString22 = ConfigProvider.getInstance().getConfig().getConfigString22();

    public static final String configString23 = ConfigProvider.getInstance().getConfig().getConfigString23();

    public static final String configString24 = ConfigProvider.getInstance().getConfig().getConfigString24();

    public static final String configString25 = ConfigProvider.getInstance().getConfig().getConfigString25();

    public static final String configString26 = ConfigProvider.getInstance().getConfig().getConfigString26();

    public static final String configString27 = ConfigProvider.getInstance().getConfig().getConfigString27();

    public static final String configString28 = ConfigProvider.getInstance().getConfig().getConfigString28();

    public static final String configString29 = ConfigProvider.getInstance().getConfig().getConfigString29();

    public static final String configString30 = ConfigProvider.getInstance().getConfig().getConfigString30();

    public static final String configString31 = ConfigProvider.getInstance().getConfig().getConfigString31();

    public static final String configString32 = ConfigProvider.getInstance().getConfig().getConfigString32();

    public static final String configString33 = ConfigProvider.getInstance().getConfig().getConfigString33();

    public static final String configString34 = ConfigProvider.getInstance().getConfig().getConfigString34();

    public static final String configString35 = ConfigProvider.getInstance().getConfig().getConfigString35();

    public static final long configLong01 = ConfigProvider.getInstance().getConfig().getConfigLong01();

    public static final String configString36 = ConfigProvider.getInstance().getConfig().getConfigString36();

    public static final String configString37 = ConfigProvider.getInstance().getConfig().getConfigString37();

    public static final String configString38 = ConfigProvider.getInstance().getConfig().getConfigString38();

    public static final String configString39 = ConfigProvider.getInstance().getConfig().getConfigString39();

    public static final String configString40 = ConfigProvider.getInstance().getConfig().getConfigString40();

    public static final String configString41 = ConfigProvider.getInstance().getConfig().getConfigString41();

    public static final String configString42 = ConfigProvider.getInstance().getConfig().getConfigString42();

    public static final int configInt02 = ConfigProvider.getInstance().getConfig().getConfigInt02();

    public static final String configString43 = ConfigProvider.getInstance().getConfig().getConfigString43();

    public static final String configString44 = ConfigProvider.getInstance().getConfig().getConfigString44();

    public static final String configString45 = ConfigProvider.getInstance().getConfig().getConfigString45();

    public static final String configString46 = ConfigProvider.getInstance().getConfig().getConfigString46();

    public static final String configString47 = ConfigProvider.getInstance().getConfig().getConfigString47();

    public static final String configString48 = ConfigProvider.getInstance().getConfig().getConfigString48();

    public static final String configString49 = ConfigProvider.getInstance().getConfig().getConfigString49();

    public static final String configString50 = ConfigProvider.getInstance().getConfig().getConfigString50();

    public static final String configString51 = ConfigProvider.getInstance().getConfig().getConfigString51();

    public static final String configString52 = ConfigProvider.getInstance().getConfig().getConfigString52();

    public static final String configString53 = ConfigProvider.getInstance().getConfig().getConfigString53();

    public static final String configString54 = ConfigProvider.getInstance().getConfig().getConfigString54();

    public static final String configString55 = ConfigProvider.getInstance().getConfig().getConfigString55();

    public static final String configString56 = ConfigProvider.getInstance().getConfig().getConfigString56();

    public static final String configString57 = ConfigProvider.getInstance().getConfig().getConfigString57();

    public static final String configString58 = ConfigProvider.getInstance().getConfig().getConfigString58();

    public static final String configString59 = ConfigProvider.getInstance().getConfig().getConfigString59();

    public static final String configString60 = ConfigProvider.getInstance().getConfig().getConfigString60();

    public static final String configString61 = ConfigProvider.getInstance().getConfig().getConfigString61();

    public static final String configString62 = ConfigProvider.getInstance().getConfig().getConfigString62();

    public static final String configString63 = ConfigProvider.getInstance().getConfig().getConfigString63();

    public static final String configString64 = ConfigProvider.getInstance().getConfig().getConfigString64();

    public static final String configString65 = ConfigProvider.getInstance().getConfig().getConfigString65();

    public static final int configInt03 = ConfigProvider.getInstance().getConfig().getConfigInt03();

    public static final String configString66 = ConfigProvider.getInstance().getConfig().getConfigString66();

    public static final String configString67 = ConfigProvider.getInstance().getConfig().getConfigString67();

    /**
     * A nested class has its own initialization, so these two fields are read from ConfigProvider
     * only when Settings2 itself is first used, not when AppConfig is initialized.
     */
    public static class Settings2 {

        public static final String settingString = ConfigProvider.getInstance().getConfig().getSettingString();

        public static final int settingInt = ConfigProvider.getInstance().getConfig().getSettingInt();
    }

    /**
     * The static keys and storeName are shared by all instances. storeName is the store ID that
     * every MMKV method in this class passes to MmkvFactory.
     */
    private static final String cachedIntKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String launchCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * These are keys into memoryCache. cachedFlagKey links setCachedFlag with isCachedFlagEnabled,
     * and getCachedBool reads cachedBoolKey.
     */
    private final String cachedBoolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String cachedFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Nothing in this map is persisted, so its values fall back to the getters' defaults in each
     * new process and in each new AppConfig instance.
     */
    private HashMap<String, Object> memoryCache = new HashMap<>();

    /**
     * Uses the last character of the cached OAID, widened from char to its int code, and returns
     * true only for an even code. Example: an OAID ending in '4' gives 52, which is even, so the
     * result is true; one ending in 'a' gives 97, which is odd, so the result is false. A null or
     * empty OAID yields a null code and therefore false.
     */
    public static boolean isBucketEnabled(Context context) {
        String oaid = DeviceInfoHelper.getCachedOaid(context);
        Integer oaHashCode = !TextUtils.isEmpty(oaid) ? Integer.valueOf(oaid.charAt(oaid.length() - 1)) : null;
        boolean bucketEnabled = oaHashCode != null && (oaHashCode & 1) == 0;
        return bucketEnabled;
    }

    /**
     * Reads the current count through getLaunchCount, adds one and writes the sum under
     * launchCountKey. When MmkvFactory returns no store, nothing is written.
     */
    public static void incrementLaunchCount() {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            long launchCount = getLaunchCount() + 1;
            mmkv.encode(launchCountKey, launchCount);
        }
    }

    /**
     * Returns 0 when the store is unavailable or the key has never been written, so the first
     * incrementLaunchCount stores 1.
     */
    public static long getLaunchCount() {
        MMKV mmkv = MmkvFactory.getInstance().getMmkv(storeName);
        long launchCount = 0;
        if (mmkv != null) {
            launchCount = mmkv.decodeLong(launchCountKey, 0L);
        }
        return launchCount;
    }

    /**
     * Declared volatile so that the double-checked locking in getInstance hands a fully
     * constructed object to other threads.
     */
    private static volatile AppConfig instance;

    /**
     * The unlocked check avoids synchronizing once the instance exists. The second check inside
     * the lock stops two racing threads from each creating an instance.
     */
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
        // Passes null as the default, which is why the result is marked @Nullable; getSavedText
        // and getStoredText pass an empty string instead.
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), null);
    }

    /**
     * Returns true only when the consent key exists and isComplianceAllowed returns false. The
     * second call depends on ComponentManager's provider override, so the result can change
     * without any stored value changing.
     */
    public boolean isFeatureAllowed() {
        return AppConfig.getInstance().isConsentGiven() && !AppConfig.getInstance().isComplianceAllowed();
    }

    /**
     * 获取MMKV中的字符串
     */
    public String getMmkvString() {
        // No default is passed, so MMKV's decodeString yields null for a missing key.
        return MmkvFactory.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    /**
     * 设置存储的字符串值
     */
    public void setStringSetting(String value) {
        // This is the only SharedPrefsHelper setter in this class that finishes with commitAsync
        // rather than commitChanges.
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{},
                new byte[]{}), value);
        prefs.commitAsync();
    }

    /**
     * 保存字符串到MMKV
     */
    public void saveString(String value) {
        MmkvFactory.getInstance().getMmkv(storeName).encode(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}), value);
    }

    /**
     * Uses MMKV's SharedPreferences-style getBoolean, with false as the default.
     */
    public boolean getFlag() {
        return MmkvFactory.getInstance().getMmkv(storeName).getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    /**
     * Updates only the in-memory map. isCachedFlagEnabled reads the value back and treats a
     * missing entry as true.
     */
    public void setCachedFlag(boolean value) {
        memoryCache.put(cachedFlagKey, value);
    }

    public void saveSecondaryString(String value) {
        MmkvFactory.getInstance().getMmkv(storeName).encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
    }

    /**
     * The value is kept as text in StorageKeyValueStore, with a decoded default for a missing key.
     * parseInt throws NumberFormatException when that text is not a decimal int, and the exception
     * reaches the caller. A parsed 0 is replaced by AppConstants.configInt01: a stored "0" returns
     * that constant, while a stored "3" returns 3.
     */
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
        // Uses an empty-string default, unlike the null default in getStoredString.
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), "");
    }

    /**
     * 获取存储的布尔值
     */
    public boolean isSavedFlagSet() {
        // Defaults to false. Both isComplianceAllowed and setFlagAndNotify branch on this value.
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
    }

    /**
     * 设置存储的布尔值
     */
    public void setFlagAndCommit(boolean value) {
        // Persists with commitChanges, the same put-then-commit pattern that every later
        // SharedPrefsHelper setter in this class follows.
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
        // Writes a fixed true, so this method can only set the flag, never clear it.
        SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        prefs.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
        prefs.commitChanges();
    }

    /**
     * The value is autoboxed to Integer, the only type that getCachedInt accepts when reading it
     * back.
     */
    public void setCachedInt(int value) {
        memoryCache.put(cachedIntKey, value);
    }

    /**
     * 获取缓存数据
     */
    public boolean getCachedBool() {
        // Returns false when the key has never been put into memoryCache.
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
        // Reads the string with an empty-string default and calls equals on the decoded constant,
        // so the comparison also runs when the key is missing. A match returns false, and every
        // other value, including the empty read of a missing key, returns true.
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
        return MmkvFactory.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(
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

    /**
     * A non-null override from ComponentManager's provider wins outright. Otherwise, when
     * isSavedFlagSet is true, a second stored boolean decides, and it defaults to true if it was
     * never written; in all remaining cases the result is false. Example: with a null override,
     * the saved flag true and the second key unwritten, the result is true.
     */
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

    /**
     * Defaults to 0, so an unset key and a stored 0 cannot be told apart.
     */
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
        // Writes and commits first, then posts a PrivacyEvent carrying the new value only if
        // isSavedFlagSet reads true at that point. When it reads false, the value is still saved
        // but no event is sent.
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
        // Checks only that the key exists, so a stored false still counts as given.
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).contains(StringDecoder.decode(
                new byte[]{},
                new byte[]{}));
    }

    public boolean isFlagEnabled() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), false);
    }

    /**
     * Reads a stored preference with a default of false. It is separate from
     * LogUtils.isDebugEnabled, which asks levelProvider.
     */
    public boolean isDebugEnabled() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{}, new byte[]{}), false);
    }

    /**
     * 检查距存储的日期是否已超过55天
     */
    public boolean isRefreshDue() {
        // Returns true when the stored date string is empty or missing, when formatting today
        // gives an empty string, or when DateUtils4.daysBetweenStrings(today, stored) is strictly
        // greater than 55. A difference of 55 gives false and 56 gives true; today is the first
        // argument and the stored value the second.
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
        MmkvFactory.getInstance().getMmkv(storeName).encode(StringDecoder.decode(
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
        prefs.commitChanges();
    }

    /**
     * When the read value is empty or missing, writes one decoded key and value pair and commits.
     * When the value equals a particular decoded constant, writes another decoded pair and
     * commits. Any other value causes no write.
     */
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

    /**
     * Stores the int as decimal text through StorageKeyValueStore, which is the form getSavedMode
     * parses with Integer.parseInt.
     */
    public void saveIntAsString(int value) {
        StorageKeyValueStore.getInstance().putString(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), String.valueOf(value));
    }

    /**
     * Defaults to true for a missing key, unlike most boolean getters in this class.
     */
    public boolean isEnabledByDefault() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
    }

    /**
     * Treats a missing entry as true, the opposite of getCachedBool's false default.
     */
    public boolean isCachedFlagEnabled() {
        if (memoryCache.containsKey(cachedFlagKey)) {
            return (boolean) memoryCache.get(cachedFlagKey);
        }
        return true;
    }

    public void saveFlag(boolean value) {
        MmkvFactory.getInstance().getMmkv(storeName).encode(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
    }

    public String getMmkvStringValue() {
        return MmkvFactory.getInstance().getMmkv(storeName).decodeString(StringDecoder.decode(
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


    /**
     * Returns -1 when the key is absent, when its value is null, or when the value is not an
     * Integer, in which case the ClassCastException is caught. A stored -1 therefore looks the
     * same as no value at all.
     */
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

    /**
     * Defaults to true when the key is absent.
     */
    public boolean isOptionEnabled() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), true);
    }

    /**
     * Defaults to 0, so an unset key and a saved 0 look the same.
     */
    public long getLongSetting() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), 0);
    }

    /**
     * Returns a fixed false and reads no stored state.
     */
    public boolean isLegacyModeDefault() {
        return false;
    }

    /**
     * A plain in-memory field that starts false in each new instance and is never persisted.
     */
    private boolean sessionHandled;

    /** Whether the signed-in user's session was resumed in this run. */
    public boolean isSessionHandled() {
        return sessionHandled;
    }

    public void setSessionHandled(boolean handled) {
        sessionHandled = handled;
    }
}
