package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Baidu feed ads of ad type 8: loaded and shown as the Baidu feed loader does (one self-render material from
 * BaiduNativeManager, drawn by a {@link FeedAdHolder}).
 */
public class BaiduFeedAd extends BaiduFeedAdLoader {
    public BaiduFeedAd(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
            AdListener2 listener, AdSlot2 adSlot, String tag) {
        // Adds nothing. Loading and showing belong to the Baidu feed loader, and this class only
        // gives ad type 8 its own name.
        super(context, request, item, listener, adSlot, tag);
    }
}
