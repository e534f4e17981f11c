/*
 * Builds the advertising SDK's AdConfig once and hands out the same object afterwards. A single
 * AdConfigManager comes from the nested InstanceHolder. getConfig fills an AdConfig.Builder from
 * the caller's AdRequestParams, fixed ConfigConstants values, application resources, device and
 * channel lookups, and a log-tag array that buildLogConfigs makes from the request's flags, then
 * caches the result. Only the first call's params shape the config; every later call returns the
 * cached object unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建初始化广告配置的管理者；
 */
public class AdConfigManager {

    /**
     * Read from InstanceHolder when this class initializes, so both getInstance methods return the
     * same object.
     */
    private static final AdConfigManager instance = InstanceHolder.getInstance();

    public static AdConfigManager getInstance() {
        return instance;
    }

    public static class InstanceHolder {
        private static final AdConfigManager instance = new AdConfigManager();

        private InstanceHolder() {
        }

        public static AdConfigManager getInstance() {
            return instance;
        }
    }

    /**
     * Null until the first getConfig call builds it, and never reset afterwards.
     */
    private AdConfig config;
    private AdConfigManager() {


    }
    public AdConfig getConfig(@NonNull AdRequestParams params) {
        if (config == null) {
            // deviceMode is 0 when DeviceInfoHelper reports the default channel; otherwise it is 2
            // for the default device and 1 for anything else, so a non-default channel on a
            // non-default device gives 1. Some entries, such as the value supplier lambda, the
            // ConfigGate listener and the tracker class, are handed over as objects or classes and
            // are only run later by whatever uses the config.
            AdConfig.Builder builder = AdConfig.builder()
                    .appId(params.appId)
                    .deviceMode(DeviceInfoHelper.isDefaultChannel() ? 0 : (DeviceInfoHelper.isDefaultDevice()? 2 : 1))
                    .configString21(ConfigConstants.configString21)
                    .configString26(ConfigConstants.configString26)
                    .configString27(ConfigConstants.configString27)
                    .backupConfigString27(ConfigConstants.configString27)
                    .defaultKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .configString42(ConfigConstants.configString42)
                    .channelId(ChannelManager.getChannel(AppHelper.getApplication()))
                    .configString65(ConfigConstants.configString65)
                    .configInt03(ConfigConstants.configInt03)
                    .configInt01(ConfigConstants.configInt01)
                    .appName(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .valueSupplier(()->ComponentManager.Companion.getInstance().getProvider().getValue())
                    .configString10(ConfigConstants.configString10)
                    .configString47(ConfigConstants.configString47)
                    .configString49(ConfigConstants.configString49)
                    .configString50(ConfigConstants.configString50)
                    .configString54(ConfigConstants.configString54)
                    .configString55(ConfigConstants.configString55)
                    .configString60(ConfigConstants.configString60)
                    .configString37(ConfigConstants.configString37)
                    .metaData(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .configString61(ConfigConstants.configString61)
                    .extraKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .extraInfo(params.extraInfo)
                    .debugMode(FeatureFlags.getFlag())
                    .enabled(true)
                    .eventTrackerClass(FilteredEventTracker.class)
                    .tagValid(SdkConfigChecker.isTagValid())
                    .featureEnabled(SdkConfigChecker.isFeatureEnabled() ? 1 : 0)
                    .defaultFlag(0)
                    .keywordList(SdkConfigChecker.getKeywordList())
                    .rewardListener(new ConfigGate())
                    .bootstrapOptions(params.options)
                    .mainActivityClass(params.mainActivityClass)
                    .deviceCode(DeviceCheck.getDeviceCode(AppHelper.getApplication()))
                    .brandName(DeviceCheck.getBrandName())
                    .logConfigs(buildLogConfigs(params.flags));

            // Any Throwable from setting the meteor app id is swallowed, so the config is still
            // built, just without that value.
            try {
                builder.meteorAppId(ConfigConstants.METEOR_APP_ID);
            } catch (Throwable t) {

            }

            // Stored so that later calls skip the builder entirely.
            config = builder.build();
        }
        return config;
    }

    /**
     * Maps each true flag to one log tag and returns the tags in a fixed order; a null flags
     * object falls back to a two-tag default.
     */
    private LogConfigE[] buildLogConfigs(Flags flags) {
        if (flags == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }

        // Tags are appended in the order of the checks below, not in enum order. For example,
        // flags with only isChecked and isReadOnly true give [AD_LOAD, AD_SOURCE], the same array
        // as the null default.
        List<LogConfigE> logConfigs = new ArrayList<>();
        if (flags.isEnabled()) {
            logConfigs.add(LogConfigE.USER_TAG);
        }
        if (flags.isVisible()) {
            logConfigs.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (flags.isActive()) {
            logConfigs.add(LogConfigE.AD_STATIST_LOG);
        }
        if (flags.isSelected()) {
            logConfigs.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (flags.isChecked()) {
            logConfigs.add(LogConfigE.AD_LOAD);
        }
        if (flags.isExpanded()) {
            logConfigs.add(LogConfigE.HIGH_ECPM);
        }
        if (flags.isFocused()) {
            logConfigs.add(LogConfigE.NET_REQUEST);
        }
        if (flags.isPinned()) {
            logConfigs.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (flags.isHidden()) {
            logConfigs.add(LogConfigE.WIND_CONTROL);
        }
        if (flags.isLocked()) {
            logConfigs.add(LogConfigE.BEHAVIOR);
        }
        if (flags.isReadOnly()) {
            logConfigs.add(LogConfigE.AD_SOURCE);
        }
        if (flags.isDirty()) {
            logConfigs.add(LogConfigE.PUSH);
        }
        if (flags.isSaved()) {
            logConfigs.add(LogConfigE.AD_LOADER_INTERCEPT);
        }

        // With every flag false the result is an empty array, which differs from the null-flags
        // default.
        return logConfigs.toArray(new LogConfigE[0]);
    }
}
