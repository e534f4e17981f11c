/*
 * Loads and shows a splash ad through the Sigmob WindSplashAD SDK as one S2SBidAdLoader.
 * finishLoad builds the request and registers a listener that forwards load success, click, close
 * and show to adListener and sends load failures to handleLoadFailed; then it starts the load.
 * showAd only acts once the SDK reports the ad ready, and destroy releases the SDK object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SigmobSplashAd extends S2SBidAdLoader {
    private WindSplashAD splashAd;

    public SigmobSplashAd(Context context, AdRequestBase adRequestBase,
            PositionConfigBean.PositionConfigItem adConfig, AdListener2 adListener2, AdSlot2 adSlot2, String adLoadSource) {
        super(context, adRequestBase, adConfig, adListener2, adSlot2, adLoadSource);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void finishLoad() {
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(context, getAdUnitId(), null);
        // The fetch delay set below uses integer division, so 3500 ms becomes 3 s and any timeout
        // under 1000 ms becomes 0.
        splashAdRequest.setDisableAutoHideAd(false);
        // the SDK takes the fetch delay in seconds
        splashAdRequest.setFetchDelay((int) (timeoutMillis / 1000L));
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placeId) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String placeId) {
                // Used as the message when the SDK passes no error object.
                String errMsg = StringDecoder.decode(new byte[] {}, new byte[] {});
                if (error != null) {
                    errMsg = error.getErrorCode() + StringDecoder.decode(new byte[] {}, new byte[] {}) + error.toString();
                }
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(
                        new byte[] {}, new byte[] {}) + errMsg);
                // Clears this loader's load state, then hands the message to the base failure
                // handling. When an error is given, the message carries the error code and the
                // error's text.
                clearLoadState();
                handleLoadFailed(errMsg);
            }

            // Skips trigger no callback on adListener.
            @Override
            public void onSplashAdSkip(String placeId) {
            }

            @Override
            public void onSplashAdClick(String placeId) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onSplashAdClose(String placeId) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            // Show errors are not forwarded, so adListener gets no callback for them.
            @Override
            public void onSplashAdShowError(WindAdError error, String placeId) {
            }

            @Override
            public void onSplashAdShow(String placeId) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }
        });

        // A placement load with a non-empty bid token loads against that token. A null or empty
        // token, or a non-placement load, falls back to a plain load.
        if (isPlacementLoad() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Does nothing before a successful load or after destroy. The activity argument is unused;
        // the ad is shown on the activity that ActivityProvider returns.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(ActivityProvider.getActivity());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Clearing the reference makes any later showAd a no-op.
        splashAd = null;
    }
}
