/*
 * Wraps an SDK splash ad as an ad source built on GdtRewardVideoAdSource. finishLoad creates the
 * SplashAD with an anonymous listener and only fetches it. The listener's callbacks then record
 * the bid result, the loaded and failed flags and the extra info, and forward events to the shared
 * AdListener2. showAd later puts the fetched ad into the slot's container, and onLoadSuccess and
 * onBidResponse send the win or loss notice. finishLoad must run before showAd and
 * getResponseData, because both use splashAd without a null check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Keeps three fields of its own and uses the inherited context, tag, listener, slot, extraKey,
 * chainPrice, requestInfo and failed fields. The public static accessors let the anonymous
 * listener in finishLoad read and write these through the holder.
 */
public class SplashAdHolder extends GdtRewardVideoAdSource {
    /**
     * Becomes true the first time onADTick sees j at 900 or below, so that branch runs at most
     * once per holder; this class only ever sets it to true.
     */
    private boolean tickHandled;
    /**
     * Stays null until finishLoad runs; onBidResponse and onLoadSuccess check for null, but the
     * other methods that use it do not.
     */
    private SplashAD splashAd;
    /**
     * Set to true in onADLoaded and read in onNoAD, where it picks which error branch runs.
     */
    private boolean loaded;

    /**
     * Passes every argument unchanged to the base class; no field of this class is set here.
     */
    public SplashAdHolder(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, AdSlot2 adSlot2, String str) {
        super(context, adRequestBase, positionConfigItem, adListener2, adSlot2, str);
    }

