/*
 * Bidding loader variant that returns a TTAdSdk bidding token for the slot built by the inherited
 * buildAdSlot. On finishing a load it reports a status and then dispatches the load event. Showing
 * an ad does nothing beyond timing itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BiddingAdLoader extends CsjBiddingLoader {
    public BiddingAdLoader(Context context, AdRequestBase adRequestData, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String reqId) {
        super(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
    }

    @Override
    public String getBiddingPosId() {
        long g  = System.currentTimeMillis();

        // The slot comes from the inherited buildAdSlot, so the token reflects whatever that base
        // method configures.
        String f = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot(), true, 2);
        long l = System.currentTimeMillis() - g;
        if (l > 1714359518719L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return f;
    }


    @Override
    public void finishLoad() {
        long g  = System.currentTimeMillis();

        // The status report runs before the load event is dispatched, so it precedes any work the
        // event triggers.
        reportStatus(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchLoadEvent();
        long l = System.currentTimeMillis() - g;
        if (l > 1714359518719L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void showAd(Activity activity) {
        // No ad is shown here; the method only measures its own elapsed time.
        long g  = System.currentTimeMillis();

        long l = System.currentTimeMillis() - g;
        if (l > 1714359518719L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
