/*
 * Requests a native ad from KsAdSDK once the SDK is ready and keeps the first ad returned. That ad
 * gets its media extras recorded and is wrapped in a KsNativeAdWrapper before the listener hears
 * onAdLoaded. Load errors and empty results both reset state and report a failure. After a
 * successful load, the stored ad feeds the reflection-based source lookup, and showAd calls
 * resumeAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdLoader extends KuaishouBidAd {
    
    private KsNativeAd nativeAd;
    
    public KsNativeAdLoader(Context context, AdRequestBase config, PositionConfigBean.PositionConfigItem positionConfig, 
                           AdListener2 adListener, AdSlot2 adSlot, String adId) {
        super(context, config, positionConfig, adListener, adSlot, adId);
    }
    
    @Override
    public void finishLoad() {
        // The request goes through runIfSdkReady, so finishLoad never calls the load manager
        // directly.
        runIfSdkReady(() -> requestNativeAd());
    }
    
    private void requestNativeAd() {
        KsAdSDK.getLoadManager().loadNativeAd(buildScene().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                AppLog.logInfoNoFile(getTag(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleLoadError();
                // The failure text joins the numeric SDK error code and its message around a
                // decoded string.
                failWithError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }
            
            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ads) {
                // A null list, an empty list and a null first element all count as empty; when ads
                // exist, only element 0 is used and the rest are ignored.
                if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                    handleEmptyResult();
                    failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                
                nativeAd = ads.get(0);
                // Extras and wrapper are set before onAdLoaded fires, so the listener is notified
                // only after both are in place.
                setRewardExtras(nativeAd.getMediaExtraInfo());
                setAdWrapper(new KsNativeAdWrapper(nativeAd, getListenerRef()));
                
                // With no listener, the load still stores the ad but notifies nobody.
                if (getAdListener() != null) {
                    getListenerHolder().onAdLoaded();
                }
            }
        });
    }
    
    private String getTag() {
        return this.tag;
    }
    
    private AdListener2 getListenerRef() {
        return this.adListener;
    }
    
    private void handleLoadError() {
        this.resetState();
    }
    
    private void failWithError(String error) {
        this.reportFailure(error);
    }
    
    private void handleEmptyResult() {
        this.resetState();
    }
    
    private void failWithMessage(String message) {
        this.reportFailure(message);
    }
    
    private void setAdWrapper(BaseAd wrapper) {
        this.adWrapper = wrapper;
    }
    
    private AdListener2 getListenerHolder() {
        return this.adListener;
    }
    
    private AdListener2 getAdListener() {
        return this.adListener;
    }

    // Reads the SDK's internal ad info from the loaded ad via reflection
    @Override
    public Object createSourceObject() throws Throwable {
        // nativeAd is assigned only in onNativeAdLoad, so calling this before a successful load
        // throws NullPointerException; getDeclaredField searches only the runtime class, not
        // superclasses, and throws NoSuchFieldException if absent.
        Class<?> clazz = nativeAd.getClass();
        Field field = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        return (AdInfo) field.get(nativeAd);
    }

    @Override
    public boolean isValid() {
        // Reports valid unconditionally, even before any ad has loaded.
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        resumeAd();
    }
}
