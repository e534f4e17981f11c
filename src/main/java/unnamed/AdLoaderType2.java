/*
 * Wraps a Baidu splash ad in the base loader's lifecycle. finishLoad builds request parameters
 * sized to the screen, creates the SplashAd with an interaction listener and starts the load. The
 * listener relays SDK events to the AdListener2 callbacks, reports eCPM once the ad is cached, and
 * on failure notifies the base class and resets state. Bidding results go back to the SDK from
 * onLose (a loss) and onAdPresent (a win). The splashAd field is shared by every method and is
 * null until finishLoad runs, so showAd and createSourceObject rely on finishLoad having been
 * called first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class AdLoaderType2 extends AdLoaderBase {

    /**
     * Assigned in finishLoad; before that it is null, which onLose, destroy and onAdPresent check
     * for.
     */
    private SplashAd splashAd;

    public AdLoaderType2(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem positionConfig
            , AdListener2 listener, AdSlot2 adSlot2, String slotId) {
        super(context, request, positionConfig, listener, adSlot2, slotId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void onLose(AdLoader winner) {
        super.onLose(winner);

        // A loss is reported to the SDK only if an SDK ad was created; otherwise only the base
        // class handles it.
        if (splashAd != null) {
            // The base class status name is passed to the SDK as the failure code, together with
            // the winner's details as a map.
            String errorCode = getStatusName();
            HashMap sourceCodeMap = toSourceCodeMap(winner);
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceCodeMap.toString());
            splashAd.biddingFail(errorCode, sourceCodeMap);
        }
    }

    @Override
    public boolean isEnabled() {
        // Adds no condition of its own, so the result is exactly the base class decision.
        boolean enabled = super.isEnabled();
        return enabled;
    }

    @Override
    public Object createSourceObject() throws Throwable {
        // Reads a nested field of the SDK's splash object via reflection
        Object fieldValue = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        // The second lookup reads a field of the first lookup's value, so the returned object sits
        // two levels inside splashAd; reflection errors propagate through the declared Throwable.
        ReflectUtils childReflect = ReflectUtils.reflect(fieldValue);
        return childReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    public void showAd(Activity activity) {

        Activity realActivity = ActivityProvider.getActivity();
        // The activity argument is ignored and the current one comes from ActivityProvider; if
        // there is none, the event is logged and recorded and nothing is shown.
        if (realActivity == null) {
            AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        splashAd.show(ActivityProvider.getActivity());
    }

    @Override
    public void destroy() {
        super.destroy();
        // splashAd is null when finishLoad never ran, so only the base cleanup happens then.
        if (splashAd != null) splashAd.destroy();
    }

    @Override
    public void finishLoad() {

        RequestParameters.Builder parametersBuilder = this.buildRequestParameters();

        // These are density-independent values, e.g. a 1080 px wide screen at density 3.0 gives
        // 360, and they go into the request unchanged.
        int width = hostContext.getResources().getConfiguration().screenWidthDp;
        int height = hostContext.getResources().getConfiguration().screenHeightDp;
        parametersBuilder.setHeight(height).setWidth(width);

        parametersBuilder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        parametersBuilder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        parametersBuilder.addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        (splashAd = new SplashAd(hostContext.getApplicationContext(), slotId, parametersBuilder.build(), new SplashInteractionListener() {

            // The listener hears about a load only from onAdCacheSuccess, not from this callback.
            @Override
            public void onADLoaded() {
                // nothing to do here
            }

            @Override
            public void onAdPresent() {
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) listener.onAdShown();
                // Bidding success is reported at display time, using the ad's own eCPM level as
                // the winning price.
                if (splashAd != null) {
                    AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
            }

            @Override
            public void onAdDismissed() {
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdFailed(String errorMessage) {
                AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // The SDK message goes to the base class as the failure first; loader state is
                // reset afterwards.
                AdLoaderType2.this.notifyFailure(errorMessage);
                resetState();
            }

            @Override
            public void onAdCacheFailed() {
                // nothing to do here
            }

            @Override
            public void onAdCacheSuccess() {
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // eCPM is reported only if the base class already counts the ad as loaded, while
                // onAdLoaded below fires in either case.
                if (isLoaded()) {
                    double ecpmLevel = parseRatio(splashAd.getECPMLevel());
                    reportEcpm(ecpmLevel);
                }
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdClick() {//广告点击
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onLpClosed() {
                //视频落地页被关闭时，会触发此回调
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        })).setAppSid(Bootstrap.getConfig().getAdTimestamp()); //增加appsid入参，此参数为百度移动联盟媒体id

        // The load starts only after construction and setAppSid, so the request carries the media
        // id; results then arrive through the listener above.
        splashAd.load();
    }
}
