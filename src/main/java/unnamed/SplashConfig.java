/*
 * Caches three server-supplied strings (splash ids, banner ids and a JSON timeout list) in memory
 * and writes each to MMKV when it is set. pickActiveId splits an id string into entries of check
 * digit, id and optional show limit, and returns the first entry whose digit passes
 * TokenValidator, unless that entry has reached its limit. getTimeout parses the JSON list once,
 * matches it against the current user group from TokenValidator, and remembers the result. One
 * instance is created through InstanceHolder and reached via getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;
import java.util.List;

/**
 * Singleton holding the splash ids, banner ids and the splash timeout.
 */
public class SplashConfig {
    public static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * shared is read from InstanceHolder during this class's static setup; the private constructor
     * keeps other code from making more instances.
     */
    private static final SplashConfig shared = InstanceHolder.get();

    private final MMKV store;
    private String cachedIds;
    /**
     * unsetTimeout (-2) means no entry matched, while a cachedTimeout of -1 means not computed
     * yet; keeping the two distinct stops getTimeout from parsing again after a failed lookup.
     */
    private final int unsetTimeout = -2;
    private int cachedTimeout = -1;
    private String splashIds;
    private String bannerIds;
    public String defaultIds = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static SplashConfig getInstance() {
        return shared;
    }

    private SplashConfig() {
        store = MMKV.defaultMMKV();
    }

    /**
     * Returns whether the current user group is one of the separated groups in the given string.
     */
    private boolean containsCurrentUserGroup(String groups) {
        if (TextUtils.isEmpty(groups)) {
            return false;
        }
        // The current group is TokenValidator's check digit as a string, compared exactly against
        // each split piece; an exception during the split returns false.
        String currentGroup = String.valueOf(TokenValidator.getCurrentCheckDigit());
        try {
            String[] groupList = groups.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String group : groupList) {
                if (currentGroup.equals(group)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public void setCachedIds(String splashTimeoutResponse) {
        if (!TextUtils.isEmpty(splashTimeoutResponse)) {
            // Null or empty input is ignored, so the earlier cached value and stored copy stay as
            // they were.
            cachedIds = splashTimeoutResponse;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), splashTimeoutResponse);
        }
    }

    public int getTimeout() {
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(cachedIds)) {
                // When the memory copy is empty, an MMKV string is read in its place.
                cachedIds = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(cachedIds)) {
                List<FirstSplashTimeoutBean> multiBean = null;
                try {
                    // A parse failure leaves multiBean null, which falls through to the unset
                    // marker.
                    multiBean = JSON.parseArray(cachedIds, FirstSplashTimeoutBean.class);
                } catch (Exception e) {
                }
                if (multiBean != null) {
                    int currentUserGroup = TokenValidator.getCurrentCheckDigit();
                    for (FirstSplashTimeoutBean item : multiBean) {
                        // The first entry whose userGroup equals the current check digit wins, and
                        // a matching entry with no timeout gives 5. Example:
                        // [{userGroup:3,timeout:8}] with current digit 3 yields 8; with digit 4 it
                        // yields -2.
                        if (item.userGroup != null && item.userGroup == currentUserGroup) {
                            cachedTimeout = item.timeout == null ? 5 : item.timeout;
                            break;
                        }
                    }
                }
            }
        }
        // Reached on empty data, a failed parse or no match; after that the cached -2 is returned
        // without parsing again, even if setCachedIds later supplies new data.
        if (cachedTimeout == -1) {
            cachedTimeout = unsetTimeout;
        }

        return cachedTimeout;
    }

    public boolean hasTimeout() {
        // True only when a timeout was found for the current user group.
        return getTimeout() != unsetTimeout;
    }

    public String getSplashId() {
        // Reads only the in-memory splashIds; nothing in this class loads it back from MMKV, so it
        // is null until setSplashIds runs in this process.
        return pickActiveId(splashIds);
    }

    public void setBannerIds(String splashBannerIds) {
        if (!TextUtils.isEmpty(splashBannerIds)) {
            bannerIds = splashBannerIds;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), splashBannerIds);
        }
    }

    public String getBannerId() {
        return pickActiveId(bannerIds);
    }

    public void setSplashIds(String splashIds) {
        if (!TextUtils.isEmpty(splashIds)) {
            this.splashIds = splashIds;
            store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), splashIds);
        }
    }


    /**
     * Parses the string and returns the id of the first entry whose check digit is valid.
     *
     * @param splashBannerIds The input string containing the id entries
     * @return The id if valid and not over its show limit, null otherwise
     */
    public String pickActiveId(String splashBannerIds) {
        if (splashBannerIds != null) {
            // Entries are split by one separator, and each entry by another, into check digit, id
            // and an optional show limit.
            String[] splashItems = splashBannerIds.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String curStr : splashItems) {
                String[] curList = curStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (curList.length > 1) {
                    String checkDigit = curList[0];
                    String curId = curList[1];
                    // Entries with fewer than two parts or a failing check digit are skipped; the
                    // first passing entry decides the result and later entries are never
                    // consulted.
                    if (TokenValidator.isTokenValid(checkDigit)) {
                        if (curList.length > 2) {
                            // A non-numeric limit throws NumberFormatException out of this method.
                            int maxShowCount = Integer.parseInt(curList[2]);
                            String debugMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + curId + StringDecoder.decode(new byte[]{}, new byte[]{}) + maxShowCount;

                            // Example: with a limit of 3, a logged count of 2 returns the id,
                            // while a count of 3 returns null instead of trying the next entry.
                            int logedCount = ComponentManager.Companion.getInstance().getAdService().getAdShowCount(curId);
                            String logDebug = StringDecoder.decode(new byte[]{}, new byte[]{}) + curId + StringDecoder.decode(new byte[]{}, new byte[]{}) + logedCount;
                            // If the ad hasn't reached its show limit, return its ID
                            if (logedCount < maxShowCount) {
                                return curId;
                            }
                            String reachedMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + curId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            return null;
                        } else {
                            String debugValidationMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + curId + StringDecoder.decode(new byte[]{}, new byte[]{});
                            // With no limit part, the id is returned without checking the show
                            // count.
                            return curId;
                        }
                    }
                }
            }
        }
        return null;
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class first initialises, which happens during SplashConfig's
         * static setup through shared.
         */
        private static final SplashConfig instance = new SplashConfig();

        private InstanceHolder() {
        }

        public static SplashConfig get() {
            return instance;
        }
    }
}
