package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.List;

/**
 * The Sigmob network's SDK init (registered by SigmobInitializer): its app id and app key come from the config's
 * id list under the network's position code (app id first, app key second); the S2S bid loaders read them back.
 */
public class WindAdAdapter extends AdRequestBase {
    private String appId;
    private String appKey;

    @Override
    public void doLoad(Context context, AdConfig adConfig) {
        List<String> ids = adConfig.getExtraParam(getPositionCode());
        // A one-item list sets the app id and leaves the app key null. A missing or empty list
        // leaves both as an earlier doLoad set them.
        if (ids != null && !ids.isEmpty()) {
            appId = ids.get(0);
            appKey = ids.size() > 1 ? ids.get(1) : null;
        }
        // Without an app id the SDK is not started and markReady is never called, so the network
        // stays not ready.
        if (TextUtils.isEmpty(appId)) {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Marked ready only when the SDK reports a successful start.
        if (WindAds.sharedAds().startWithOptions(context, new WindAdOptions(appId, appKey))) {
            markReady();
        }
    }

    @Override
    public String getPositionCode() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
