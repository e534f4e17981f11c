/*
 * Wraps a GDT unified interstitial ad so the surrounding ad framework can load, bid on, show and
 * destroy it as one ad source. finishLoad creates the SDK object for the current activity, with a
 * bidding token when one is set, applies the mute setting and starts a full-screen load. The SDK's
 * callbacks then reach the adListener inherited from GdtRewardVideoAdSource through the static
 * accessors below. When an ad arrives, its eCPM and level go to handleBidResult, the ad is marked
 * ready, and a media listener is attached for video events. Afterwards the framework uses
 * onLoadSuccess or onBidResponse for win or loss notices, showAd to display the ad, and destroy to
 * release it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import org.json.JSONObject;

public class GdtInterstitialAdapter extends GdtRewardVideoAdSource {

    /**
     * Stays null until finishLoad passes its activity check. applyVideoOption, showAd, destroy,
     * onBidResponse and onLoadSuccess do nothing with it while it is null. fetchExtraInfo requires
     * it to be set.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument unchanged to the parent. The parent holds the context, listener, slot
     * and log tag that the rest of this class reads.
     */
    public GdtInterstitialAdapter(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 slot, String logTag) {
        super(context, adRequest, positionConfigItem, adListener, slot, logTag);
    }

    /**
     * Must run after interstitialAd is assigned and before loadFullScreenAD, so the option is in
     * place for the load; finishLoad keeps that order. One flag drives both autoplay and the
     * detail page. For example, mode 1 gives autoPlayMuted = true, so both start muted.
     */
    private void applyVideoOption() {
        long currentTimeMillis = System.currentTimeMillis();

        // mode 0 keeps the SDK default, mode 1 mutes, any other mode plays with sound
        if (interstitialAd != null && this.videoMuteMode != 0) {
            boolean autoPlayMuted = this.videoMuteMode == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(autoPlayMuted)
                    .setDetailPageMuted(autoPlayMuted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Static bridge that lets the anonymous SDK listener in finishLoad call this instance's
     * reportFailure with the message it built.
     */
    public static void reportLoadFailure(GdtInterstitialAdapter adapter, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.reportFailure(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns the adapter's adListener field as it is at call time. The SDK callbacks call these
     * accessors when an event fires, so a listener replaced after finishLoad is still the one that
     * gets notified.
     */
    public static AdListener2 getLoadDelegate(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Same field as every other listener accessor here. onVideoComplete uses
     * getVideoCompleteListener for the null check and this one for the call, and both read the
     * same object.
     */
    public static AdListener2 getVideoCompleteDelegate(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Used by onADClosed only for its null check; getCloseDelegate supplies the object that is
     * actually called.
     */
    public static AdListener2 getCloseListener(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getCloseDelegate(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Paired with getClickDelegate in onADClicked: this one for the null test, that one for the
     * onAdClicked call.
     */
    public static AdListener2 getClickListener(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getClickDelegate(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = adapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Calls the instance's clearLoadState. onNoAD uses it before reporting the failure.
     */
    public static void resetLoadState(GdtInterstitialAdapter adapter) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.clearLoadState();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes adReady and returns the value it was given, so the call from onADReceive returns
     * true.
     */
    public static boolean setAdReady(GdtInterstitialAdapter adapter, boolean value) {
        long currentTimeMillis = System.currentTimeMillis();
        adapter.adReady = value;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }


    /**
     * Exposure events reach the listener as onAdShown through this accessor, after
     * getExposureListener has checked for null.
     */
    public static AdListener2 getExposureDelegate(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = gdtInterstitialAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getCloseHelper(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = gdtInterstitialAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getExposureListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = gdtInterstitialAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    public static AdListener2 getVideoCompleteListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = gdtInterstitialAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Used with getLoadDelegate in onADReceive so that onAdLoaded fires only when a listener
     * exists.
     */
    public static AdListener2 getLoadListener(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 result = gdtInterstitialAdapter.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns the field as it stands when called. onADReceive reads it through here three times;
     * by then finishLoad has already assigned it.
     */
    public static UnifiedInterstitialAD getInterstitialAd(GdtInterstitialAdapter gdtInterstitialAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        UnifiedInterstitialAD result = gdtInterstitialAdapter.interstitialAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Needs a live activity from getActivity. Without one, it logs, clears the load state, reports
     * failure, shows a toast with positionName in debug mode, and returns without creating an ad.
     * Otherwise the SDK listener is built first, because the ad constructor takes it.
     */
    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();

        if (getActivity() == null) {
            String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfoNoFile(logTag, errorMessage);
            // Load state is cleared before the failure is reported, the same order onNoAD uses.
            clearLoadState();
            reportFailure(errorMessage);
            if (Bootstrap.isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName + " " + errorMessage, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519466L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Clicks, closes and exposures are forwarded to adListener as onAdClicked, onAdClosed and
        // onAdShown, each only when adListener is non-null. The left-application and render
        // callbacks forward nothing, and onADOpened only logs.
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {
            @Override
            public void onADClicked() {
                long time = System.currentTimeMillis();
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Skips forwarding when the adapter was given no listener, so a click then
                // produces only the log line.
                if (GdtInterstitialAdapter.getClickListener(GdtInterstitialAdapter.this) != null) {
                    getClickDelegate(GdtInterstitialAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long time = System.currentTimeMillis();
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing is reported as onAdClosed. Nothing here resets adReady or the ad object.
                if (GdtInterstitialAdapter.getCloseListener(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getCloseDelegate(GdtInterstitialAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long time = System.currentTimeMillis();
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // SDK exposure is mapped to the framework's onAdShown, the only place onAdShown is
                // called in this class.
                if (GdtInterstitialAdapter.getExposureListener(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getExposureDelegate(GdtInterstitialAdapter.this).onAdShown();
                }
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long time = System.currentTimeMillis();
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs once the SDK has an ad. It reports price data, stores extra info, marks the
            // adapter ready, notifies onAdLoaded, and then attaches the media listener.
            @Override
            public void onADReceive() {
                long time = System.currentTimeMillis();
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // bidding 处理
                int ecpm = GdtInterstitialAdapter.getInterstitialAd(GdtInterstitialAdapter.this).getECPM();
                // The price level string from the SDK goes to handleBidResult alongside the
                // integer eCPM.
                String ecpmLevel = GdtInterstitialAdapter.getInterstitialAd(GdtInterstitialAdapter.this).getECPMLevel();
                handleBidResult(ecpm, ecpmLevel);
                // setExtraParams receives whatever the SDK's getExtraInfo returns for this ad.
                setExtraParams(GdtInterstitialAdapter.getInterstitialAd(GdtInterstitialAdapter.this).getExtraInfo());

                // adReady is already true when onAdLoaded runs below, so a listener that checks
                // readiness inside that callback sees the ad as ready.
                GdtInterstitialAdapter.setAdReady(GdtInterstitialAdapter.this, true);
                if (GdtInterstitialAdapter.getLoadListener(GdtInterstitialAdapter.this) != null) {
                    GdtInterstitialAdapter.getLoadDelegate(GdtInterstitialAdapter.this).onAdLoaded();
                }
                // Attached only after the ad is received, so video events from earlier have no
                // handler here. Only onVideoComplete is forwarded, as onAdVideoCompleted; the
                // other events are just logged.
                GdtInterstitialAdapter.getInterstitialAd(GdtInterstitialAdapter.this).setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoComplete() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (GdtInterstitialAdapter.getVideoCompleteListener(GdtInterstitialAdapter.this) != null) {
                            GdtInterstitialAdapter.getVideoCompleteDelegate(GdtInterstitialAdapter.this).onAdVideoCompleted();
                        }
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long time = System.currentTimeMillis();
                        // adError may be null here. The log line then carries only its base text,
                        // with no message or code appended.
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()) : ""));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoInit() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long duration) {
                        long time = System.currentTimeMillis();
                        // The duration from the SDK is appended to the log line as a plain number.
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long time = System.currentTimeMillis();
                        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - time;
                        if (elapsed > 1714359519466L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // First sends a bid result with an empty winner, price 0 and the value 3. It then
            // logs, clears the load state and reports a failure whose text is the error code, a
            // separator and the error message. adError is used without a null check, so this
            // relies on the SDK passing a non-null error.
            @Override
            public void onNoAD(AdError adError) {
                long time = System.currentTimeMillis();
                sendBidRequest("", 0, 3);
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                GdtInterstitialAdapter.resetLoadState(GdtInterstitialAdapter.this);
                GdtInterstitialAdapter.reportLoadFailure(GdtInterstitialAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long time = System.currentTimeMillis();
                AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - time;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // TextUtils.isEmpty treats both null and "" as empty. Either one selects the
        // three-argument constructor below; any other token uses the five-argument form with null
        // as its fourth argument.
        Activity activity = getActivity();
        if (TextUtils.isEmpty(biddingToken)) {
            this.interstitialAd = new UnifiedInterstitialAD(activity, placementId, adListener);
        } else {
            this.interstitialAd = new UnifiedInterstitialAD(activity, placementId, adListener, null, biddingToken);
        }

        // Runs after the assignment above, because applyVideoOption returns early while
        // interstitialAd is null.
        applyVideoOption();
        // Loading is asynchronous. Success or failure arrives later through onADReceive or onNoAD
        // in the listener passed to the constructor.
        this.interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports REWARD_VIDEO as this source's type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType result = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Called when the bid result is known and this source lost. It logs the slot format,
     * placement, winner and price, then sends the SDK a loss notification with winPrice, the fixed
     * value 1 and winnerId. It does nothing if no ad object was ever created.
     */
    @Override
    public void onBidResponse(String winnerId, int winPrice) {
        long currentTimeMillis = System.currentTimeMillis();

        if (this.interstitialAd != null) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            this.interstitialAd.sendLossNotification(winPrice, 1, winnerId);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, so this source always declares bidding support.
     */
    @Override
    public boolean isSupportBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, whatever the state of adReady or whether any ad was loaded.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Follows five private fields by reflection. The first is read from the grandparent class of
     * the ad's runtime class, the next three from the runtime class of each object reached, and
     * the last from the superclass of the fourth object's class. A null interstitialAd or a null
     * value at any step throws NullPointerException at getClass, and any reflection error
     * propagates as Throwable.
     */
    public JSONObject fetchExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();

        // Walks the SDK's nested internal objects by reflection down to its extra-info JSON
        Object object = interstitialAd;
        // The class passed to getFieldValue is two levels above the ad's runtime class, not the
        // runtime class itself.
        Object iADapter = FieldReader.getFieldValue(object, object.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object absPosAdImp = FieldReader.getFieldValue(iADapter, iADapter.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object absAdImp = FieldReader.getFieldValue(absPosAdImp, absPosAdImp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object absExtraAdImp = FieldReader.getFieldValue(absAdImp, absAdImp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The final value is cast to JSONObject, so a value of any other type throws
        // ClassCastException here.
        JSONObject extraInfo = (JSONObject) FieldReader.getFieldValue(absExtraAdImp, absExtraAdImp.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Shows whatever ad object finishLoad created. It does not check adReady, and does nothing if
     * no ad object exists.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent is torn down first, then the SDK ad object if one exists.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();

        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the reflected extra-info JSON from fetchExtraInfo unchanged; any exception from that
     * walk reaches the caller.
     */
    @Override
    public Object getResponseData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfo = fetchExtraInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519467L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Sends a win notification carrying chainPrice. The ad is held through its LiteAbstractAD
     * supertype, which declares sendWinNotification. Nothing is sent if no ad object exists.
     */
    @Override
    public void onLoadSuccess() {
        long currentTimeMillis = System.currentTimeMillis();

        LiteAbstractAD trackLiteAD = this.interstitialAd;
        if (trackLiteAD != null) {
            trackLiteAD.sendWinNotification(this.chainPrice);
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
