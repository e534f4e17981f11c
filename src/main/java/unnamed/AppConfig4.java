package unnamed;

import android.app.Application;

/**
 * The app's settings as the SDK layer reads them (implemented by AppInfoProvider).
 */
public interface AppConfig4 {
    Application getApplication();
    int getPrimaryIntConfig();
    int getSecondaryIntConfig();
    String getPrimaryKey();
    String getSecondaryKey();
    String getTertiaryKey();
    String getQuaternaryKey();
    String getChannelName();
    /**
     * A boxed Float, so callers must handle null before unboxing.
     */
    Float getPriceFactor();
    String getEndpointUrl();
    String getFallbackValue();
    String getRegionCode();
    String getAccountId();
    String getDefaultValue();
    String getSecretKey();
    String getAppToken();
    String getSessionId();
    String getDeviceModel();
    String getOsVersion();
    String getMetaDataValue();
    String getTitle();
    String getSubtitle();
    String getFooter();
    String getIconUrl();
    String getBannerText();
    int getRetryCount();
    String getDescription();
    String getNote();
    String getHint();
    String getPlaceholder();
    String getCaption();
    String getPrefix();
    String getSuffix();
    String getFallbackUrl();
    String getLinkText();
    String getButtonLabel();
    String getErrorMessage();
    String getSuccessMessage();
    String getWarningMessage();
    String getTagLine();
    String getHeader();
    int getMaxProgress();
    String getSeparator();
    String getAuthor();
    String getVersionName();
    String getCategory();
    String getLocale();
    String getTimezone();
    String getAlias();
    String getTopic();
    String getSource();
    String getTarget();
    String getMediaType();
    String getReferer();
    String getOrigin();
    String getAcceptLanguage();
    String getUserAgent();
    String getCookieName();
    String getProxyHost();
    String getProxyScheme();
    String getRealm();
    String getNonce();
    String getExtraParam();
    /**
     * A duration in milliseconds, hence a long.
     */
    long getCacheTimeoutMillis();
    String getClientSecret();
    String getClientId();
    String getRedirectUri();
}
