/*
 * Reward-video ad type whose loading and display logic comes entirely from RewardVideoAdWrapper.
 * This class passes its constructor arguments straight through and reports
 * AdSourceType.REWARD_VIDEO as its source type.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

/**
 * =============================================================
 * 激励广告
 * =============================================================
 */
public class RewardVideoAd2 extends RewardVideoAdWrapper {

    public RewardVideoAd2(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem positionItem, AdListener2 adListener, AdSlot2 adSlot, String innerAdPlaceId) {
        // The arguments go unchanged, in order, to RewardVideoAdWrapper.
        super(context,request, positionItem, adListener, adSlot, innerAdPlaceId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // The fixed type tells shared ad code to treat this instance as a reward video.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519465L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
