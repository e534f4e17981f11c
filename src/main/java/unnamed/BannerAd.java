/*
 * Wraps a UnifiedBannerView from the com.qq.e banner SDK as one ad source in a bidding chain.
 * finishLoad builds the view with a listener that forwards SDK callbacks to adListener, and on
 * failure hands off to the next source through loadNext. When an ad is received, the view's eCPM
 * feeds handleBidResult. onLoadSuccess and onBidResponse later send a win or loss notice through
 * the same view. showAd attaches the view to viewHost's container and ties its removal to
 * destroyAd, while getResponseData walks private SDK fields by reflection to reach a response
 * JSONObject.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Banner ad implementation for GDT (Tencent) banner advertisements in Android applications.
 * Extends {@link GdtRewardVideoAdSource} to leverage common ad management functionality.
 * This class handles banner ad loading, display, and event handling using the Tencent GDT SDK.
 */
public class BannerAd extends GdtRewardVideoAdSource {
    /**
     * Assigned only in finishLoad, and only after the Activity check passes. Every later callback
     * and method reads it, which is why the win, loss, show and destroy paths test it for null
     * first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Guards onNoAD so the failure path (bid report, loadNext, reportError) runs at most once per
     * instance, even if the SDK reports several failures. Nothing shown ever resets it.
     */
    private boolean failureReported;

    /**
     * All state lives in the superclass; this constructor only forwards its arguments.
     */
    public BannerAd(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem info, AdListener2 listener, AdSlot2 hub, String parentId) {
        super(context, request, info, listener, hub, parentId);
    }

