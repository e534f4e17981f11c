/*
 * Turns each ad slot of the position config into a candidate only when its platform has a lookup
 * result and its eCPM price falls inside a matching range, and attaches that result and its
 * metrics to the candidate. The other overrides call the AdListLoader version unchanged, except
 * bindLoader, which also hands the candidate's lookup result and metrics to the loader, and
 * logResult, which also reports the candidate count. Lookup results come from the resultMap of the
 * chain loader passed to the constructor. Each method times itself and prints the elapsed
 * milliseconds only when they exceed a fixed threshold, and the timing never changes a result.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RangeAdListLoader extends AdListLoader {
    /**
     * The same chain loader given to the superclass, kept here so findAdPlatform can read its
     * resultMap.
     */
    public AbstractAdChainLoader adManager;

    public RangeAdListLoader(AbstractAdChainLoader manager, PositionConfigBean config, SettingsBundle settings, boolean isOrder) {
        super(manager, config, settings, isOrder);
        adManager = manager;
    }

    @Override
    public List fillAds(List ads) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.fillAds(ads);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        super.setPositionConfig(positionConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List sortAds(List ads, Comparator comparator) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.sortAds(ads, comparator);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void bindLoader(AdCandidate ad, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        super.bindLoader(ad, loader);
        // Relies on the candidate carrying the lookupResult and metrics set in buildAdItems, where
        // both are non-null for each candidate added.
        loader.applyBidResult(ad.lookupResult, ad.metrics);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void loadAds(@MainThread LoadCallback callback) {
        long startTime = System.currentTimeMillis();
        super.loadAds(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void setLogInfo(String tag, String logInfo) {
        long startTime = System.currentTimeMillis();
        super.setLogInfo(tag, logInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public List<AdCandidate> buildAdItems() {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> adCandidates = new ArrayList<>();
        // An empty or null config list yields an empty, non-null candidate list.
        ArrayList<PositionConfigBean.PositionConfigItem> positionConfigItems = positionConfig.getAdConfig();
        if (positionConfigItems != null && positionConfigItems.size() > 0) {
            for (PositionConfigBean.PositionConfigItem item : positionConfigItems) {
                double ecpmPrice = item.getEcpmPrice();
                // The platform decides the lookup result, and the eCPM price is then matched
                // against that result's ranges.
                RegionLookup.LookupResult lookupResult = findAdPlatform(item.getAdPlatform());
                Catalog.Metrics metrics = null;
                // Metrics are only matched when a lookup result exists. A non-null metrics below
                // therefore implies a non-null lookupResult, which lets the later branches read
                // lookupResult fields.
                if (lookupResult != null) {
                    metrics = RegionLookup.matchRange(ecpmPrice, lookupResult);
                }
                // A null metrics has two causes, told apart by lookupResult: either no entry
                // exists for the platform, not even the fallback, or no range contains the price.
                if (metrics == null) {
                    if (lookupResult == null) {
                        // 未找到 ad
                        if (AppLog.isEnabled()) {
                            AppLog.logWarn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        // 未命中区间
                        if (AppLog.isEnabled()) {
                            AppLog.logWarn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + lookupResult.offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                } else if (lookupResult.start > 0 && ecpmPrice < lookupResult.start) {
                    AppLog.logWarn(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + lookupResult.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + lookupResult.start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only this branch adds a candidate, so each returned candidate has a non-null
                    // lookupResult, item and metrics.
                    AdCandidate adCandidate = new AdCandidate();
                    adCandidate.lookupResult = lookupResult;
                    adCandidate.item = item;
                    adCandidate.metrics = metrics;
                    adCandidates.add(adCandidate);
                    if (AppLog.isEnabled()) {
                        AppLog.logInfoNoFile(tag, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmPrice + StringDecoder.decode(new byte[]{}, new byte[]{}) + lookupResult.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + metrics.getDepth() + StringDecoder.decode(new byte[]{}, new byte[]{}) + metrics.getWidth() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adCandidates;
    }

    public RegionLookup.LookupResult findAdPlatform(String adPlatform) {
        long startTime = System.currentTimeMillis();
        String key = adPlatform;
        // A platform missing from resultMap falls back to one shared key. If that key is absent
        // too, get returns null and buildAdItems logs the slot as not found.
        if (!adManager.resultMap.containsKey(adPlatform)) {
            key = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        RegionLookup.LookupResult lookupResult = adManager.resultMap.get(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return lookupResult;
    }

    @Override
    public List assignRanks(List ads) {
        long startTime = System.currentTimeMillis();
        List<AdCandidate> result = super.assignRanks(ads);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    public void logResult(List<AdCandidate> ads) {
        long startTime = System.currentTimeMillis();
        super.logResult(ads);
        // Records the number of candidates passed in under KEY_AD_COUNT after the superclass has
        // logged them.
        AdEventReporter.getInstance().putCount(AdEventReporter.KEY_AD_COUNT, ads.size());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519116L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
