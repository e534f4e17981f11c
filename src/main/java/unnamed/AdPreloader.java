/*
 * Decides whether to warm ad loaders in the background once a reported eCPM reaches a risk
 * threshold, and then loads those that pass two filters. preload checks a shared busy flag and the
 * threshold, then fetchAbnormalParams requests a list of risk platforms and hands it back through
 * an Observer callback. toPlatformMap indexes that list by lower-cased platform name,
 * filterLoaders walks four AdLoaderPool pools to collect matching loaders, and loadAll runs each
 * through canLoad before loadAd starts a silent load. The static flag is shared by every caller
 * and stays set until the fetch callback finishes or the threshold check rejects the call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.AbnormalParamResp;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 广告预加载辅助类
 */
public class AdPreloader {

    /**
     * Busy flag shared by preload and its fetch callback; once set, it is cleared only on the
     * below-threshold return or inside the callback, so a second preload during a pending request
     * does nothing.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 触发预加载
     */
    public static void preload(final Context context, final double ecpmValue) {
        long startTime = System.currentTimeMillis();
        // A run is still pending (the flag has not been cleared yet), so this call returns without
        // touching the flag.
        if (loading.get()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Set before the threshold check so that overlapping calls are rejected from here on;
        // every later exit path below must clear it again.
        loading.set(true);
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fallback threshold used when AdConfigManager2 returns no config; a non-null config
        // replaces it with its riskEcpm value.
        double amountOfRiskEcpm = 500.0;
        final AdConfig5.RiskEcpmConfig riskEcpmConfig = AdConfigManager2.getInstance().getAdSwitch();
        if (riskEcpmConfig != null) {
            amountOfRiskEcpm = riskEcpmConfig.riskEcpm;
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + amountOfRiskEcpm);
        }

        // Strictly below the threshold stops the run. With the default 500.0, an ecpmValue of 480
        // returns here and 500 goes on to the fetch. The flag is cleared so a later call can try
        // again.
        if (ecpmValue < amountOfRiskEcpm) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmValue
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + amountOfRiskEcpm);
            loading.set(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The callback runs when the request completes, not before fetchAbnormalParams returns, so
        // preload itself ends while the flag is still set.
        fetchAbnormalParams(new Observer<List<AbnormalParamResp.AbnormalParam>>() {
            @Override
            public void onChanged(List<AbnormalParamResp.AbnormalParam> abnormalParams) {
                long callbackStartTime = System.currentTimeMillis();
                // A null list comes from a failed request, a null response or a failed parse; an
                // empty list means no risk platforms. Both end the run and clear the flag.
                if (abnormalParams == null || abnormalParams.size() < 1) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loading.set(false);
                    long elapsed = System.currentTimeMillis() - callbackStartTime;
                    if (elapsed > 1714359519135L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Keys are lower-cased platform names, so filterLoaders can match an ad source
                // name regardless of case.
                ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = toPlatformMap(abnormalParams);
                if (Bootstrap.isDebugMode()) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformMap));
                }

                // Collects chosen loaders keyed by ad unit id (or loader key), which merges
                // duplicates across the four pools.
                ArrayMap<String, AdLoader> selectedLoaders = new ArrayMap<>();

                // The four pools are scanned in this order into the same map; a loader from a
                // later pool with the same unit id replaces an earlier one, though both have
                // already been marked used.
                filterLoaders(AdLoaderPool.getSettings().getGroups(), platformMap, selectedLoaders,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                filterLoaders(AdLoaderPool.getReporter().getGroups(), platformMap, selectedLoaders,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                filterLoaders(AdLoaderPool.getClock().getGroups(), platformMap, selectedLoaders,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                filterLoaders(AdLoaderPool.getLogSink().getGroups(), platformMap, selectedLoaders,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Runs synchronously inside the callback, so the flag below is cleared only after
                // every selected loader has been checked and started.
                loadAll(context, selectedLoaders);

                loading.set(false);
                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStartTime;
                if (elapsed > 1714359519135L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载筛选出的实例
     */
    private static void loadAll(final Context context, final ArrayMap<String, AdLoader> selectedLoaders) {
        long startTime = System.currentTimeMillis();
        // Nothing was selected by any pool, so there is nothing to start.
        if (selectedLoaders == null || selectedLoaders.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (String key : selectedLoaders.keySet()) {
            final AdLoader loader = selectedLoaders.get(key);
            // canLoad applies the per-loader state and pool checks; only loaders that pass all of
            // them start a silent load.
            if (loader != null && canLoad(loader)) {
                loadAd(context, loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告是否可以加载
     */
    private static boolean canLoad(final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // A loader without a position loader cannot be checked against the flags or pools below,
        // so it is rejected.
        if (adLoader == null || adLoader.getPositionLoader() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        final AdPositionLoader loader = adLoader.getPositionLoader();

        // The next three checks reject on flags held by the position loader itself, before any
        // pool lookup.
        if (loader.isSkipFlagSet()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loader.isFlag1024Set()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loader.isFlag256()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Rejected when the settings pool already holds a group for this placement key.
        if (AdLoaderPool.getSettings().findGroup(loader.getPlacementKey()) != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The reporter-pool check applies only when there is no listener or the listener is not
        // shown; a shown listener skips this lookup entirely.
        if ((loader.getListener() == null || !loader.getListener().isShown()) && AdLoaderPool.getReporter().findLoader(loader.getPriorityString(), true) != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Rejected when the clock pool finds an entry for this priority text, ad position and
        // position id.
        if (AdLoaderPool.getClock().findByKey(loader.getPriorityText(), loader.getAdPosition(), loader.getPositionId(), true) != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Last pool check: rejected when the log sink pool has an entry named by the loader's
        // flags string.
        if (AdLoaderPool.getLogSink().findByName(loader.getFlagsAsString()) != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when none of the seven checks above matched.
        return true;
    }

    /**
     * 加载广告
     */
    private static void loadAd(final Context context, final AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Both arguments are needed: the context builds the position loader and the AdLoader
        // supplies the key.
        if (context == null || adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getKey()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A fresh TokenHolder and AdPositionLoader are built from the loader key rather than
        // reusing the AdLoader's own position loader, so this load runs on its own instance.
        final TokenHolder holder = new TokenHolder(adLoader.getKey());
        final AdPositionLoader positionLoader = new AdPositionLoader(context, holder);
        // startSilentLoad is called on the new position loader and nothing is held on to
        // afterwards; this method returns no result.
        positionLoader.startSilentLoad();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从服务端获取高风险平台列表
     */
    private static void fetchAbnormalParams(final Observer<List<AbnormalParamResp.AbnormalParam>> callback) {
        // Sends one Volley request for the risk-platform list and reports the parsed list, or
        // null, to the callback from either listener. The request gets a DefaultRetryPolicy with a
        // 15000 ms initial timeout, 3 retries and a backoff multiplier of 1.0.
        long startTime = System.currentTimeMillis();
        final AppComponent appComponent = ComponentRegistry.getInstance(AppComponent.class);
        // The component's mode picks one of two decoded endpoints: mode 0 takes the first, any
        // other value takes the second.
        final String url = appComponent.getMode() == 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        // The chosen URL goes through DeviceInfoCollector.buildSignature with two more decoded
        // arguments, and the request is sent to the result instead of the bare URL.
        final String realUrl = DeviceInfoCollector.buildSignature(url,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        ((JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                .setUrl(realUrl)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long callbackStartTime = System.currentTimeMillis();
                        List<AbnormalParamResp.AbnormalParam> abnormalParams = null;
                        AbnormalParamResp abnormalParamResp;
                        // A null response skips parsing, and the callback still receives null so
                        // that preload can clear its flag.
                        if (response != null) {
                            if (Bootstrap.isDebugMode()) {
                                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                            }
                            // Parsed with fastjson from the string form of the JSONObject;
                            // getRiskPlatforms supplies the list that preload filters on.
                            abnormalParamResp = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                            if (abnormalParamResp != null) {
                                abnormalParams = abnormalParamResp.getRiskPlatforms();
                            }
                        }

                        // The callback is invoked directly through onChanged rather than through
                        // LiveData, once per completed request.
                        if (callback != null) {
                            callback.onChanged(abnormalParams);
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1714359519135L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long callbackStartTime = System.currentTimeMillis();
                        if (callback != null) {
                            // Any Volley error is reported as a null list, which preload treats
                            // the same as an empty result.
                            callback.onChanged(null);
                        }
                        long elapsed = System.currentTimeMillis() - callbackStartTime;
                        if (elapsed > 1714359519135L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                })
                .setRetry(1)
                .setCallback(new com.android.volley.DefaultRetryPolicy(15000, 3, 1.0f))
                .build())
                .execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 把高风险平台列表转为ArrayMap
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> toPlatformMap(final List<AbnormalParamResp.AbnormalParam> abnormalParams) {
        long startTime = System.currentTimeMillis();
        // ArrayMap keeps this small lookup compact; put replaces any earlier value with the same
        // key.
        final ArrayMap<String, AbnormalParamResp.AbnormalParam> map = new ArrayMap<>();

        // Expects a non-null list; preload rejects null or empty lists before calling this.
        for (AbnormalParamResp.AbnormalParam param : abnormalParams) {
            // Duplicate platforms that differ only in case collapse to one key, and the last one
            // in list order wins. getPlatform must be non-null here.
            map.put(param.getPlatform().toLowerCase(), param);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 筛选实例池中的实例
     */
    private static void filterLoaders(final Collection<? extends SortedSet<CachedAdEntry>> groups, final ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap, final ArrayMap<String, AdLoader> selectedLoaders, final String poolName) {
        long startTime = System.currentTimeMillis();
        // An empty or missing pool only logs and adds nothing to selectedLoaders.
        if (groups == null || groups.isEmpty()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519135L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Null groups, null entries and entries without a loader are skipped rather than ending
        // the scan.
        for (SortedSet<CachedAdEntry> group : groups) {
            if (group == null) {
                continue;
            }

            for (CachedAdEntry entry : group) {
                if (entry == null) {
                    continue;
                }

                AdLoader adLoader = entry.loader;

                if (adLoader == null) {
                    continue;
                }

                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.toString());

                String platform;
                // With no ad source the platform falls back to a fixed decoded name, which still
                // has to match a key in platformMap to go on.
                if (adLoader.getAdSource() != null) {
                    platform = adLoader.getAdSource().getName();
                } else {
                    platform = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                // A loader whose platform is not in the risk list is never selected, whatever its
                // other fields.
                if (!platformMap.containsKey(platform.toLowerCase())) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformMap.keySet().toString());
                    continue;
                }

                AbnormalParamResp.AbnormalParam param = platformMap.get(platform.toLowerCase());

                if (param == null) {
                    continue;
                }

                // The ad id check passes when the platform's id list holds either the decoded
                // entry here or this loader's own id.
                if (!param.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !param.getAdIds().contains(adLoader.getId())) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getId());
                    continue;
                }

                // A -99 in the position type list lets every position type through; otherwise the
                // loader's own type must be listed.
                if (!param.getAdPosTypes().contains(-99) && !param.getAdPosTypes().contains(adLoader.getPosType())) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPosType());
                    continue;
                }

                // Keeps only loaders whose minimum eCPM is strictly above the platform's eCPM.
                // With a platform eCPM of 300, a loader at 500 goes on, while one at 300 or 200 is
                // skipped.
                if (param.getEcpm() >= adLoader.getMinEcpm()) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getMinEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + param.getEcpm());
                    continue;
                }

                // When the platform does not include bidding, loaders that bid or serve as bid
                // fallback are excluded; when it does, they are kept.
                if (!param.isIncludeBid() && (adLoader.isBidding() || adLoader.isBidFallback())) {
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                String unitId;
                // Map key falls back to the loader key when the ad unit id is null or empty, so
                // loaders without a unit id are still stored under a key.
                if (TextUtils.isEmpty(adLoader.getAdUnitId())) {
                    unitId = adLoader.getKey();
                } else {
                    unitId = adLoader.getAdUnitId();
                }

                AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + unitId);

                // The loader is marked used as soon as it is selected, before canLoad runs, even
                // if a later pool replaces it in the map or canLoad rejects it.
                adLoader.markUsed(true);
                // Replaces any loader already stored under the same unit id, including one found
                // earlier in this same pool.
                selectedLoaders.put(unitId, adLoader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519135L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