    /**
     * Starts a banner request. Without an Activity the SDK view cannot be built, so the request is
     * logged, passed to the next source with loadNext, reported and abandoned. Otherwise the view
     * is created and loaded, and results arrive later on the listener.
     */
    @Override
    public void finishLoad() {
        // j marks the start time; the check before each return prints the elapsed time only when
        // it exceeds a fixed threshold.
        long j=System.currentTimeMillis();
        if (getActivity() == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.logInfoNoFile(logTag, msg);
            loadNext();
            reportError(msg);
            // The toast appears only in debug mode, pairing the ad unit id with the logged
            // message.
            if (Bootstrap.isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + " " + msg, Toast.LENGTH_SHORT).show();
            }
            long k=  System .currentTimeMillis()-j;
            if(k> 1714359519463L){
                System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
            return;
        }
        // Each callback forwards to adListener only when one is set; onADLeftApplication forwards
        // nothing.
        UnifiedBannerADListener tempAdListener = new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                long jj=System.currentTimeMillis();
                // The price is read from the view's own eCPM and level and recorded before
                // adListener.onAdLoaded, so a listener reacting to the load already has the bid
                // result in place.
                handleBidResult(bannerView.getECPM(), bannerView.getECPMLevel());
                setExtraParams(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long kk=  System .currentTimeMillis()-jj;
                if(kk> 1714359519462L){
                    System.out.println(kk+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            @Override
            public void onADExposure() {
                long jj=System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShown();
                }
                long kk=  System .currentTimeMillis()-jj;
                if(kk> 1714359519462L){
                    System.out.println(kk+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            @Override
            public void onADClosed() {
                long jj=System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long kk=  System .currentTimeMillis()-jj;
                if(kk> 1714359519462L){
                    System.out.println(kk+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            @Override
            public void onADClicked() {
                long jj=System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long kk=  System .currentTimeMillis()-jj;
                if(kk> 1714359519462L){
                    System.out.println(kk+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            @Override
            public void onADLeftApplication() { // 用户离开应用;
                long jj=System.currentTimeMillis();
                long kk=  System .currentTimeMillis()-jj;
                if(kk> 1714359519462L){
                    System.out.println(kk+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }

            @Override
            public void onNoAD(AdError error) {
                long jj=System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                if (!failureReported) {
                    // Records this source's failed bid with an empty winner and a zero price
                    // before moving the chain on.
                    sendBidRequest("", 0, 3);
                    loadNext();
                    reportError(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    failureReported = true;
                }
                long kk=  System .currentTimeMillis()-jj;
                if(kk> 1714359519462L){
                    System.out.println(kk+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                };
            }
        };
        Activity activity = getActivity();
        // extraInfo picks the constructor. When it is empty, the three-argument form is used;
        // otherwise extraInfo goes in as the last argument, with null for the fourth.
        if (TextUtils.isEmpty(extraInfo)) {
            bannerView = new UnifiedBannerView(activity, positionId, tempAdListener);
        } else {
            bannerView = new UnifiedBannerView(activity, positionId, tempAdListener, null, extraInfo);
        }
        // A refresh interval of 0 turns off the SDK's automatic rotation, so one load yields one
        // ad and the win or loss notice refers to that ad.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * Tells the SDK this ad lost the auction, passing the winning price and winner name with a
     * fixed reason argument of 1. It does nothing when no view was built.
     */
    @Override
    public void onBidResponse(String winner, int price) {
        long j=System.currentTimeMillis();
        if (bannerView != null) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winner + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            bannerView.sendLossNotification(price, 1, winner);
        }
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }


    /**
     * Always reports the ad as valid, whether or not the view has loaded.
     */
    @Override
    public boolean isValid() {
        long j=System.currentTimeMillis();
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return true;
    }

    /**
     * The view is added only when it has no parent, so repeated calls never attach it twice. The
     * removal listener calls destroyAd once the view leaves the container.
     */
    @Override
    public void showAd(Activity activity) {
        long j=System.currentTimeMillis();
        if (bannerView != null && viewHost != null && viewHost.getContainer() != null && bannerView.getParent() == null) {
            viewHost.getContainer().addView(bannerView);
            ViewRemoveUtils.setRemoveListener(viewHost.getContainer(), bannerView, this::destroyAd);
        }
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * Follows a fixed chain of ten private fields, starting at bannerView, to reach the response
     * JSONObject. Some fields are read from a superclass one or two levels up. A null at any step
     * throws NullPointerException at the next getClass call, so bannerView must already be built,
     * and anything FieldReader throws propagates.
     */
    public JSONObject extractResponseJson() throws Throwable {
        long j=System.currentTimeMillis();
        Object exposureInfo=FieldReader.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This field is declared two classes above the runtime class of exposureInfo, hence the
        // two getSuperclass calls.
        Object adBean=FieldReader.getFieldValue(exposureInfo, exposureInfo.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bdInfo=FieldReader.getFieldValue(adBean, adBean.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object compositeNode=FieldReader.getFieldValue(bdInfo, bdInfo.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object bdBean=FieldReader.getFieldValue(compositeNode, compositeNode.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adNode=FieldReader.getFieldValue(bdBean, bdBean.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nextAdData=FieldReader.getFieldValue(adNode, adNode.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object responseInfo=FieldReader.getFieldValue(nextAdData, nextAdData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object resp=FieldReader.getFieldValue(responseInfo, responseInfo.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last value is cast to JSONObject, so a field of any other type raises
        // ClassCastException.
        JSONObject responseJson = (JSONObject) FieldReader.getFieldValue(resp, resp.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return responseJson;
    }

    /**
     * Also reached through the removal listener set in showAd. The superclass cleanup runs first,
     * then the SDK view is destroyed if one was built.
     */
    @Override
    public void destroyAd() {
        long j=System.currentTimeMillis();
        super.destroyAd();
        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }

    /**
     * Returns the reflected response JSON unchanged; any failure in extractResponseJson propagates
     * to the caller.
     */
    @Override
    public Object getResponseData() throws Throwable {
        long j=System.currentTimeMillis();
        JSONObject responseJson = extractResponseJson();
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
        return responseJson;
    }

    /**
     * When this source wins, chainPrice from the superclass is sent to the SDK as the winning
     * price.
     */
    @Override
    public void onLoadSuccess() {
        long j=System.currentTimeMillis();
        if (bannerView != null) {
            bannerView.sendWinNotification(chainPrice);
        }
        long k=  System .currentTimeMillis()-j;
        if(k> 1714359519463L){
            System.out.println(k+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        };
    }
}
