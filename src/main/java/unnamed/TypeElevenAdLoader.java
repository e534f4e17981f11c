/*
 * Specializes KsNativeAdLoader so that it reports the INTERACTION ad source type and shows its ad
 * whenever an activity resumes. All constructor arguments pass unchanged to the base loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class TypeElevenAdLoader extends KsNativeAdLoader {

    public TypeElevenAdLoader(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem configItemList, AdListener2 listener, AdSlot2 adSlot, String subType) {
        super(context, adRequest, configItemList, listener, adSlot, subType);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call returns the same fixed INTERACTION value, regardless of the config item or
        // subType passed at construction.
        AdSourceType type = AdSourceType.INTERACTION;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519403L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // showAd runs on every resume this callback receives, not only the first, and the resumed
        // activity is passed as its host.
        showAd(activity);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519403L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
