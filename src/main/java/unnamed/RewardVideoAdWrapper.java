/*
 * Adapts the com.qq.e RewardVideoAD reward video ad to the bidding ad source it extends.
 * finishLoad creates the ad with a listener and starts loading, and every later event comes back
 * through that listener: the first onADLoad records eCPM and extra info, marks the ad ready and
 * tells the app's listener, while onError splits into a show failure or a load failure depending
 * on whether a load already succeeded. showAd plays the ad at most once, registering slotKey2 with
 * AdManager4 before showAD so that onADShow can remove that rule again. onBidResponse and
 * onLoadSuccess report a lost or won auction back to the ad. The static accessors let the
 * anonymous listener read and write the wrapper's fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWrapper extends GdtRewardVideoAdSource {

    /**
     * Null until finishLoad assigns it, so the bidding callbacks and showAd check it before use.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set to true by the first onADLoad so that repeat load callbacks are ignored; onError also
     * reads it to tell a show failure from a load failure.
     */
    private boolean adLoaded = false;
    /**
     * Set once by showAd and never cleared in this class, so a wrapper can show at most one ad;
     * hasShown also reports true as soon as this is set.
     */
    private boolean showRequested = false;
    /**
     * Key under which showAd registers trackingKeys with AdManager4; onADShow and the show branch
     * of onError remove it again.
     */
    private String slotKey2;
    /**
     * Four entries handed to AdManager4.addRule together with slotKey2 when the ad is shown.
     */
    private ArrayList<String> trackingKeys;

    public RewardVideoAdWrapper(Context context, AdRequestBase requestBase, PositionConfigBean.PositionConfigItem slotConfig, AdListener2 listener,
                                AdSlot2 adSlot, String appId) {
        super(context, requestBase, slotConfig, listener, adSlot, appId);
        // The key joins a decoded prefix, the slot's position type and this object's hashCode(),
        // so two wrappers for the same position type normally get different keys.
        slotKey2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.getAdPositionType() + hashCode();
        // Filled once here and passed unchanged to addRule in showAd.
        trackingKeys = new ArrayList<>();
        trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        trackingKeys.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the wrapper's adListener. This accessor and the other getCallback*, getAdCallback
     * and getRewardListener accessors all read that same field, so a null check through one name
     * covers a call made through another.
     */
    public static AdListener2 getCallback(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Same field as getCallback; onReward uses it to deliver onAdRewarded after checking
     * getCallbackTarget.
     */
    public static AdListener2 getAdCallback(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the inherited tag, which onReward uses as its log tag; most of the id-named
     * accessors below return this same value.
     */
    public static String getTag(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns the inherited adKind, which the load callback includes in its log message.
     */
    public static String getAdKind(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String adKind = wrapper.adKind;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKind;
    }

    /**
     * Returns tag; onADExpose uses it as its log tag.
     */
    public static String getExposeTag(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns appId, not a separate code; getAdOwner, getAdUnitCode and getAdPosition return this
     * same value.
     */
    public static String getAdCode(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = wrapper.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Lets the listener read adLoaded, its guard against a second load callback and its switch
     * between the two error paths.
     */
    public static boolean getAdLoaded(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean loaded = wrapper.adLoaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Returns slotKey2, the key that showAd registered, so that onADShow and onError remove the
     * matching rule.
     */
    public static String getSlotKey(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String slotKey = wrapper.slotKey2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotKey;
    }

    /**
     * Returns the inherited statRecord; getAdMeta, getAdConfig, getAdDetails and getAdData return
     * the same object, so all of their setters write to one record.
     */
    public static AdStatRecord getAdInfo(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord record = wrapper.statRecord;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    public static String getAdId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onADClose calls onAdClosed through it after checking getCallbackProxy.
     */
    public static AdListener2 getRewardListener(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Hands the message to the inherited handleShowError; onError uses it only when the ad had
     * already loaded.
     */
    public static void reportShowError(RewardVideoAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.handleShowError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the message to the inherited handleLoadError; onError uses it only when no load had
     * succeeded.
     */
    public static void reportLoadError(RewardVideoAdWrapper wrapper, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.handleLoadError(message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adKind; onADShow logs it.
     */
    public static String getAdTitle(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String adKind = wrapper.adKind;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKind;
    }

    /**
     * Same adListener field as the other callback accessors.
     */
    public static AdListener2 getCallbackRef(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns appId; onADShow logs it after the kind.
     */
    public static String getAdOwner(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = wrapper.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Returns statRecord; onADClick sets its flag through this name.
     */
    public static AdStatRecord getAdMeta(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord record = wrapper.statRecord;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Returns adListener; onVideoComplete calls onAdVideoCompleted through it after checking
     * getCallbackWrapper.
     */
    public static AdListener2 getCallbackHolder(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns tag; onError uses it as its log tag.
     */
    public static String getPlacementId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns tag; onADLoad uses it as its log tag.
     */
    public static String getSlotId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onReward uses it only for the null check.
     */
    public static AdListener2 getCallbackTarget(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onADLoad checks it before notifying through getCallbackBridge.
     */
    public static AdListener2 getCallbackAgent(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns appId; onError appends it to its log line.
     */
    public static String getAdUnitCode(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = wrapper.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Returns tag; onADClick uses it as its log tag.
     */
    public static String getRequestId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onADClose uses it for its null check.
     */
    public static AdListener2 getCallbackProxy(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns adListener; onADShow checks it before calling onAdShown through getCallbackOwner.
     */
    public static AdListener2 getCallbackSink(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns tag; onReward uses it for its first log line.
     */
    public static String getSceneId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns tag; onVideoComplete uses it as its log tag.
     */
    public static String getChannelId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adKind; onError appends it to its log line.
     */
    public static String getAdSummary(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String adKind = wrapper.adKind;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKind;
    }

    /**
     * Returns adListener; onVideoComplete uses it for its null check.
     */
    public static AdListener2 getCallbackWrapper(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Gives the listener the SDK ad object so onADLoad can read eCPM and extra info from it;
     * finishLoad assigns the field before loadAD, so it is set by the time any callback runs.
     */
    public static RewardVideoAD getRewardVideoAd(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoAD ad = wrapper.rewardVideoAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Ends a failed load through the inherited finishLoadFailure; onError calls it last in the
     * load-failure branch, after the bid request and the load-error report.
     */
    public static void releaseAd(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.finishLoadFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns tag; onADClose uses it as its log tag.
     */
    public static String getPositionId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns adListener; onADClick calls onAdClicked through it.
     */
    public static AdListener2 getCallbackDispatcher(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns tag; onVideoCached uses it as its log tag.
     */
    public static String getUnitId(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = wrapper.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Returns statRecord; onADShow stores the result of removeRule through this name.
     */
    public static AdStatRecord getAdConfig(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord record = wrapper.statRecord;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Writes adLoaded and returns the value passed in, so a caller could use it inside an
     * expression; onADLoad ignores the return value.
     */
    public static boolean setAdLoaded(RewardVideoAdWrapper wrapper, boolean loaded) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.adLoaded = loaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Returns appId; onADExpose appends it to its log line.
     */
    public static String getAdPosition(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String appId = wrapper.appId;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Returns adListener; onADLoad calls onAdLoaded through it.
     */
    public static AdListener2 getCallbackBridge(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes the inherited ready flag and returns the value it was given; onADLoad sets it to true
     * only after the bid result and extra params are stored.
     */
    public static boolean setReady(RewardVideoAdWrapper wrapper, boolean ready) {
        long currentTimeMillis = System.currentTimeMillis();
        wrapper.ready = ready;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Returns adKind; onADExpose logs it.
     */
    public static String getAdLabel(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        String adKind = wrapper.adKind;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKind;
    }

    /**
     * Returns statRecord; onADClose sets its flag through this name.
     */
    public static AdStatRecord getAdDetails(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord record = wrapper.statRecord;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Returns adListener; onADShow calls onAdShown through it.
     */
    public static AdListener2 getCallbackOwner(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = wrapper.adListener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns statRecord; onADShow stores the result of isDuplicate through this name.
     */
    public static AdStatRecord getAdData(RewardVideoAdWrapper wrapper) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord record = wrapper.statRecord;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return record;
    }

    /**
     * Reports true unconditionally for this source.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts an asynchronous load: it builds the listener, creates the SDK ad through the
     * inherited createRewardVideoAD with appId and sourceId, then calls loadAD. The outcome
     * arrives later through onADLoad or onError, not through this method.
     */
    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs this wrapper together with adKind and appId under the tag before any state
                // changes, so repeat callbacks are logged too.
                AppLog.logDebug(getSlotId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdKind(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdCode(RewardVideoAdWrapper.this));
                // The ad may report a load more than once; only the first call stores the price
                // and notifies the app.
                if (getAdLoaded(RewardVideoAdWrapper.this)) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1714359519468L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Marked before the bid result is handled, so a load callback arriving during the
                // steps below returns early at the guard.
                setAdLoaded(RewardVideoAdWrapper.this, true);
                // Passes the SDK's eCPM and eCPM level into the inherited bidding logic; these are
                // the values that onBidResponse and onLoadSuccess later report back.
                handleBidResult(getRewardVideoAd(RewardVideoAdWrapper.this).getECPM(), getRewardVideoAd(RewardVideoAdWrapper.this).getECPMLevel());
                setExtraParams(getRewardVideoAd(RewardVideoAdWrapper.this).getExtraInfo());
                // Ready is set only after price and extra params are stored, so anything that sees
                // ready true also finds both in place.
                setReady(RewardVideoAdWrapper.this, true);

                // The check and the call use different accessors but read the same adListener
                // field, so the call runs only when a listener exists.
                if (getCallbackAgent(RewardVideoAdWrapper.this) != null) {
                    getCallbackBridge(RewardVideoAdWrapper.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs; caching the video does not change any state here.
                AppLog.logDebug(getUnitId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logDebug(getAdId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdTitle(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdOwner(RewardVideoAdWrapper.this));
                // Removes the rule that showAd registered under slotKey2 and records the boolean
                // that removeRule returns on the stat record.
                boolean filtered = AdManager4.getInstance().removeRule(getSlotKey(RewardVideoAdWrapper.this));
                getAdConfig(RewardVideoAdWrapper.this).setEnabled2(filtered);
                // Asks AdManager4 whether the record's summary counts as a duplicate under a
                // decoded key, and stores the answer on the same stat record through setEnabled.
                boolean filtered1 = AdManager4.getInstance().isDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdInfo(RewardVideoAdWrapper.this).getSummary2());
                getAdData(RewardVideoAdWrapper.this).setEnabled(filtered1);
                // The listener hears about the show only after both results are stored on the stat
                // record.
                if (getCallbackSink(RewardVideoAdWrapper.this) != null) {
                    getCallbackOwner(RewardVideoAdWrapper.this).onAdShown();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logDebug(getSceneId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one entry from the reward map; if the key is absent, transId is null and
                // the log line below prints "null" through string concatenation.
                Object transId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.logDebug(getTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + transId);
                if (getCallbackTarget(RewardVideoAdWrapper.this) != null) {
                    getAdCallback(RewardVideoAdWrapper.this).onAdRewarded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs exposure; the listener is told through onADShow instead.
                AppLog.logDebug(getExposeTag(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdLabel(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdPosition(RewardVideoAdWrapper.this));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logDebug(getRequestId(RewardVideoAdWrapper.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The tap-repeat flag is stored on the stat record only when a listener exists,
                // right before onAdClicked is delivered.
                if (getCallback(RewardVideoAdWrapper.this) != null) {
                    getAdMeta(RewardVideoAdWrapper.this).setFlag(AdManager4.getInstance().isTapRepeated());
                    getCallbackDispatcher(RewardVideoAdWrapper.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logDebug(getChannelId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Check and call read the same adListener field, so onAdVideoCompleted is reached
                // only with a listener set.
                if (getCallbackWrapper(RewardVideoAdWrapper.this) != null) {
                    getCallbackHolder(RewardVideoAdWrapper.this).onAdVideoCompleted();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logDebug(getPositionId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCallbackProxy(RewardVideoAdWrapper.this) != null) {
                    // As in onADClick, the stat record's flag takes AdManager4's tap-repeat answer
                    // before the listener is told; here it happens at close.
                    getAdDetails(RewardVideoAdWrapper.this).setFlag(AdManager4.getInstance().isTapRepeated());
                    getRewardListener(RewardVideoAdWrapper.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // Defaults for a null error: code 500 and an empty message. With a null error only
                // the log below runs, and neither error path is taken.
                int code = 500;
                String message = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                }
                // The log line uses an empty string in place of the message when adError is null.
                AppLog.logDebug(getPlacementId(RewardVideoAdWrapper.this), RewardVideoAdWrapper.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSummary(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdUnitCode(RewardVideoAdWrapper.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // If a load had already succeeded, the error is treated as a show failure: the
                    // show rule is removed, handleShowError gets "code + separator + message", and
                    // dispatchError gets the raw code and message.
                    if (getAdLoaded(RewardVideoAdWrapper.this)) {
                        AdManager4.getInstance().removeRule(getSlotKey(RewardVideoAdWrapper.this));
                        reportShowError(RewardVideoAdWrapper.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        dispatchError(code, message);
                    } else {
                        // Otherwise no load had succeeded: a bid request with an empty string, 0
                        // and 3 goes out, handleLoadError gets the combined text, and
                        // finishLoadFailure closes the attempt, in that order.
                        sendBidRequest("", 0, 3);
                        reportLoadError(RewardVideoAdWrapper.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        releaseAd(RewardVideoAdWrapper.this);
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519468L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Assigned before loadAD so that any callback reaching getRewardVideoAd finds the ad
        // object already set.
        rewardVideoAd = createRewardVideoAD(context, appId, rewardVideoADListener, sourceId);
        rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean hasShown() {
        long currentTimeMillis = System.currentTimeMillis();
        // True as soon as showAd has set showRequested, even if the SDK has not yet reported a
        // show; otherwise defers to the SDK's own hasShown, and false before finishLoad.
        boolean shown = showRequested || (rewardVideoAd != null && rewardVideoAd.hasShown());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return shown;
    }

    @Override
    public void onBidResponse(String ext, int adPrice) {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSlot().getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ext + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPrice);
            rewardVideoAd.sendLossNotification(adPrice, 1, ext);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean supportsBidding() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void onLoadSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (showRequested) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519469L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (rewardVideoAd != null) {
            // The SDK can already count the ad as shown even when showRequested is false; in that
            // case only a warning is logged and no rule is added.
            if (rewardVideoAd.hasShown()) {
                AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Flag, then rule, then showAD: the rule must exist before the show callback runs,
                // because onADShow removes it under the same slotKey2.
                showRequested = true;
                AdManager4.getInstance().addRule(slotKey2, trackingKeys);
                rewardVideoAd.showAD();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's raw response JSON through the SDK's private fields.
     */
    public JSONObject getRawResponse() throws Throwable {
        // Requires finishLoad to have run, since the ad object and every object found along the
        // chain are dereferenced. Each step reads a named field declared on a specific class: the
        // ad's grandparent class, then the exact classes of the next two objects, then the
        // superclass of the third. Any failure propagates as the declared Throwable.
        long currentTimeMillis = System.currentTimeMillis();
        RewardVideoAD rewardVideoAD = rewardVideoAd;
        Object rewardVideoADWrapper = FieldReader.getFieldValue(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object rewardVideoUIManager = FieldReader.getFieldValue(rewardVideoADWrapper, rewardVideoADWrapper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object videoPlayerWrapper = FieldReader.getFieldValue(rewardVideoUIManager, rewardVideoUIManager.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fourth field is cast to JSONObject, so a value of any other type raises
        // ClassCastException.
        JSONObject data = (JSONObject) FieldReader.getFieldValue(videoPlayerWrapper, videoPlayerWrapper.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }

    @Override
    public Object getResponseData() throws Throwable {
        // Exposes getRawResponse through the inherited contract, returning the same JSONObject and
        // passing on its exceptions.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject data = getRawResponse();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return data;
    }
}
