/*
 * Supplies fixed app configuration to code that reads it through AppConfig4. The only state is the
 * Application passed to the constructor. The other getters return literals, static values from
 * AppConstants3 or AppConfig, strings from StringDecoder.decode, or an app meta-data entry, and
 * only getFallbackValue chooses between two results. Most text getters return empty strings, but
 * getIconUrl and getFallbackUrl return null, so callers must check those two before use.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppInfoProvider implements AppConfig4 {
    /**
     * Set in the constructor and not reassigned anywhere in this class; getApplication hands it
     * back unchanged.
     */
    private Application application;

    public AppInfoProvider(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public int getPrimaryIntConfig() {
        // Read from the static field on every call rather than copied here, so this returns
        // whatever AppConstants3.errorStatusCode holds at call time.
        return AppConstants3.errorStatusCode;
    }

    @Override
    public int getSecondaryIntConfig() {
        // Like getPrimaryIntConfig, this reads the static field live on each call.
        return AppConstants3.maxCacheBytes;
    }

    @Override
    public String getPrimaryKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSecondaryKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTertiaryKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getQuaternaryKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getChannelName() {
        // Reads the static AppConfig value on each call, so any change to configString42 shows up
        // here on the next call.
        return AppConfig.configString42;
    }

    @Override
    public Float getPriceFactor() {
        // Returns a boxed zero rather than null, so callers that unbox the Float get 0.0 instead
        // of a NullPointerException.
        return 0f;
    }

    @Override
    public String getEndpointUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getFallbackValue() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty. In that case the
        // call is delegated to getDefaultValue; otherwise the string is decoded a second time and
        // that result is returned.
        if (TextUtils.isEmpty(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            return getDefaultValue();
        }else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public String getRegionCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAccountId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDefaultValue() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSecretKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppToken() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSessionId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getDeviceModel() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    @Override
    public String getOsVersion() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMetaDataValue() {
        // Looks up an application meta-data entry through MetaDataUtils under a decoded name, so
        // the result comes from the app's manifest rather than from this class.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    @Override
    public String getTitle() {
        return "";
    }
    
    @Override
    public String getSubtitle() {
        return "";
    }
    
    @Override
    public String getFooter() {
        return "";
    }
    
    @Override
    public String getIconUrl() {
        // One of the two getters that return null instead of an empty string; getFallbackUrl is
        // the other.
        return null;
    }
    
    @Override
    public String getBannerText() {
        return "";
    }
    
    @Override
    public int getRetryCount() {
        return 0;
    }
    
    @Override
    public String getDescription() {
        return "";
    }
    
    @Override
    public String getNote() {
        return "";
    }
    
    @Override
    public String getHint() {
        return "";
    }
    
    @Override
    public String getPlaceholder() {
        return "";
    }
    
    @Override
    public String getCaption() {
        return "";
    }
    
    @Override
    public String getPrefix() {
        return "";
    }
    
    @Override
    public String getSuffix() {
        return "";
    }
    
    @Override
    public String getFallbackUrl() {
        return null;
    }
    
    @Override
    public String getLinkText() {
        return "";
    }
    
    @Override
    public String getButtonLabel() {
        return "";
    }
    
    @Override
    public String getErrorMessage() {
        return "";
    }
    
    @Override
    public String getSuccessMessage() {
        return "";
    }
    
    @Override
    public String getWarningMessage() {
        return "";
    }
    
    @Override
    public String getTagLine() {
        return "";
    }
    
    @Override
    public String getHeader() {
        return "";
    }
    
    @Override
    public int getMaxProgress() {
        // Fixed upper bound of 100, one of the few non-zero numeric literals in this provider.
        return 100;
    }
    
    @Override
    public String getSeparator() {
        return "";
    }
    
    @Override
    public String getAuthor() {
        return "";
    }
    
    @Override
    public String getVersionName() {
        return "";
    }
    
    @Override
    public String getCategory() {
        return "";
    }
    
    @Override
    public String getLocale() {
        return "";
    }
    
    @Override
    public String getTimezone() {
        return "";
    }
    
    @Override
    public String getAlias() {
        return "";
    }
    
    @Override
    public String getTopic() {
        return "";
    }
    
    @Override
    public String getSource() {
        return "";
    }
    
    @Override
    public String getTarget() {
        return "";
    }
    
    @Override
    public String getMediaType() {
        return "";
    }
    
    @Override
    public String getReferer() {
        return "";
    }
    
    @Override
    public String getOrigin() {
        return "";
    }
    
    @Override
    public String getAcceptLanguage() {
        return "";
    }
    
    @Override
    public String getUserAgent() {
        return "";
    }
    
    @Override
    public String getCookieName() {
        return "";
    }
    
    @Override
    public String getProxyHost() {
        return "";
    }
    
    @Override
    public String getProxyScheme() {
        return "";
    }
    
    @Override
    public String getRealm() {
        return "";
    }
    
    @Override
    public String getNonce() {
        return "";
    }
    
    @Override
    public String getExtraParam() {
        return "";
    }
    
    @Override
    public long getCacheTimeoutMillis() {
        // 600000 ms is ten minutes (600000 / 1000 / 60 = 10).
        return 600000L;
    }
    
    @Override
    public String getClientSecret() {
        return "";
    }
    
    @Override
    public String getClientId() {
        return "";
    }
    
    @Override
    public String getRedirectUri() {
        return "";
    }
}