    /**
     * Every static accessor in this class takes the holder as its argument, reads or writes
     * exactly one field or calls one method, and returns what it read or wrote.
     */
    public static boolean isLoaded(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean loaded = splashAdHolder.loaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * getTag, getTickTag, getExposureTag, getClickTag, getDismissTag and getPresentTag all return
     * the same inherited tag field, so any of them yields the same log tag.
     */
    public static String getTag(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = splashAdHolder.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This getter and the other AdListener2 getters all return the same inherited listener field.
     * That is why the callbacks can null-check through one getter and then call through another
     * without risk of a null.
     */
    public static AdListener2 getLoadListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getDismissListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static String getTickTag(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = splashAdHolder.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static String getExposureTag(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = splashAdHolder.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * Runs the inherited finishLoadFailure on the holder; onNoAD calls it as the last step of its
     * not-loaded branch.
     */
    public static void fallbackLoad(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        splashAdHolder.finishLoadFailure();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getClickTag(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = splashAdHolder.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getClickListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getPresentListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getExposureListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the value it stores, so a call such as setLoaded(h, true) yields true.
     */
    public static boolean setLoaded(SplashAdHolder splashAdHolder, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        splashAdHolder.loaded = z;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static String getDismissTag(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = splashAdHolder.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static AdListener2 getLoadedListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Writes the inherited failed field; onNoAD is the only caller shown, and it passes false.
     */
    public static boolean setFailed(SplashAdHolder splashAdHolder, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        splashAdHolder.failed = z;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static boolean isTickHandled(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean tickHandled = splashAdHolder.tickHandled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tickHandled;
    }

    /**
     * Returns null if finishLoad has not yet created the ad, so onADLoaded relies on the SDK
     * calling back only after construction.
     */
    public static SplashAD getSplashAd(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        SplashAD splashAd = splashAdHolder.splashAd;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return splashAd;
    }

    /**
     * Forwards the message to the inherited recordError; reportFailure below does the same with
     * recordFailure, and onNoAD uses one or the other.
     */
    public static void reportError(SplashAdHolder splashAdHolder, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        splashAdHolder.recordError(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getPresentTag(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        String tag = splashAdHolder.tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    public static void reportFailure(SplashAdHolder splashAdHolder, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        splashAdHolder.recordFailure(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Shows the fetched ad only when it has somewhere to go; otherwise it reports the failure to
     * both the listener and the base class instead of showing anything.
     */
    private void showSplash(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // z is true only when both the slot and its container are non-null.
        boolean z = (this.slot == null || this.slot.getContainer() == null) ? false : true;
        boolean z2 = activity != null && !activity.isFinishing();
        // The && chain short-circuits, so isAttachedToWindow is called only after z has confirmed
        // the container exists. For example, a finishing activity makes z2 false, so z3 is false
        // even when the container is attached.
        boolean z3 = z && this.slot.getContainer().isAttachedToWindow() && z2;
        // The logged line ends with the value of z3, so the log records whether the ad will be
        // shown.
        AppLog.logInfoNoFile(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + z3);
        if (z3) {
            // Uses splashAd without a null check, so finishLoad must have run earlier.
            this.splashAd.showAd(this.slot.getContainer());
        } else {
            AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The code -500 goes out through dispatchError, and the separate recordFailure call
            // below records the same failure in the base class as well.
            dispatchError(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            recordFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getCloseListener2(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static AdListener2 getTickListener(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    public static boolean setTickHandled(SplashAdHolder splashAdHolder, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        splashAdHolder.tickHandled = z;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public static AdListener2 getTickCallback(SplashAdHolder splashAdHolder) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 listener = splashAdHolder.listener;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Always returns true; no field or argument is consulted.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds the SDK listener, creates the SplashAD and requests it without displaying it. Every
     * result then arrives later through the listener's callbacks.
     */
    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each callback uses the outer instance through the static accessors; SplashAdHolder.this
        // names that instance from inside the anonymous class.
        SplashADListener splashADListener = new SplashADListener() {
            // Logs the click and forwards it to the listener as onAdClicked when a listener is
            // set.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADClicked() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(SplashAdHolder.getClickTag(SplashAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdHolder.getCloseListener(SplashAdHolder.this) != null) {
                    SplashAdHolder.getClickListener(SplashAdHolder.this).onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the dismissal and forwards it as onAdClosed when a listener is set.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADDismissed() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(SplashAdHolder.getDismissTag(SplashAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdHolder.getDismissListener(SplashAdHolder.this) != null) {
                    // getDismissListener and getCloseListener2 read the same field, so the null
                    // check above covers this call.
                    SplashAdHolder.getCloseListener2(SplashAdHolder.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs the exposure; nothing is forwarded to the listener here, since onADPresent
            // below is the callback that sends onAdShown.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADExposure() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(SplashAdHolder.getExposureTag(SplashAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The parameter j is not used; the order of the steps below is what matters.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADLoaded(long j) {
                long currentTimeMillis = System.currentTimeMillis();
                // Passes the eCPM and its level to handleBidResult before anything else, so the
                // bid data is recorded before the listener hears of the load.
                SplashAdHolder.this.handleBidResult(SplashAdHolder.getSplashAd(SplashAdHolder.this).getECPM(), SplashAdHolder.getSplashAd(SplashAdHolder.this).getECPMLevel());
                // Setting loaded before calling the listener means code that onAdLoaded triggers
                // already sees loaded as true, and a later onNoAD takes the dispatchError branch.
                SplashAdHolder.setLoaded(SplashAdHolder.this, true);
                // Copies the SDK's extra info into the base class through setExtraParams, before
                // the listener is called.
                SplashAdHolder.this.setExtraParams(SplashAdHolder.getSplashAd(SplashAdHolder.this).getExtraInfo());
                if (SplashAdHolder.getLoadListener(SplashAdHolder.this) != null) {
                    SplashAdHolder.getLoadedListener(SplashAdHolder.this).onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Logs the presentation and forwards it as onAdShown when a listener is set.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADPresent() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.logInfoNoFile(SplashAdHolder.getPresentTag(SplashAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdHolder.getPresentListener(SplashAdHolder.this) != null) {
                    SplashAdHolder.getExposureListener(SplashAdHolder.this).onAdShown();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Counts down toward the end of display and acts only once the tick value j falls to
            // 900 or below.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADTick(long j) {
                long currentTimeMillis = System.currentTimeMillis();
                // Fires the tick callback once, when 900 ms or less remain
                if (j <= 900L && SplashAdHolder.getTickCallback(SplashAdHolder.this) != null && !SplashAdHolder.isTickHandled(SplashAdHolder.this)) {
                    // This branch logs j and sets the flag; the listener is only null-checked
                    // here, and no method is called on it.
                    AppLog.logInfoNoFile(SplashAdHolder.getTickTag(SplashAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + j);
                    // Setting the flag stops the branch from running on later ticks, so a
                    // countdown of 900, 400 and 0 logs only at 900.
                    SplashAdHolder.setTickHandled(SplashAdHolder.this, true);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handles a failed fetch or display. It normalises the error first, then takes one of
            // two paths depending on whether the ad had already loaded.
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                int i;
                String str;
                // If adError is null, code 500 and an empty message take its place, so both
                // branches below always receive a code and a message.
                if (adError != null) {
                    i = adError.getErrorCode();
                    str = adError.getErrorMsg();
                } else {
                    i = 500;
                    str = "";
                }
                AppLog.logErrorNoFile(SplashAdHolder.getTag(SplashAdHolder.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // Clears the inherited failed flag on every path through this callback, whichever
                // branch runs next.
                SplashAdHolder.setFailed(SplashAdHolder.this, false);
                // When loaded is true, the error is dispatched to the listener and recorded with
                // recordFailure. When it is false, a bid request with fixed arguments is sent, the
                // error goes to recordError and finishLoadFailure ends the load.
                if (SplashAdHolder.isLoaded(SplashAdHolder.this)) {
                    SplashAdHolder.this.dispatchError(i, str);
                    // The recorded text joins the code and the message with a decoded separator,
                    // for example code 500 with an empty message.
                    SplashAdHolder.reportFailure(SplashAdHolder.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                } else {
                    SplashAdHolder.this.sendBidRequest("", 0, 3);
                    SplashAdHolder.reportError(SplashAdHolder.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                    SplashAdHolder.fallbackLoad(SplashAdHolder.this);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519470L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and a zero-length string, and in either case the
        // constructor without the extra key is used.
        if (TextUtils.isEmpty(this.extraKey)) {
            this.splashAd = new SplashAD(this.context, getPosId(), splashADListener, 5000);
        } else {
            // The only difference between the two branches is whether extraKey is passed; both use
            // the same context, position id, listener and constant 5000.
            this.splashAd = new SplashAD(this.context, getPosId(), splashADListener, 5000, this.extraKey);
        }
        // fetchAdOnly only loads the ad; it appears later when showAd calls showSplash, which
        // calls splashAd.showAd.
        this.splashAd.fetchAdOnly();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the SDK a loss notification for this ad, but only if it was created. The call passes i
     * first, the constant 1 second and str last.
     */
    @Override
    public void onBidResponse(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.splashAd != null) {
            // The debug line records the position code, the request info and both arguments before
            // the notification is sent.
            AppLog.logDebug(this.tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequestBase().getPositionCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.requestInfo
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + str
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.splashAd.sendLossNotification(i, 1, str);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns true; neither loaded nor failed is checked.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads a JSONObject out of the SDK object by following a chain of six fields. The first field
     * is read from the grandparent class of splashAd, and the last from the parent class of the
     * fifth value.
     */
    public JSONObject getExtraInfoJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Walks the SDK's internal fields by reflection down to a JSONObject
        Object fieldValue = FieldReader.getFieldValue(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step calls getClass on the value the step before returned. A null anywhere in the
        // chain therefore throws a NullPointerException, which the throws Throwable clause lets
        // reach the caller.
        Object fieldValue2 = FieldReader.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue3 = FieldReader.getFieldValue(fieldValue2, fieldValue2.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue4 = FieldReader.getFieldValue(fieldValue3, fieldValue3.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fieldValue5 = FieldReader.getFieldValue(fieldValue4, fieldValue4.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the final field holds anything other than a
        // JSONObject.
        JSONObject jsonObject = (JSONObject) FieldReader.getFieldValue(fieldValue5, fieldValue5.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Delegates to showSplash, which decides whether the ad can actually be shown.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        showSplash(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the JSONObject from getExtraInfoJson unchanged, together with any exception it
     * throws.
     */
    @Override
    public Object getResponseData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject jsonObject = getExtraInfoJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    /**
     * Sends the SDK a win notification carrying the inherited chainPrice; nothing happens if
     * finishLoad never created the ad.
     */
    @Override
    public void onLoadSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.splashAd != null) {
            this.splashAd.sendWinNotification(this.chainPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519471L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
