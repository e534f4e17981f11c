/*
 * Builds the JSON and string payloads that describe the device and app for outgoing requests, plus
 * helpers that pick a channel prefix and join signing strings. buildDeviceInfo either assembles a
 * fresh object on each call or, once setCacheEnabled(true) has been called, delegates to
 * buildDeviceInfoCached, which fills a shared static object once and rewrites only the per-call
 * entries. Both paths end by stamping the current time and an MD5 of a string built from the SDK
 * version, an optional identifier from getCachedOaid and that same timestamp. The static fields
 * cachedJson and cachedId are shared by all callers; the cached builder is synchronized, while the
 * uncached path writes no static field. Several lookups branch on AppEnv.isTestEnv(), where a
 * stored value can override the identifier.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.encode.encode24.AESUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoHelper {
    /**
     * Holds the object built by buildDeviceInfoCached. It is created on the first call with a
     * non-null context and afterwards only mutated, never set back to null, so its one-time
     * entries keep the values read on that first call.
     */
    private static JSONObject cachedJson;
    private static StringBuilder sharedBuilder;
    /**
     * Selects the path buildDeviceInfo takes. It starts false, so the uncached path runs until
     * setCacheEnabled(true) is called.
     */
    private static boolean cacheEnabled;
    /**
     * Device id the mdid provider derives from the cached identifier. It is computed while empty
     * and then reused, until clearCachedId empties it so the next cached build derives it again.
     */
    private static String cachedId;

    // Falls back to the original params if the wrapper cannot be built.
    public static JSONObject wrapParams(JSONObject params, boolean isCustomSign) {
        // The envelope has three entries: a constant 0, a flag that is 0 for custom-signed
        // payloads and 1 otherwise, and the caller's params nested under a third key. For example,
        // isCustomSign=false gives the values 0, 1 and params.
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isCustomSign ? 0 : 1);
            wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            return wrapped;
        } catch (Exception e) {
            e.printStackTrace();
            return params;
        }
    }

    // Falls back to the original params if the wrapper cannot be built.
    public static RequestParams wrapParams(RequestParams requestParams, boolean isCustomSign) {
        // Same envelope as the JSON overload, built with the RequestParams setters, so both
        // request styles carry the same keys and flag values.
        RequestParams wrapped = new RequestParams();
        try {
            wrapped.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapped.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), isCustomSign ? 0 : 1);
            wrapped.putParams(StringDecoder.decode(new byte[]{}, new byte[]{}), requestParams);
            return wrapped;
        } catch (Exception e) {
            e.printStackTrace();
            return requestParams;
        }
    }

    /**
     * Always uses the old signing mode, so the identifier goes into the id entry and into the
     * signature input. needOaid only controls the extra identifier entry.
     */
    public static JSONObject getDeviceInfo(Context context, boolean needOaid) {
        return buildDeviceInfo(context, needOaid, true);
    }

    /**
     * Applies from the next buildDeviceInfo call. An already built cachedJson is kept when caching
     * is switched off and is reused when it is switched back on.
     */
    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * Returns an empty object when context is null, because every put sits inside the null check.
     * A JSONException stops the remaining puts, so the caller gets a partly filled object instead
     * of an exception. isOldSign decides whether the identifier and the id derived from it are
     * included and whether the identifier enters the signature.
     */
    public static JSONObject buildDeviceInfo(Context context, boolean needOaid, boolean isOldSign) {
        if (cacheEnabled) {
            return buildDeviceInfoCached(context, needOaid, isOldSign);
        }

        long startTime = SystemClock.elapsedRealtime();
        JSONObject deviceInfoJson = new JSONObject();
        if (context != null) {
            try {
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppVersion());

                // Both flags must be true. buildNestedDeviceInfo passes false for needOaid, so
                // that path never adds this entry.
                if (needOaid && isOldSign) {
                    deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedOaid(context));
                }

                if (isOldSign) {
                    try {
                        String oaid = getCachedOaid(context);
                        // If the provider lookup or the conversion throws, the catch stores the
                        // raw identifier under the same key, so the entry is present either way.
                        String deviceCertainId = ComponentManager.Companion.getInstance().getMdidProvider().toDeviceId(oaid);
                        deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceCertainId);
                    } catch (Exception e) {
                        deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedOaid(context));
                    }
                }

                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(context));
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceProvider().getUnionId());
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four entries are fixed at -1 on every build.
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkConfig.SDK_VERSION);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneDisplayName());
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenResolution(context));
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId());
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getChannel(context));

                // An mdid entry is added only when the matching field of the bean is non-null. The
                // OAID entry's value comes from getOaid2, which returns an empty string when the
                // boolean setting is off.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getMdidProvider().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }

                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfoProvider.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));

                // A single timestamp value is both stored and hashed, so the signature covers
                // exactly the time sent beside it.
                long timestamp = System.currentTimeMillis();
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // The signature input is a decoded prefix, SDK_VERSION, a decoded separator, the
                // identifier in old-sign mode only, another separator, the timestamp and two more
                // decoded strings. The MD5 hex is lower-cased before it is stored.
                StringBuilder signBuilder = new StringBuilder();
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                signBuilder.append(SdkConfig.SDK_VERSION);
                signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isOldSign) {
                    signBuilder.append(getCachedOaid(context));
                }
                String signRaw = HashUtils.md5(signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(timestamp)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString())
                        .toLowerCase();
                deviceInfoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signRaw);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime);

        return deviceInfoJson;
    }

    // Keeps the static part of the device info cached and refreshes the per-call values; returns a copy.
    public static synchronized JSONObject buildDeviceInfoCached(Context context, boolean needOaid, boolean isOldSign) {
        // endTime is taken before the defensive copy is made, so the measured time covers only the
        // build.
        long startTime = SystemClock.elapsedRealtime();

        // With a null context the shared object is left untouched, and the method returns a copy
        // of the earlier cache, or an empty object if nothing was ever cached.
        if (context != null) {
            try {
                // These entries are read only on the first build: app version, model, package
                // version code and name, channel, SDK level and release, four -1 values, SDK
                // version, time zone, resolution and manufacturer. Later changes, such as a new
                // time zone, are not picked up.
                if (cachedJson == null) {
                    cachedJson = new JSONObject();
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppVersion());
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionCode(context, context.getPackageName()));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), PackageUtils.getVersionName(context, context.getPackageName()));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelManager.getChannel(context));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkConfig.SDK_VERSION);
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneDisplayName());
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getTimeZoneId());
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getScreenResolution(context));
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                }

                // The entry is removed before the conditional put. Without that, a value stored by
                // an earlier call with needOaid true would remain on a later call where it is
                // false.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (needOaid && isOldSign) {
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedOaid(context));
                }

                // The id entry is cleared first, so when isOldSign is false the entry stays absent
                // rather than keeping an older value.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (isOldSign) {
                    String oaid = getCachedOaid(context);
                    // The id is derived only while cachedId is empty and the identifier is
                    // non-empty. For example, a first call with an empty identifier leaves
                    // cachedId empty, and a later call that has a value fills it.
                    if (TextUtils.isEmpty(cachedId) && !TextUtils.isEmpty(oaid)) {
                        cachedId = ComponentManager.Companion.getInstance().getMdidProvider().toDeviceId(oaid);
                    }
                    try {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedId);
                    } catch (Exception e) {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                    }
                }

                // The union id and the device id are fetched only while their stored entry is
                // missing or empty. Once obtained, they are reused from the cache.
                if (TextUtils.isEmpty(cachedJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ComponentManager.Companion.getInstance().getDeviceProvider().getUnionId());
                }

                if (TextUtils.isEmpty(cachedJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))) {
                    cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDeviceId());
                }

                // The network type and the channel are removed and put again, so they are
                // refreshed on every call.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getNetworkType(context));
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo2.getChannel(context));

                // Unlike the entries around it, the mdid entries are not removed first. A value
                // stored on an earlier call therefore stays in the cache when the bean or its
                // field is later null.
                MdidInfoBean mdidInfoBean = ComponentManager.Companion.getInstance().getMdidProvider().getMdidInfo();
                if (mdidInfoBean != null) {
                    if (mdidInfoBean.getOaid() != null) {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getOaid2(context));
                    }
                    if (mdidInfoBean.getCdid() != null) {
                        cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfoBean.getCdid());
                    }
                }

                // Display info is replaced on each call by the same remove-then-put pattern.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayInfoProvider.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));

                long timestamp = System.currentTimeMillis();
                // The timestamp entry is replaced, and the same value feeds the signature below.
                cachedJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);

                // Same signature scheme as the uncached path, except that one decoded string
                // follows the timestamp instead of two.
                StringBuilder signBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})
                        + SdkConfig.SDK_VERSION
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (isOldSign) {
                    signBuilder.append(getCachedOaid(context));
                }
                String signRaw = HashUtils.md5(signBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(timestamp)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString()).toLowerCase();
                cachedJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signRaw);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long endTime = SystemClock.elapsedRealtime();

        JSONObject deviceInfoJson;
        try {
            // Round-tripping through toString gives callers a separate object, so changing it does
            // not alter the shared cache. If reparsing fails, the shared object itself is
            // returned.
            deviceInfoJson = cachedJson == null ? new JSONObject() : new JSONObject(cachedJson.toString());
        } catch (JSONException e) {
            return cachedJson;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + (endTime - startTime);
        return deviceInfoJson;
    }

    /**
     * Delegates to the device provider held by the ComponentManager singleton.
     */
    public static String getDeviceId() {
        return ComponentManager.Companion.getInstance().getDeviceProvider().getDeviceId();
    }

    /**
     * Returns an empty string when the boolean setting is off. With it on, in a test environment,
     * a non-empty stored value takes precedence; otherwise the OAID comes from the mdid provider's
     * info.
     */
    public static String getOaid2(Context context) {
        if (AppConfig.getInstance().getBooleanSetting()) {
            if (AppEnv.isTestEnv()) {
                String oaidValue = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(oaidValue)) {
                    return oaidValue;
                }
            }
            return ComponentManager.Companion.getInstance().getMdidProvider().getMdidInfo().getOaid();
        }
        return "";
    }

    /**
     * Same gate and test override as getOaid2, but the fallback comes from
     * DeviceUtils.getChannelId instead of the mdid provider.
     */
    public static String getCachedOaid(Context context) {
        if (AppConfig.getInstance().getBooleanSetting()) {
            if (AppEnv.isTestEnv()) {
                String oaidValue = StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                if (!TextUtils.isEmpty(oaidValue)) {
                    return oaidValue;
                }
            }
            return DeviceUtils.getChannelId(context);
        }
        return "";
    }

    /**
     * Reads the raw stored value; null when nothing is stored under the key.
     */
    public static String getStoredString() {
        return StorageKeyValueStore.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Sets an empty string. The cached builder treats it like null through TextUtils.isEmpty and
     * derives the id again on its next old-sign call.
     */
    public static void clearCachedId() {
        cachedId = "";
    }

    /**
     * Outside a test environment this is always the SDK default; inside one, it is the mode saved
     * in AppConfig.
     */
    public static int getAppVersion() {
        if (!AppEnv.isTestEnv()) {
            return SdkConfig.DEFAULT_APP_VERSION;
        }
        return AppConfig.getInstance().getSavedMode();
    }

    /**
     * With forceDefault false, DEFAULT_PREFIX is returned without reading the store. With true,
     * one specific stored value is swapped for another decoded constant, and an empty result still
     * falls back to DEFAULT_PREFIX.
     */
    public static String getOaidOrDefault(boolean forceDefault) {
        if (forceDefault) {
            String storedOaid = SharedStringStore.getInstance().getValue();
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(storedOaid)) {
                storedOaid = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!storedOaid.isEmpty()) {
                return storedOaid;
            }
        }
        return SdkConfig.DEFAULT_PREFIX;
    }

    /**
     * Stored values are tested by substring in a fixed order, and the first match picks one of
     * three decoded constants. A non-matching value, an empty value or forceDefault false all give
     * DEFAULT_CHANNEL_PREFIX.
     */
    public static String getChannelOrDefault(boolean forceDefault) {
        if (forceDefault) {
            String channel = SharedStringStore.getInstance().getValue();
            if (!channel.isEmpty()) {
                if (channel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (channel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                if (channel.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                return SdkConfig.DEFAULT_CHANNEL_PREFIX;
            }
        }
        return SdkConfig.DEFAULT_CHANNEL_PREFIX;
    }

    /**
     * With forceDefault true, the stored value is returned, or a decoded fallback when it is
     * empty. With false, DEFAULT_PREFIX is returned.
     */
    public static String getChannel(boolean forceDefault) {
        if (forceDefault) {
            String channel = SharedStringStore.getInstance().getValue();
            if (!channel.isEmpty()) {
                return channel;
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return SdkConfig.DEFAULT_PREFIX;
    }

    /**
     * Returns the same decoded constant whatever the flag.
     */
    public static String getDefaultValue(boolean forceDefault) {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The channel comes first, so the path must not carry its own prefix.
     */
    public static String prependChannel(String path, boolean forceDefault) {
        return getChannel(forceDefault) + path;
    }

    /**
     * The three is* checks resolve the channel with isTestEnv as the flag. Outside a test
     * environment they therefore compare DEFAULT_PREFIX against their constant.
     */
    public static boolean isUnknownChannel() {
        return getChannel(AppEnv.isTestEnv()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isDefaultChannel() {
        return getChannel(AppEnv.isTestEnv()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isDefaultDevice() {
        return getChannel(AppEnv.isTestEnv()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * If the plain object has the checked entry, its string value is passed through
     * AESUtils.encrypt and stored, then an entry is removed. Any exception is swallowed, and the
     * object is returned as it stood at that point.
     */
    public static JSONObject getEncryptedDeviceInfo(Context context) {
        JSONObject deviceInfo = getPlainDeviceInfo(context);

        try {
            if (deviceInfo.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(deviceInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")));
                deviceInfo.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception ignored) {
        }

        return deviceInfo;
    }

    /**
     * Uses the old signing mode without the extra identifier entry.
     */
    public static JSONObject getPlainDeviceInfo(Context context) {
        return getDeviceInfo(context, false);
    }

    /**
     * The true argument becomes isOldSign inside buildDeviceInfo, not needOaid.
     */
    public static JSONObject buildWrappedDeviceInfo(Context context) {
        return buildNestedDeviceInfo(context, true);
    }

    /**
     * The four signature builders differ only in where the prefix comes from: getChannelOrDefault,
     * getChannel or getDefaultValue.
     */
    public static String buildSignatureWithChannel(int version, String storageVal, boolean isDefault) {
        return joinParams(version, storageVal, getChannelOrDefault(isDefault), isDefault);
    }

    public static String buildSignatureWithFlag(int version, String storageVal, boolean isDefault) {
        return joinParams(version, storageVal, getChannel(isDefault), isDefault);
    }

    public static String buildSignatureWithType(int version, String storageVal, boolean isDefault) {
        return joinParams(version, storageVal, getDefaultValue(isDefault), isDefault);
    }

    public static String buildSignatureWithSuffix(String storageVal, String wrappedStor, boolean isDefault) {
        return joinParamsWithSuffix(getChannel(isDefault), storageVal, wrappedStor, isDefault);
    }

    /**
     * The parts are joined in this order: prefix, storageVal, two decoded strings, version, a flag
     * (1 when isDefault is false, else 0), a literal "0" and the current milliseconds, each after
     * a decoded separator. For example, version 3 with isDefault true puts 3, then 0, then "0"
     * before the time.
     */
    public static String joinParams(int version, String storageVal, String prefix, boolean isDefault) {
        return prefix + storageVal + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + version + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!isDefault ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    // Note: wrappedStor is placed before storageVal.
    public static String joinParamsWithSuffix(String prefix, String storageVal, String wrappedStor, boolean isDefault) {
        // There is no version segment here. The flag, the literal "0" and the time tail match
        // joinParams.
        return prefix + wrappedStor + storageVal + StringDecoder.decode(new byte[]{}, new byte[]{})
                + (!isDefault ? 1 : 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + "0"
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * The channel flag comes from isTestEnv. Unlike joinParams, there is no isDefault segment and
     * no literal "0".
     */
    public static String buildKey(int version, String storageVal) {
        return getChannel(AppEnv.isTestEnv()) + storageVal + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + version + StringDecoder.decode(new byte[]{}, new byte[]{})
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Appends a separator and the current time only when the value is non-null and lacks a marker
     * string. A value already containing the marker is returned unchanged, and null comes back as
     * null.
     */
    public static String appendTimestamp(String storageVal) {
        return storageVal != null && !storageVal.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? storageVal + StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                : storageVal;
    }

    /**
     * needOaid is passed on as isOldSign, and the extra identifier entry is always off. On a
     * JSONException the wrapper is returned empty.
     */
    public static JSONObject buildNestedDeviceInfo(Context context, boolean needOaid) {
        JSONObject wrapped = new JSONObject();
        try {
            wrapped.put(StringDecoder.decode(new byte[]{}, new byte[]{}), buildDeviceInfo(context, false, needOaid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wrapped;
    }
}
