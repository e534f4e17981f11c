/*
 * Acts as an ad loader whose request step never produces an ad and hands control on to the next
 * source in the loader chain. onAdRequest reports a load failure with code -100 and then calls
 * loadNext. showAd only makes the shared container from ActivityProvider visible, onAdStarted adds
 * nothing to the base class, and isSkippable always answers false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduAdViewLoader extends AdLoader {

    private final AtomicBoolean isShown = new AtomicBoolean(false);

    private AdView adView;

    /**
     * Passes every argument unchanged to AdLoader; the constructor builds no view and starts no
     * request.
     */
    public BaiduAdViewLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem config, AdListener2 listener, AdSlot2 slot, String uniqueKey) {
        super(context, request, config, listener, slot, uniqueKey);
    }

    private void attachAdView() {
        long timestamp_for_mars_start_method_410 = System.currentTimeMillis();
        ActivityProvider.getAdContainer().setVisibility(View.GONE);
        ActivityProvider.getAdContainer().addView(adView, -1, -1);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_410;
        if(elapsedTime > 1714359518625L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows the ad by switching the shared container from ActivityProvider to VISIBLE; it adds no
     * view and does not use the activity argument.
     */
    @Override
    public void showAd(Activity activity) {
        long timestamp_for_mars_start_method_411 = System.currentTimeMillis();
        ActivityProvider.getAdContainer().setVisibility(View.VISIBLE);
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_411;
        if(elapsedTime > 1714359518625L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no behaviour beyond the base class's onAdStarted.
     */
    @Override
    public void onAdStarted() {
        long timestamp_for_mars_start_method_412 = System.currentTimeMillis();
        super.onAdStarted();
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_412;
        if(elapsedTime > 1714359518625L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequest() {
        long timestamp_for_mars_start_method_413 = System.currentTimeMillis();
        // Requests always fail here and fall through to the next source
        onLoadFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs straight after the failure report, so the next source is tried within the same
        // onAdRequest call.
        loadNext();
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_413;
        if(elapsedTime > 1714359518625L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false on every call, so this ad is never offered as skippable.
     */
    @Override
    public boolean isSkippable() {
        long timestamp_for_mars_start_method_414 = System.currentTimeMillis();
        long elapsedTime = System.currentTimeMillis() - timestamp_for_mars_start_method_414;
        if(elapsedTime > 1714359518625L){
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
