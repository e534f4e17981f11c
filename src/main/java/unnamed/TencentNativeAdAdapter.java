/*
 * Wraps a Tencent GDT unified native ad as one ad source in the load, bid and show flow inherited
 * from GdtRewardVideoAdSource. finishLoad asks the SDK for a single ad. On success its listener
 * stores the first NativeUnifiedADData, reports its eCPM and extra info, builds a
 * NativeUnifiedAdItem presenter and tells the ad listener; on failure it logs, restarts the
 * request and reports an error. The stored nativeAdData is shared by the later win and loss
 * notices, view decoration, resume, destroy and the reflective response read. Every method times
 * its own body and prints the elapsed value with a decoded suffix only past a fixed large
 * threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAdAdapter extends GdtRewardVideoAdSource {
    /**
     * Holds the first ad from the latest successful load and stays null until onADLoaded sets it.
     * Every reader null-checks it except readExtraInfo.
     */
    private NativeUnifiedADData nativeAdData;

    /**
     * Passes every argument unchanged to the parent, whose inherited fields such as appId, posId,
     * adListener and logTag are read below.
     */
    public TencentNativeAdAdapter(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot2, String str) {
        super(context, adRequestBase, positionConfigItem, adListener, adSlot2, str);
    }

    /**
     * Calls startRequest on the given adapter, and onNoAD uses it. The elapsed-time check follows
     * the same pattern as every method here: a start of 1000 and an end of 1002 give 2, far below
     * the threshold, so nothing prints.
     */
    public static void runRequest(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAdAdapter.startRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static reader for the inherited posId, used when the presenter is built after a load.
     */
    public static String getPosId(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = tencentNativeAdAdapter.posId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the loaded flag on the given adapter and returns the value it stored.
     */
    public static boolean setAdLoaded(TencentNativeAdAdapter tencentNativeAdAdapter, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAdAdapter.adLoaded = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Forwards the message to reportError; onNoAD builds it from the SDK error code, a decoded
     * separator and the error message.
     */
    public static void notifyError(TencentNativeAdAdapter tencentNativeAdAdapter, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAdAdapter.reportError(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored ad data, which is null before the first successful load.
     */
    public static NativeUnifiedADData getNativeAdData(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = tencentNativeAdAdapter.nativeAdData;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeUnifiedADData;
    }

    /**
     * Returns adListener. getListener and getListenerForReport below read the same field, so the
     * three give the same value.
     */
    public static AdListener2 getAdListener(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = tencentNativeAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    public static AdListener2 getListener(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = tencentNativeAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the inherited logTag, used as the tag of the error log in onNoAD.
     */
    public static String getLogTag(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = tencentNativeAdAdapter.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the presenter that showAd later gives a callback to, and returns it.
     */
    public static BaseAd setAdPresenter(TencentNativeAdAdapter tencentNativeAdAdapter, BaseAd baseAd) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAdAdapter.adPresenter = baseAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseAd;
    }

    /**
     * Calls startRequest, the same as runRequest; onADLoaded uses it when the SDK returns no
     * usable ad.
     */
    public static void reportLoadFailure(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAdAdapter.startRequest();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Another reader of adListener; its value goes into the NativeUnifiedAdItem constructor.
     */
    public static AdListener2 getListenerForReport(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener2 = tencentNativeAdAdapter.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener2;
    }

    /**
     * Returns the inherited adSlotId, which is passed to the presenter together with the ad data.
     */
    public static String getAdSlotId(TencentNativeAdAdapter tencentNativeAdAdapter) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = tencentNativeAdAdapter.adSlotId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Replaces the stored ad data and returns it; onADLoaded must call this before the getters
     * that read it.
     */
    public static NativeUnifiedADData setNativeAdData(TencentNativeAdAdapter tencentNativeAdAdapter, NativeUnifiedADData nativeUnifiedADData) {
        long currentTimeMillis = System.currentTimeMillis();
        tencentNativeAdAdapter.nativeAdData = nativeUnifiedADData;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeUnifiedADData;
    }

    /**
     * Always reports true, without checking any state.
     */
    @Override
    public boolean hasActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Starts one SDK load; results arrive later through the listener built here, not as a return
     * value.
     */
    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // Receives the outcome of the load started below: onADLoaded on success, onNoAD on
        // failure.
        NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list counts as a failed load: the request is restarted through
                // startRequest, and nothing is stored or passed to the listener.
                if (list == null || list.isEmpty()) {
                    TencentNativeAdAdapter.reportLoadFailure(TencentNativeAdAdapter.this);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    // Inside the listener the threshold is one millisecond lower than in the outer
                    // methods.
                    if (currentTimeMillis2 > 1714359519469L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first ad is kept, matching the single ad that loadData asks for.
                TencentNativeAdAdapter.setNativeAdData(TencentNativeAdAdapter.this, list.get(0));
                TencentNativeAdAdapter tencentNativeAdAdapter = TencentNativeAdAdapter.this;
                // Reads the stored ad twice through the static getter, so the line above must run
                // first or both calls hit null. The eCPM and its level go to handleBidResult.
                tencentNativeAdAdapter.handleBidResult(TencentNativeAdAdapter.getNativeAdData(tencentNativeAdAdapter).getECPM(), TencentNativeAdAdapter.getNativeAdData(TencentNativeAdAdapter.this).getECPMLevel());
                TencentNativeAdAdapter tencentNativeAdAdapter2 = TencentNativeAdAdapter.this;
                // Hands the ad's extra info to the parent before the presenter is built.
                tencentNativeAdAdapter2.setExtraParams(TencentNativeAdAdapter.getNativeAdData(tencentNativeAdAdapter2).getExtraInfo());
                TencentNativeAdAdapter tencentNativeAdAdapter3 = TencentNativeAdAdapter.this;
                // The presenter bundles the ad data with the slot id, the request's position code,
                // posId and the listener, so all of these must be set by this point.
                setAdPresenter(tencentNativeAdAdapter3, new NativeUnifiedAdItem(TencentNativeAdAdapter.getNativeAdData(tencentNativeAdAdapter3), TencentNativeAdAdapter.getAdSlotId(TencentNativeAdAdapter.this), TencentNativeAdAdapter.this.getRequest().getPositionCode(), TencentNativeAdAdapter.getPosId(TencentNativeAdAdapter.this), TencentNativeAdAdapter.getListenerForReport(TencentNativeAdAdapter.this)));
                // The loaded flag is raised before the listener is told, so a listener that checks
                // state inside onAdLoaded sees true.
                setAdLoaded(TencentNativeAdAdapter.this, true);
                // A missing listener is allowed; the ad still counts as loaded and only the notice
                // is skipped.
                if (TencentNativeAdAdapter.getAdListener(TencentNativeAdAdapter.this) != null) {
                    TencentNativeAdAdapter.getListener(TencentNativeAdAdapter.this).onAdLoaded();
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1714359519469L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // First sends a bid request with an empty string, zero and code 3, ahead of the
                // log and the restart.
                sendBidRequest("", 0, 3);
                // adError is used without a null check, so the SDK must supply it.
                AppLog.logErrorNoFile(getLogTag(TencentNativeAdAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Restarts the request through startRequest before the error is reported.
                runRequest(TencentNativeAdAdapter.this);
                // The error text joins the numeric code and the message with a decoded separator;
                // for code 12 and message "none" it reads 12, then the separator, then "none".
                notifyError(TencentNativeAdAdapter.this, adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1714359519469L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "", so either one picks the three-argument
        // constructor; only a non-empty routeParam reaches the SDK.
        NativeUnifiedAD nativeUnifiedAD = TextUtils.isEmpty(routeParam) ? new NativeUnifiedAD(appId, posId, nativeADUnifiedListener) : new NativeUnifiedAD(appId, posId, nativeADUnifiedListener, routeParam);
        // Asks for exactly one ad, which is why onADLoaded reads only index 0.
        nativeUnifiedAD.loadData(1);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For NativeAdStyle29 views the app details are copied in before the parent wraps the view;
     * other views go straight to the parent.
     */
    @Override
    public AdView2 wrapCallback(AdView2 adView2) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adView2 instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) adView2);
        }
        AdView2 wrapCallback = super.wrapCallback(adView2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapCallback;
    }

    /**
     * Handles a lost bid. When an ad is held, it logs the position code, posId, str and i, then
     * passes i and str to sendLossNotification with 1 as the middle argument. With no ad held it
     * does nothing.
     */
    @Override
    public void onBidResponse(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.nativeAdData != null) {
            AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            this.nativeAdData.sendLossNotification(i, 1, str);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, whether or not an ad has loaded.
     */
    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Without a presenter no callback is set, but showAdView still runs.
     */
    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAd baseAd = this.adPresenter;
        if (baseAd != null) {
            // The CompositeListener gets adListener and null; its onStart override only calls the
            // parent version and adds the elapsed-time check.
            baseAd.setCallback(new CompositeListener(this.adListener, null) {
                @Override
                public void onStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onStart();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1714359519470L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        showAdView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent is torn down first, then the SDK ad object, if one was stored.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies version name, author name, privacy agreement and permissions URL from getAppMiitInfo
     * into the view. When the ad or that info is null, the view is left untouched.
     */
    public void applyAppInfo(NativeAdStyle29 nativeAdStyle29) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (nativeUnifiedADData != null && nativeUnifiedADData.getAppMiitInfo() != null) {
            nativeAdStyle29.setVersionName(this.nativeAdData.getAppMiitInfo().getVersionName());
            nativeAdStyle29.setAuthorName(this.nativeAdData.getAppMiitInfo().getAuthorName());
            nativeAdStyle29.setPrivacyAgreement(this.nativeAdData.getAppMiitInfo().getPrivacyAgreement());
            nativeAdStyle29.setPermissionsUrl(this.nativeAdData.getAppMiitInfo().getPermissionsUrl());
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent resumes first, then the stored ad, if any.
     */
    @Override
    public void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResume();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        if (nativeUnifiedADData != null) {
            nativeUnifiedADData.resume();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a JSONObject out of the SDK's internal fields by reflection.
    public JSONObject readExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        NativeUnifiedADData nativeUnifiedADData = this.nativeAdData;
        // Requires nativeAdData to be non-null, since calling getClass on null throws
        // NullPointerException. The first named field is read against the ad object's own class.
        Object fieldValue = FieldReader.getFieldValue(nativeUnifiedADData, nativeUnifiedADData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second field is read against the class of the first field's value, which must itself
        // be non-null.
        Object fieldValue2 = FieldReader.getFieldValue(fieldValue, fieldValue.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The third lookup uses the superclass of the second value's class, and the result must be
        // a JSONObject or the cast throws ClassCastException.
        JSONObject jSONObject = (JSONObject) FieldReader.getFieldValue(fieldValue2, fieldValue2.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }

    /**
     * Returns the JSONObject from readExtraInfo as the response data and lets any failure there
     * propagate as a Throwable.
     */
    @Override
    public Object getResponseData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject readExtraInfo = readExtraInfo();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return readExtraInfo;
    }

    /**
     * On a win, sends the inherited chainPrice to the SDK through the IBidding interface; nothing
     * is sent if no ad was loaded.
     */
    @Override
    public void onLoadSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        IBidding bidding = this.nativeAdData;
        if (bidding != null) {
            bidding.sendWinNotification(this.chainPrice);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519470L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
