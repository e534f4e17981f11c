/*
 * Picks an ad loader for a request. A ClickAdLoader is built only when the request's position code
 * equals one fixed code and the configured ad type is 1; every other combination, including a null
 * request or null config, returns null. The call is timed, and a line is printed only if the
 * elapsed milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory8 {// 广告加载器工厂类

    public static AdLoader createAdLoader(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem adConfig,
                                          AdListener2 configLoadCallback, AdSlot2 adSlot, String appId) {
        Long st = System.currentTimeMillis();
        // A null request becomes the empty string, which reaches the default branch, so no loader
        // is created.
        String positionCode = adRequest != null ? adRequest.getPositionCode() : "";

        // A null config gives -1, which matches no type case, so the result stays null.
        int type = adConfig != null ? adConfig.getAdType() : -1;
        AdLoader result = null;
        int idx = -1;
        // The hash only narrows the candidates. The equals check confirms the exact code before
        // idx is set, so a different string with the same hash still gets no loader.
        switch (positionCode.hashCode()) {
            case -2123480495:
                if (positionCode.equals(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    idx = 0;
                    break;
                }
                break;

            default:
                break;
        }
        switch (idx) {
            case 0:
                switch (type) {
                    case 1:
                        result = new ClickAdLoader(context, adRequest, adConfig, configLoadCallback, adSlot, appId);
                        break;
                }
                break;
        }

        Long et = System.currentTimeMillis();
        Long elapsed = et - st;
        if (elapsed > 1714359519202L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }
}
