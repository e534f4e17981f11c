/*
 * Extends the base native ad view so that, once ad data is bound, an optional click area from
 * getClickView becomes visible and acts as a close control. Clicking it detaches the banner
 * container, and for certain parent classes the parent as well. It then reports onAdClosed to the
 * ad's callback and logs the click to Sensors analytics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdRenderer2 extends BaseNativeAdView {


    public NativeAdRenderer2(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void setNativeDate(BaseAd<?> ad) {
      long startTime = System.currentTimeMillis();
      // The base binding runs first, and the click area is shown and wired only when both the ad
      // and the click view are non-null; otherwise the click area keeps its current visibility.
      super.setNativeDate(ad);
         //有交互区域就显示并处理点击
         View clickView = getClickView();
         if (ad != null && clickView != null) {
             clickView.setVisibility(View.VISIBLE);
             clickView.setOnClickListener(v -> onAdViewClick(ad,v));
         }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359519286L) {
          System.out.println(elapsed
                  + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    //移除广告容器（父布局为特定类型时一并移除）并回调关闭
    @SensorsDataInstrumented
    private void onAdViewClick(BaseAd ad,View v) {
        long startTime = System.currentTimeMillis();
        // The parent is captured before bannerContainer is removed, because removing the container
        // would detach it from that parent.
        ViewGroup contentView = (ViewGroup) bannerContainer.getParent();
        if (contentView != null) {
            try {
                String contentViewType = contentView.getClass().getName();
                // The parent is also removed only when its runtime class name equals one of four
                // names produced by StringDecoder.
                if (StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(contentViewType)
                        || StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(contentViewType)
                        || StringDecoder.decode(new byte[]{},
                        new byte[]{}).equals(contentViewType)
                        || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(contentViewType)) {
                    ViewUtils.removeFromParent(contentView);
                }
            }catch (Exception e){}
        }
        // Removal errors are swallowed here and above so that the close callback below still runs.
        try {
            ViewUtils.removeFromParent(bannerContainer);
        }catch (Exception e){}
        // ad is non-null here, because this handler is registered only when ad was non-null.
        AdListener2 callback = ad.getCallback();
        if (callback!= null) {
            callback.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519286L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
