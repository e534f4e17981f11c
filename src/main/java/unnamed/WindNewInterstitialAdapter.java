/*
 * Adapts the Wind SDK's new interstitial ad to the app's S2S bidding loader. finishLoad builds a
 * request for positionId and the user id, creates the SDK ad object and starts a load, with or
 * without a bid token. The SDK then reports back through one shared listener, which logs under the
 * adapter's logTag and forwards load, show, click, close and error events to adCallback or to the
 * base class's failure handlers. showAd plays the ad only once the SDK reports it ready, and
 * destroy releases it. The static helpers are the path the listener uses to read the adapter's
 * logTag and adCallback and to call its failure and timeout methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Each instance holds at most one SDK ad at a time. Calling finishLoad again replaces it with a
 * fresh ad built by the same steps, and destroy clears it.
 */
public class WindNewInterstitialAdapter extends S2SBidAdLoader {
    /**
     * Stays null until finishLoad runs and is set back to null by destroy. showAd checks for null
     * so it does nothing before a load or after release.
     */
    private WindNewInterstitialAd interstitialAd;
    /**
     * A single listener instance is shared by every ad this adapter creates. It is attached in
     * finishLoad and attached again just before show, so events always reach this adapter's
     * callback.
     */
    private final WindNewInterstitialAdListener adListener = new WindNewInterstitialAdListener() {
        // The click is forwarded only when adCallback is non-null. Both the null check and the
        // callback read the same adCallback field.
        @Override
        public void onInterstitialAdClicked(String placementId) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(getRequestId(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getAdListener(WindNewInterstitialAdapter.this) != null) {
                getClickCallback(WindNewInterstitialAdapter.this).onAdClicked();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // A close is logged and forwarded to adCallback.onAdClosed. Like the other forwards, it is
        // skipped when adCallback is null.
        @Override
        public void onInterstitialAdClosed(String placementId) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(getPositionKey(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getStatusListener(WindNewInterstitialAdapter.this) != null) {
                getCloseListener(WindNewInterstitialAdapter.this).onAdClosed();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // A failed load first cancels the base class's load timeout, so that timeout cannot report
        // a second failure for the same request. It then builds a message and passes it to
        // onLoadFailed.
        @Override
        public void onInterstitialAdLoadError(WindAdError error, String placementId) {
            long startTime = System.currentTimeMillis();
            cancelTimeout(WindNewInterstitialAdapter.this);
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            // With no error object the message stays at its fixed default text. Otherwise it is
            // the numeric error code, then a fixed separator, then the error's own string form.
            if (error != null) {
                errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
            }
            AppLog.logInfoNoFile(getSceneId(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            // Load failures go to the base class's onLoadFailed, not straight to adCallback, so
            // the base class decides how the failure reaches the caller.
            reportLoadError(WindNewInterstitialAdapter.this, errorMsg);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // On load success the callback's onAdLoaded is called, guarded by the same null check on
        // adCallback as the other forwarding callbacks.
        @Override
        public void onInterstitialAdLoadSuccess(String placementId) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(getPlacementId(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getLoadListener(WindNewInterstitialAdapter.this) != null) {
                getLoadCallback(WindNewInterstitialAdapter.this).onAdLoaded();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Preload outcomes are only logged under logTag. They neither fail nor complete the load
        // and touch no callback.
        @Override
        public void onInterstitialAdPreLoadFail(String placementId) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(getSlotId(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onInterstitialAdPreLoadSuccess(String placementId) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(getPreloadId(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Reports that the ad has appeared by calling onAdShown on adCallback, when one is set.
        @Override
        public void onInterstitialAdShow(String placementId) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(getPositionId(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (getShowListener(WindNewInterstitialAdapter.this) != null) {
                getClickListener(WindNewInterstitialAdapter.this).onAdShown();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // A show error builds its message the same way as a load error. It then passes it to
        // onShowFailed, which is the same handler showAd uses when show throws.
        @Override
        public void onInterstitialAdShowError(WindAdError error, String placementId) {
            long startTime = System.currentTimeMillis();
            // This default text is kept when the SDK passes a null error.
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (error != null) {
                errorMsg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error;
            }
            AppLog.logInfoNoFile(getPositionTag(WindNewInterstitialAdapter.this),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
            reportShowError(WindNewInterstitialAdapter.this, errorMsg);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518828L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * Passes every argument unchanged to the base loader. The SDK ad is not created here but in
     * finishLoad.
     */
    public WindNewInterstitialAdapter(Context context, AdRequestBase adRequestBase,
                                      PositionConfigBean.PositionConfigItem positionConfig, AdListener2 callback,
                                      AdSlot2 adSlot, String strategyId) {
        super(context, adRequestBase, positionConfig, callback, adSlot, strategyId);
    }

    /**
     * Each String helper here and below returns the adapter's logTag unchanged. The listener uses
     * them only as the log tag for its messages.
     */
    public static String getPositionId(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Each AdListener2 helper returns the adapter's adCallback field as it is, which may be null.
     * The listener both null-checks and invokes the callback through these helpers.
     */
    public static AdListener2 getAdListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getPositionKey(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPositionTag(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadCallback(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdListener2 getShowListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdListener2 getClickListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Passes the message unchanged to the base class's onLoadFailed.
     */
    public static void reportLoadError(WindNewInterstitialAdapter adapter, String errorMsg) {
        long startTime = System.currentTimeMillis();
        adapter.onLoadFailed(errorMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getSceneId(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getSlotId(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getCloseListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdListener2 getLoadListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdListener2 getErrorListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static String getPlacementId(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Passes the message unchanged to the base class's onShowFailed.
     */
    public static void reportShowError(WindNewInterstitialAdapter adapter, String errorMsg) {
        long startTime = System.currentTimeMillis();
        adapter.onShowFailed(errorMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getStatusListener(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    public static AdListener2 getClickCallback(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        AdListener2 callback = adapter.adCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callback;
    }

    /**
     * Calls the base class's cancelLoadTimeout. The load-error callback calls this before it
     * reports the failure.
     */
    public static void cancelTimeout(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        adapter.cancelLoadTimeout();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getRequestId(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getPreloadId(WindNewInterstitialAdapter adapter) {
        long startTime = System.currentTimeMillis();
        String tag = adapter.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Starts the actual SDK load. The request carries positionId and getUserId(), with null as its
     * third argument. The listener must be set before loadAd so that load results, which may come
     * back quickly, are delivered.
     */
    @Override
    public void finishLoad() {
        long startTime = System.currentTimeMillis();
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(positionId, getUserId(), null);
        interstitialAd = new WindNewInterstitialAd(request);
        interstitialAd.setWindNewInterstitialAdListener(adListener);
        // bidding loads use the server-side bid token when one is present
        if (isBidding() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports this loader as the INTERACTION ad source type.
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isPreloadable() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows the loaded ad in the SDK's own way; the Activity argument is not passed to the SDK.
     */
    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // If no ad was created, or the SDK says it is not ready, the method returns without
            // showing anything and without calling any failure callback.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The listener is attached again right before show so that show, click and close
                // events go to this adapter.
                interstitialAd.setWindNewInterstitialAdListener(adListener);
                // The SDK takes an options map, and an empty one is passed.
                interstitialAd.show(new HashMap<>());
            }
        } catch (Exception e) {
            // Any exception from the ready check or from show becomes a show failure, with the
            // exception's message as the reason. The message may be null.
            onShowFailed(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Releases resources in a fixed order: the base class first, then the SDK ad if one exists.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class's resources are released before the SDK ad is touched.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The reference is cleared even when it was already null, so a later showAd call finds no
        // ad and does nothing.
        interstitialAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518829L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
