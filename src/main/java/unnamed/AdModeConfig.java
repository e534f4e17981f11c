package unnamed;

/**
 * The mode the ad chains run in, read from the ad strategy config (AdConfig5) and the app's test switch:
 * price-cap mode is the share pool (shareStatus, its cap shareEcpm), strict price-cap mode the risk threshold
 * (riskShowEcpm), sandbox the test environment, review a flagged user (isUserMustang).
 */
public final class AdModeConfig {

    private AdModeConfig() {
    }

    public static boolean isSandboxMode() {
        return FeatureFlags.isEnabled();
    }

    public static boolean isPriceCapMode() {
        return AdConfigManager2.isFeatureEnabled();
    }

    public static Double getPriceCap() {
        return AdConfigManager2.getBidPrice();
    }

    public static boolean isReviewMode() {
        // Builds a fresh holder from the stored show record on every call; nothing is cached.
        return new ConfigHolder(AdConfigCache.loadAdShowRecord()).isConfigValid();
    }

    public static boolean isStrictPriceCapMode() {
        // Strict mode is on whenever a risk config exists. getStrictPriceCap can still return null
        // if that config's riskEcpm is unset.
        return AdConfigManager2.getInstance().getAdSwitch() != null;
    }

    public static Double getStrictPriceCap() {
        AdConfig5.RiskEcpmConfig risk = AdConfigManager2.getInstance().getAdSwitch();
        return risk != null ? risk.riskEcpm : null;
    }
}
