package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A network's loader factory (registered in {@link AdPositionEntry#loaderCreatorClass}): makes the loader of a source. */
public interface AdLoaderFactory5 {
    /**
     * Makes the loader for one source item of the position, wired to the listener and slot.
     */
    AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem item,
                          AdListener2 listener, AdSlot2 slot, String positionId);
}
