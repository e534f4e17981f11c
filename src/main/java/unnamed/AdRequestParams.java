package unnamed;

import android.app.Activity;

/**
 * What the app starts the SDK with ({@link ForegroundReporter#initWithConfig}); turned into the SDK's
 * {@link AdConfig} by {@link AdConfigManager#getConfig(AdRequestParams)}.
 */
public class AdRequestParams {

    public String appId;

    public String extraInfo;

    public Bootstrap.Options options;

    public Flags flags;

    /**
     * The class of the host's main activity, not an instance.
     */
    public Class<? extends Activity> mainActivityClass;
}
