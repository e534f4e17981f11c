/*
 * Wraps a full-screen interstitial ad from the com.qq.e SDK in the ad-source lifecycle inherited
 * from GdtRewardVideoAdSource. finishLoad builds the SDK object around a callback listener and
 * starts the load. The listener turns SDK events into adListener calls, bid handling and failure
 * reports. After a load, the class reports bidding wins and losses to the SDK, shows the ad on a
 * given Activity and reads the ad's raw JSON by reflection. showAd, destroy and both bid
 * notifications check interstitialAd for null, because it is assigned only when finishLoad gets
 * past its Activity check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtInterstitialAd2 extends GdtRewardVideoAdSource {

    /**
     * Assigned only in finishLoad after an Activity is found, so it stays null if loading never
     * started or was refused for lack of an Activity.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd2(Context ctx, AdRequestBase req, PositionConfigBean.PositionConfigItem config, AdListener2 l, AdSlot2 slot, String positionCode2) {
        super(ctx, req, config, l, slot, positionCode2);
    }

    @Override
    public void finishLoad() {
        // The SDK constructor needs an Activity, so without one the load fails at once. The
        // decoded message is logged and passed to onLoadFailed and reportFailure, and in debug
        // mode a toast shows it prefixed with the position code.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfoNoFile(logTag, msg);
            onLoadFailed();
            reportFailure(msg);
            if (Bootstrap.isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + " " + msg, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Callbacks arrive only after loadFullScreenAD has been called, and by then interstitialAd
        // is already assigned, so the unguarded reads inside them refer to the object built below.
        UnifiedInterstitialADListener l = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The SDK's eCPM and eCPM level go to handleBidResult and its extra info to
                // setExtraParams. Only after that is loaded set and the load announced to
                // adListener.
                handleBidResult(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setExtraParams(interstitialAd.getExtraInfo());
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after an ad is received. Of its callbacks,
                // only onVideoComplete forwards to adListener; the rest just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoLoading() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                    }

                    @Override
                    public void onVideoStart() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdVideoCompleted();
                        }
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        // The error message and code are appended only when error is non-null;
                        // otherwise the base message is logged alone.
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() : ""));
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }

            @Override
            public void onADExposure() {
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError error) {
                // When no ad is returned, sendBidRequest is called with an empty id and zero
                // price. The failure is then logged with the SDK message and reported as the error
                // code joined to the message.
                sendBidRequest("", 0, 3);
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                onLoadFailed();
                reportFailure(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADClicked() {
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoCached() {
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADOpened() {
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClosed() {
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
            }
        };
        Activity act = getActivity();
        // TextUtils.isEmpty treats both null and "" as empty; in that case the three-argument
        // constructor is used. Otherwise extraKey is passed as the last argument, with null for
        // the fourth.
        if (TextUtils.isEmpty(extraKey)) {
            interstitialAd = new UnifiedInterstitialAD(act, placementId, l);
        } else {
            interstitialAd = new UnifiedInterstitialAD(act, placementId, l, null, extraKey);
        }
        // The load is asynchronous; its outcome arrives through listener l, never as a return
        // value here.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    public void onLoadSuccess() {
        // Reports a win at chainPrice. Nothing is sent if the ad was never created.
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(chainPrice);
        }
    }

    // Reads the ad's raw JSON data out of the SDK's internal fields by reflection.
    public JSONObject extractAdInfo() throws Throwable {
        // Follows a chain of five fields, each read from a chosen class in its holder's hierarchy:
        // the SDK object's grandparent class first, and the last holder's superclass for the final
        // JSON. A null holder along the chain, or a null interstitialAd, ends in an exception that
        // the throws clause passes to the caller.
        Object unifiedInterstitialADData = FieldReader.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object liteAbstractClientADData = FieldReader.getFieldValue(unifiedInterstitialADData, unifiedInterstitialADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object liteAbstractADData = FieldReader.getFieldValue(liteAbstractClientADData, liteAbstractClientADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object clientADData = FieldReader.getFieldValue(liteAbstractADData, liteAbstractADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfo = (JSONObject) FieldReader.getFieldValue(clientADData, clientADData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

    @Override
    public Object getResponseData() throws Throwable {
        // Returns the same JSON as extractAdInfo, so it only works once finishLoad has created the
        // ad.
        JSONObject adInfo = extractAdInfo();
        return adInfo;
    }

    @Override
    public boolean isCacheable() {
        // Returns true unconditionally, as isValid does below, so neither answer depends on load
        // state.
        return true;
    }

    @Override
    public void onBidResponse(final String adnId, final int price) {
        if (interstitialAd != null) {
            // On a lost bid, logs the position code, placement id, winning network id and price.
            // It then passes the price and adnId to sendLossNotification, with a fixed second
            // argument of 1.
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdRequest().getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, adnId);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void showAd(Activity act) {
        if (interstitialAd != null) {
            // Shows the ad on the caller's Activity, which need not be the one used for loading.
            // Does nothing if the ad was never created.
            interstitialAd.showFullScreenAD(act);
        }
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, and the SDK object is released after it, only if one was
        // created.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
