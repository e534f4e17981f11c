/*
 * Keeps ad-event settings behind one shared instance that reads and writes two preference stores
 * plus an in-memory flag map. Logged event names build up a string set in the first store, and
 * isAllowed checks names against it. Keys passed to setBlockedKeys go to the second store, and
 * countMatches removes them from incoming sets. The first store also holds a token and a formatted
 * close time, while the boolean flags are never persisted.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 使用prefs列表存事件
 * 是否追踪信息缓存变量
 */
public class SharedPrefsStore2 implements AdConfigStore {

    /**
     * Flags exist only in memory and are read back with a fallback default.
     */
    private Map<String, Boolean> flags = new HashMap<>();

    /**
     * The instance is built when this nested class is first loaded, on the first getInstance call.
     */
    public static class InstanceHolder {
        private static final SharedPrefsStore2 instance = new SharedPrefsStore2();

        private InstanceHolder() {}

        public static SharedPrefsStore2 getInstance() {
            return instance;
        }
    }

    private SharedPrefsStore2() {}

    /**
     * Falls back to dv both for an absent key and for a key mapped to null.
     */
    private boolean getFlagOrDefault(String key, boolean dv) {
        if (!flags.containsKey(key))
            return dv;
        if (flags.get(key) == null)
            return dv;
        else
            return flags.get(key);
    }

    public static SharedPrefsStore2 getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean isAllowed(String eventOne) {
        // Reads with an empty default set, so nothing stored yet means false.
        SharedPrefsHelper two = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        return two.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new HashSet<String>()).contains(eventOne);
    }

    @Override
    public String getToken() {
        return SharedPrefsHelper.openPrefsOne(AppHelper.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void onClose() {
        SharedPrefsHelper prefsOne = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        // Stores the synced current time as a year-month-day hour-minute-second string.
        prefsOne.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtils4.formatDate(new Date(SyncedClock.getCurrentTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        prefsOne.commitAsync();
    }

    @Override
    public void setTracking(boolean enable) {
        this.flags.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enable);
    }

    @Override
    public void setBlockedKeys(Set<String> keys) {
        // A null argument leaves the stored set untouched.
        if (keys == null)
            return;
        SharedPrefsHelper prefsOne = SharedPrefsHelper.openPrefsTwo(AppHelper.getApplication());
        prefsOne.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), keys);
        prefsOne.commitAsync();
    }

    @Override
    public void logEvent(String eventName) {
        SharedPrefsHelper prefsOne = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
        // The read set is extended and written back; re-logging a name leaves it unchanged.
        Set<String> ets = prefsOne.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        ets.add(eventName);
        prefsOne.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), ets);
        prefsOne.commitAsync();
    }

    @Override
    public int countMatches(Set<String> etsYy) {
        SharedPrefsHelper two = SharedPrefsHelper.openPrefsTwo(AppHelper.getApplication());
        Set<String> keys = two.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        if (etsYy != null) {
            // Mutates the caller's set in place: {a,b,c} with stored {b} leaves {a,c} and returns
            // 2.
            etsYy.removeAll(keys);
            return etsYy.size();
        } else
            return 0;
    }

    @Override
    public boolean isReady() {
        // Defaults to true while no flag under this key has been stored.
        return getFlagOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
}
