/*
 * Chooses a concrete AdLoader for one ad request, based on the request's position code and the
 * configured ad type. createAdLoader first reduces the request to a code string and the position
 * config to an integer type. If either input is null it uses an empty string or -1 instead, so the
 * later checks never dereference null. Only when the code equals the value from StringDecoder does
 * it map types 1 through 5 to a splash, reward video, interstitial, native or newer interstitial
 * loader. Every loader receives all six arguments unchanged.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory {

    public static AdLoader createAdLoader(Context context,
                                          AdRequestBase adRequest,
                                          PositionConfigBean.PositionConfigItem positionConfig,
                                          AdListener2 adListener,
                                          AdSlot2 splashAdSlot,
                                          String packageNameFromApp) {
        long ___start___ = System.currentTimeMillis();
        AdLoader adLoader = null;
        String codeId2 = adRequest != null ? adRequest.getPositionCode() : "";
        int adType2 = positionConfig != null ? positionConfig.getAdType() : -1;
        if (codeId2.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Any type outside 1 to 5, including the -1 used when the config is missing, leaves
            // adLoader null.
            switch (adType2) {
                case 1:
                    adLoader = new SigmobSplashAd(
                            context, adRequest, positionConfig, adListener, splashAdSlot, packageNameFromApp);
                    break;
                case 2:
                    adLoader = new RewardVideoAdAdapter(
                            context, adRequest, positionConfig, adListener, splashAdSlot, packageNameFromApp);
                    break;
                case 3:
                    adLoader = new WindInterstitialAdapter(
                            context, adRequest, positionConfig, adListener, splashAdSlot, packageNameFromApp);
                    break;
                case 4:
                    adLoader = new SigmobNativeAd(
                            context, adRequest, positionConfig, adListener, splashAdSlot, packageNameFromApp);
                    break;
                case 5:
                    adLoader = new WindNewInterstitialAdapter(
                            context, adRequest, positionConfig, adListener, splashAdSlot, packageNameFromApp);
                    break;
            }
        }
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518830L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result is null when the code does not match or the type is unmapped, so callers must
        // handle a null loader.
        return adLoader;
    }

}
