/*
 * Wraps the SDK's unified interstitial ad in the shared ad-source lifecycle. finishLoad builds the
 * SDK ad with a listener, and that listener feeds load results into the inherited bidding and
 * reporting helpers, then forwards show, click and close events to adListener. The interstitialAd
 * field is set only by finishLoad, so every later call (bid notices, show, destroy, response
 * extraction) works on that instance and does nothing or fails if finishLoad has not built it.
 * Mute settings come from the inherited muteMode and are applied both before loading and again
 * right before showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Reuses the reward-video source's state and helpers (posId, slotKey, muteMode, chainPrice,
 * loaded, the bid and error helpers) and swaps in the interstitial ad type.
 */
public class GdtInterstitialAd extends GdtRewardVideoAdSource {

    /**
     * Created in finishLoad and replaced on each call to it; it stays null until an activity is
     * available there.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Adds no state of its own; all the settings given here are kept by the parent.
     */
    public GdtInterstitialAd(
            Context context,
            AdRequestBase adRequest,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener2 adListener,
            AdSlot2 slot,
            String tag
    ) {
        super(context, adRequest, positionConfigItem, adListener, slot, tag);
    }

    /**
     * Starts an async load, so success or failure arrives later through the listener callbacks,
     * not as a return value.
     */
    @Override
    public void finishLoad() {
    long methodStartTime = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails at once: state is
        // reset and the error is reported through the same path the onNoAD callback uses.
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfoNoFile(tag, msg);

            resetAdState();
            reportErrorMessage(msg);

            // The toast appears only in debug mode and shows the ad name with the failure text.
            if (Bootstrap.isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + adName + " " + msg, Toast.LENGTH_SHORT).show();
            }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            return;
        }
        // Only receive, no-ad, exposure, click and close do any work; the other callbacks are left
        // empty.
        UnifiedInterstitialADListener adListenerTemp = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
    long methodStartTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Passes the SDK's price and price level to the inherited bid handler before the
                // ad is marked loaded. This means bidding state is already set when the listener
                // hears onAdLoaded.
                handleBidResult(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setExtraParams(interstitialAd.getExtraInfo());
                // Set before onAdLoaded fires, so a listener that checks the loaded flag inside
                // the callback already sees true.
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onNoAD(AdError adError) {
    long methodStartTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Sends a bid request with an empty id and zero price, so the bidding side still
                // gets a result for a failed fill.
                sendBidRequest("", 0, 3);
                resetAdState();
                // The report joins the SDK error code and message into one string, so both stay
                // visible in one error entry.
                reportErrorMessage(
                        adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg()
                );
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onADExposure() {
    long methodStartTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShown();
                }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onADClicked() {
    long methodStartTime = System.currentTimeMillis();
                AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onADLeftApplication() {
    long methodStartTime = System.currentTimeMillis();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onADOpened() {
    long methodStartTime = System.currentTimeMillis();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onADClosed() {
    long methodStartTime = System.currentTimeMillis();
                // Unlike the other callbacks, this one logs with a null tag.
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onRenderSuccess() {
    long methodStartTime = System.currentTimeMillis();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onRenderFail() {
    long methodStartTime = System.currentTimeMillis();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }

            @Override
            public void onVideoCached() {
    long methodStartTime = System.currentTimeMillis();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519471L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
            }
        };

        Activity activity = getActivity();
        // With no slotKey the shorter constructor is used; otherwise slotKey goes in as the last
        // argument, with null in the slot before it.
        if (TextUtils.isEmpty(slotKey)) {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, adListenerTemp);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, posId, adListenerTemp, null, slotKey);
        }
        // Must run after the ad is built, because applyVideoOption does nothing while
        // interstitialAd is null.
        applyVideoOption();
        interstitialAd.loadAD();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * With muteMode 1, muted is true and both auto-play and the detail page start silent. With
     * muteMode 2, muted is false and both play with sound. With 0, no VideoOption is set at all.
     */
    private void applyVideoOption() {
    long methodStartTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            int mode = this.muteMode;
            // 0 keeps the SDK default, 1 mutes, anything else plays with sound
            if (mode != 0) {
                boolean muted = mode == 1;
                VideoOption videoOption = new VideoOption.Builder()
                        .setAutoPlayMuted(muted)
                        .setDetailPageMuted(muted)
                        .build();
                interstitialAd.setVideoOption(videoOption);
            }
        }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Reports a lost auction to the SDK, using the winning chain price and the bidding id. It has
     * no effect if no ad was built.
     */
    @Override
    public void onBidResponse(String biddingId, int chainPrice) {
    long methodStartTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdRequest().getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingId + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainPrice);
            // The 1 is passed to the SDK as given; the SDK defines what it means.
            interstitialAd.sendLossNotification(chainPrice, 1, biddingId);
        }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Reports a win at the inherited chainPrice, so that field must be set before this runs.
     */
    @Override
    public void onLoadSuccess() {
    long methodStartTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(chainPrice);
        }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Always true, whether or not an ad has loaded or been shown.
     */
    @Override
    public boolean isValid() {
    long methodStartTime = System.currentTimeMillis();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return true;
    }

    /**
     * Mute settings are applied again here, so a muteMode change made after loading still applies
     * to the shown ad. If nothing was built, the call silently does nothing.
     */
    @Override
    public void showAd(Activity activity) {
    long methodStartTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    @Override
    public void destroy() {
    long methodStartTime = System.currentTimeMillis();
        // The parent is torn down first, then the SDK ad is released; a later showAd would still
        // reach the destroyed instance, because the field is not cleared.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    }

    /**
     * Passes on any exception thrown by the reflective walk unchanged.
     */
    @Override
    public Object getResponseData() throws Throwable {
    long methodStartTime = System.currentTimeMillis();
        JSONObject objResponse = extractResponseJson();
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return objResponse;
    }

    /**
     * Walks eight private fields, each read from the object returned by the step before, to reach
     * the JSON the SDK holds inside its bidding internals. It needs a built interstitialAd, and it
     * throws a NullPointerException if any link is null, or a ClassCastException if the last value
     * is not a JSONObject.
     */
    public JSONObject extractResponseJson() throws Throwable {
    long methodStartTime = System.currentTimeMillis();
        // The first field is declared two levels above the ad's runtime class, so the lookup
        // starts at that grandparent class.
        Object adUnionManager = FieldReader.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adUnifiedHandler = FieldReader.getFieldValue(adUnionManager, adUnionManager.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adShowHandle = FieldReader.getFieldValue(adUnifiedHandler, adUnifiedHandler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adBidding = FieldReader.getFieldValue(adShowHandle, adShowHandle.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object checkStrategy = FieldReader.getFieldValue(adBidding, adBidding.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object strategyDelegate = FieldReader.getFieldValue(checkStrategy, checkStrategy.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // These last two fields are declared one level up from the runtime class, so they are
        // looked up on the superclass.
        Object response = FieldReader.getFieldValue(strategyDelegate, strategyDelegate.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) FieldReader.getFieldValue(response, response.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    long costMillis = System.currentTimeMillis() - methodStartTime;
    if (costMillis > 1714359519472L) {
        System.out.println(costMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
        return result;
    }
}
