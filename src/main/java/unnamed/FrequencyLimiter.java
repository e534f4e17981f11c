/*
 * Decides whether an ad placement may be shown, using per-placement rules that arrive as a JSON
 * array, are kept in an in-memory map and are saved to an MMKV store. updateRules parses new JSON
 * straight into the map and writes the raw string to storage on a background executor. getRules
 * reparses the stored string only while the map is still null. shouldShow looks up the placement's
 * rule and splits its dayAndTimes value into a day window and a show cap. It then compares days
 * since the user registered, and the app's launch count, against them.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequencyLimiter {

    private static final String cacheTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + FrequencyLimiter.class.getSimpleName();

    /**
     * Initialization-on-demand holder: the JVM creates the instance when InstanceHolder is first
     * used, and class initialization makes that thread-safe without locks.
     */
    public static final class InstanceHolder {
        private static final FrequencyLimiter instance = new FrequencyLimiter();

        private InstanceHolder() {
        }

        public static FrequencyLimiter getInstance() {
            return instance;
        }
    }

    public static FrequencyLimiter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null map means no rules have been parsed yet, so getRules retries storage on every call.
     * An empty map means parsing ran but no rule passed the group check.
     */
    private Map<String, FrequencyRule> rulesByPlacement = null;

    private FrequencyLimiter() {
    }

    private final MMKV storage = MmkvFactory.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Assigns a fresh map only when the JSON yields a non-null list. If a rule's userGroup is
     * absent, getUserGroups returns null and the loop throws. The catch then keeps whatever
     * entries were already added.
     */
    private void parseRules(String rulesJson) {

        // Without a cached OAID the method returns before parsing, leaving the map as it was.
        String currenOaid = DeviceInfoHelper.getCachedOaid(AppHelper.getApplication());
        if (TextUtils.isEmpty(currenOaid)) {
            return;
        }

        if (rulesJson != null) {
            try {
                List<FrequencyRule> rules = JSON.parseArray(rulesJson, FrequencyRule.class);
                if (rules != null) {
                    rulesByPlacement = new HashMap<>();
                    for (FrequencyRule frequencyRule : rules) {
                        String[] userGroups = frequencyRule.getUserGroups();
                        // A rule is kept if any one of its groups passes TokenValidator. If
                        // several rules share a placement, the later one in the array overwrites
                        // the earlier one.
                        for (String userGroup : userGroups) {
                            if (TokenValidator.isTokenValid(userGroup)) {
                                rulesByPlacement.put(frequencyRule.adPlacement, frequencyRule);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    private Map<String, FrequencyRule> getRules() {
        if (null == rulesByPlacement) {
            // Falls back to an empty string when nothing has been stored yet.
            String json = storage.decodeString(cacheKey, "");
            parseRules(json);
        }
        return rulesByPlacement;
    }

    private void saveRules(String value) {
        try {
            storage.encode(cacheKey, value);
        } catch (Exception e) {
        }
    }

    /**
     * Null or empty input is ignored. The map is replaced on the caller's thread before the write
     * is queued, so a following shouldShow already sees the new rules.
     */
    public void updateRules(final String adFrequencyRules) {
        if (!TextUtils.isEmpty(adFrequencyRules)) {
            parseRules(adFrequencyRules);
            TaskExecutor2.getInstance().execute(() -> saveRules(adFrequencyRules));
        }
    }


    /**
     * Whether an ad may be shown for the given placement under the cached frequency rules.
     */
    public boolean shouldShow(String adPlacement) {

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});

        Map<String, FrequencyRule> rules = getRules();
        // No rules at all, whether from a missing OAID or unparseable JSON, means the ad is not
        // shown.
        if (null == rules) {
            String adSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String reasonSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            return false;
        } else if (rules.isEmpty()) {
            String adSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String reasonSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            return false;
        } else if (rules.containsKey(adPlacement)) {
            FrequencyRule frequencyRule = rules.get(adPlacement);
            if (null != frequencyRule) {

                String ruleSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                String remoteConfigSummary = frequencyRule.dayAndTimes;
                try {
                    // The value must hold two integers around the separator. A missing second part
                    // throws ArrayIndexOutOfBoundsException and a non-number throws
                    // NumberFormatException. Both reach the catch, which returns false.
                    String[] dayAndTimesArr = remoteConfigSummary.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int notShowDays = Integer.parseInt(dayAndTimesArr[0]);
                    int showTimes = Integer.parseInt(dayAndTimesArr[1]);

                    String notShowDaysSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + notShowDays;
                    String showTimesSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + showTimes;

                    UserInfo2 userInfo = ComponentManager.Companion.getInstance().getUserProvider().getUserInfo();
                    long currentTimestamp = System.currentTimeMillis();
                    // Without user info, registration is treated as the current moment.
                    long userRegTimestamp = userInfo != null ? userInfo.regTime : currentTimestamp;
                    long timeSpace = DateUtils4.getDaysBetween(System.currentTimeMillis(), userRegTimestamp);

                    String timeSpaceSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSpace + StringDecoder.decode(new byte[]{}, new byte[]{});

                    // Within notShowDays of registration the launch count is capped by showTimes (-1 means no cap)
                    if (timeSpace < notShowDays) {
                        String periodSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSpace;
                        if (showTimes == -1) {
                            String showTimeSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + showTimes;
                            String resultSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        } else {
                            // Despite its name, limitDays holds the app launch count, which is
                            // compared against the show cap.
                            long limitDays = AppConfig.getLaunchCount();
                            String limitDaysSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + limitDays + StringDecoder.decode(new byte[]{}, new byte[]{});
                            // Example: notShowDays 7 and showTimes 3 for a user registered 2 days
                            // ago. A launch count of 3 passes (3 <= 3) and returns true, while a
                            // count of 4 falls through to false.
                            if (limitDays <= showTimes) {
                                String limitStr = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + showTimes;
                                String resultSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                return true;
                            }
                            String overLimitSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSpace;
                            String resultSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return false;
                        }
                    } else {
                        // Once the days since registration reach notShowDays, the ad is never
                        // shown for this placement.
                        String expiredSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeSpace;
                        String resultSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                } catch (Exception e) {

                    String exceptionStr = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    String resultSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
            } else {
                // A key that is present but maps to null also hides the ad.
                String ruleSummary = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                String remoteConfigStr = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});

                return false;
            }
        } else {
            String adConfigStr = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String adFormatConfigStr = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
    }

    /**
     * fastjson binds the JSON keys named in the JSONField annotations to these public fields.
     */
    public static class FrequencyRule {

        @JSONField(name = "adPlacement")
        public String adPlacement;

        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * Returns null when userGroup is absent. Otherwise it splits with String.split, so the
         * separator is treated as a regular expression.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
