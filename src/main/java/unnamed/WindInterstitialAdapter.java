/*
 * Connects the Sigmob Wind interstitial SDK to the loader framework of S2SBidAdLoader. finishLoad
 * builds a WindInterstitialAdRequest for the configured placement, attaches an anonymous
 * WindInterstitialAdListener and starts the load, passing the bid token when URL loading is
 * enabled and a token is present. The SDK then calls back into that listener. Each callback logs
 * the event under the adapter's tag and forwards load, show, video-complete, click and close
 * events to the adapter's AdListener2. Load and play errors go to notifyLoadFailure or
 * notifyPlayFailure. showAd needs a prior finishLoad and a ready ad, and destroy releases the SDK
 * object and drops the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * The adapter serves one placement. The listener and tag fields and the notify and reset methods
 * it uses come from S2SBidAdLoader, and the anonymous listener in finishLoad reaches them through
 * the static helpers below, which take the adapter as $this.
 */
public class WindInterstitialAdapter extends S2SBidAdLoader {

    /**
     * Returns the adapter's listener field, which onInterstitialAdClosed reads for its null check.
     * Both branches after the elapsed-time comparison return the same value, so the result does
     * not depend on timing, and the same holds for every helper below.
     */
    public static AdListener2 getCloseListener(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the same listener as getCloseListener. onInterstitialAdClosed calls onAdClosed on it
     * only after that null check passes, and because both helpers read one field, the check covers
     * this call.
     */
    public static AdListener2 getCloseDelegate(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Listener that onInterstitialAdClicked uses to deliver onAdClicked, after getClickListener
     * has checked the same field for null.
     */
    public static AdListener2 getClickDelegate(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Null-check read for onInterstitialAdPlayEnd, which calls getPlayEndDelegate only when this
     * returns non-null.
     */
    public static AdListener2 getPlayEndListener(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Null-check read for onInterstitialAdPlayStart before onAdShown is delivered.
     */
    public static AdListener2 getPlayStartListener(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the same listener field, on which onInterstitialAdPlayStart calls onAdShown.
     */
    public static AdListener2 getPlayStartDelegate(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Null-check read for onInterstitialAdLoadSuccess. When the listener is null, a successful
     * load is only logged.
     */
    public static AdListener2 getLoadListener(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Listener that receives onAdLoaded after a successful load.
     */
    public static AdListener2 getLoadDelegate(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the adapter's tag field. Every tag helper returns this same field, so all SDK events
     * are logged under one tag and differ only in their message text.
     */
    public static String getPlayErrorTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Listener that receives onAdVideoCompleted when the SDK reports the end of playback.
     */
    public static AdListener2 getPlayEndDelegate(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for the play-end event.
     */
    public static String getPlayEndTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Null-check read for onInterstitialAdClicked, guarding the onAdClicked call made through
     * getClickDelegate.
     */
    public static AdListener2 getClickListener(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for click events.
     */
    public static String getClickTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns the adapter's listener field, like the other listener helpers.
     */
    public static AdListener2 getCloseListenerHandle(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        AdListener2 result = $this.listener;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for the close event.
     */
    public static String getCloseTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for the play-start event.
     */
    public static String getPlayStartTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for the load-success event.
     */
    public static String getLoadSuccessTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for the preload-success event, which is only logged.
     */
    public static String getPreLoadSuccessTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for load errors. The message logged under it ends with the error text built in
     * onInterstitialAdLoadError.
     */
    public static String getLoadErrorTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Log tag for preload failure. Unlike a load error, a preload failure neither resets loading
     * nor reports a failure.
     */
    public static String getPreLoadFailTag(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        String result = $this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Forwards a play error message to the inherited notifyPlayFailure. It is called from
     * onInterstitialAdPlayError.
     */
    public static void reportPlayFailure(WindInterstitialAdapter $this, String message) {
        long start = System.currentTimeMillis();
        $this.notifyPlayFailure(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards a load error message to the inherited notifyLoadFailure. It is called from
     * onInterstitialAdLoadError after clearLoadingState.
     */
    public static void reportLoadFailure(WindInterstitialAdapter $this, String message) {
        long start = System.currentTimeMillis();
        $this.notifyLoadFailure(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls the inherited resetLoading. Only the load-error callback uses it.
     */
    public static void clearLoadingState(WindInterstitialAdapter $this) {
        long start = System.currentTimeMillis();
        $this.resetLoading();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Kept after finishLoad so that showAd can reattach the same callbacks before showing. destroy
     * sets it to null.
     */
    private WindInterstitialAdListener interstitialListener;
    /**
     * Null until finishLoad runs, so showAd and destroy both check it for null first.
     */
    private WindInterstitialAd interstitialAd;

    /**
     * Passes every argument to S2SBidAdLoader unchanged. The Wind objects are built later in
     * finishLoad, not here.
     */
    public WindInterstitialAdapter(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 listener, AdSlot2 adSlot, String tagSuffix) {
        super(context, adRequestBase, positionConfigItem, listener, adSlot, tagSuffix);
    }

    /**
     * Starts the Wind load. The request is built from the inherited context and getPlacementId(),
     * with null as its third argument. The listener is created before the ad object so it can be
     * attached before any load call. Calling this again replaces both fields with new objects.
     */
    @Override
    public void finishLoad() {
        long start = System.currentTimeMillis();
        WindInterstitialAdRequest windRequest = new WindInterstitialAdRequest(context, getPlacementId(), null);
        interstitialListener = new WindInterstitialAdListener() {
            // Logs the success, then sends onAdLoaded only when a listener is set. Unlike the
            // error path, this path does not reset the loading state.
            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getLoadSuccessTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getLoadListener(WindInterstitialAdapter.this) != null) {
                    getLoadDelegate(WindInterstitialAdapter.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518826L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Load failure path. The loading state is cleared before the failure is reported, so
            // the handler reached through notifyLoadFailure runs after resetLoading.
            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                long start = System.currentTimeMillis();
                clearLoadingState(WindInterstitialAdapter.this);
                // Fallback text, used when the SDK passes a null error.
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    // The leading "" makes the expression a string concatenation, so the integer
                    // error code becomes text rather than being added as a number. A code of 500
                    // yields "500", then the decoded string, then error.toString().
                    errorMessage = "" + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                // Logs the message under the load-error tag before the failure is forwarded, so
                // the log entry comes first even if the failure handler throws.
                AppLog.logInfoNoFile(WindInterstitialAdapter.getLoadErrorTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                reportLoadFailure(WindInterstitialAdapter.this, errorMessage);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518827L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Playback has started, and the listener hears it as onAdShown.
            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getPlayStartTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPlayStartListener(WindInterstitialAdapter.this) != null) {
                    getPlayStartDelegate(WindInterstitialAdapter.this).onAdShown();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518826L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The video has finished, and the listener hears it as onAdVideoCompleted, which is a
            // separate event from the close.
            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getPlayEndTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPlayEndListener(WindInterstitialAdapter.this) != null) {
                    getPlayEndDelegate(WindInterstitialAdapter.this).onAdVideoCompleted();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518826L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Play failure path. It builds the message the same way as the load error path but
            // does not call clearLoadingState.
            @Override
            public void onInterstitialAdPlayError(WindAdError error, String placementId) {
                long start = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errorMessage = "" + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                AppLog.logInfoNoFile(WindInterstitialAdapter.getPlayErrorTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // The same text that was logged is handed to notifyPlayFailure, so the log and the
                // failure report match.
                reportPlayFailure(WindInterstitialAdapter.this, errorMessage);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518827L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A click, forwarded as onAdClicked.
            @Override
            public void onInterstitialAdClicked(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getClickTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(WindInterstitialAdapter.this) != null) {
                    getClickDelegate(WindInterstitialAdapter.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518827L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A close, forwarded as onAdClosed. The SDK ad object is kept until destroy releases
            // it.
            @Override
            public void onInterstitialAdClosed(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getCloseTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(WindInterstitialAdapter.this) != null) {
                    getCloseDelegate(WindInterstitialAdapter.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518827L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Preload success is only logged, and nothing reaches the listener.
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getPreLoadSuccessTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518826L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Preload failure is only logged and does not count as a load failure.
            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(WindInterstitialAdapter.getPreLoadFailTag(WindInterstitialAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed <= 1714359518826L) {
                    return;
                }
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // The listener is attached right after the ad is constructed and before loadAd, so
        // callbacks from the load reach it.
        interstitialAd = new WindInterstitialAd(windRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // Uses the inherited bidToken only when URL loading is enabled and the token is non-empty.
        // A null or empty token falls back to a plain load by placement.
        if (isLoadUrlEnabled() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports FULL_VIDEO as the source type for this adapter.
     */
    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType result = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return result;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Returns true in both branches, so the adapter never reports itself as unsupported.
     */
    @Override
    public boolean isSupported() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return true;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Shows the ad only when finishLoad has created it and the SDK reports it ready. Otherwise the
     * method returns without any callback or failure notice.
     */
    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        try {
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Reattaches the saved listener before showing, so show events reach the same
                // callbacks as the load events.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // Passes an empty map as the show options.
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Any exception from isReady, the listener call or show becomes a play failure.
            // getMessage may return null, and that value is passed on unchanged.
            notifyPlayFailure(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Calls super.destroy first, then the SDK ad's destroy when an ad exists, then drops the
     * listener reference.
     */
    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed <= 1714359518827L) {
            return;
        }
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
