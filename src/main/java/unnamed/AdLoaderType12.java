/*
 * Native feed ad loader variant that passes all its constructor arguments unchanged to
 * NativeFeedAdLoader and, on resume, hands the activity to the inherited handleResume.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdLoaderType12 extends NativeFeedAdLoader {
    public AdLoaderType12(Context context, AdRequestBase adNoobRequest, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdSlot2 adSlot, String str) {
        super(context, adNoobRequest, positionConfigItem, adListener, adSlot, str);
    }

    @Override
    public void onResume(Activity activity) {
        // The time around handleResume is measured, and the print runs only when it exceeds the
        // fixed constant.
        long startTime = System.currentTimeMillis();
        handleResume(activity);
        long endTime = System.currentTimeMillis();
        long timeCost = endTime - startTime;
        if (timeCost > 1714359518694L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
