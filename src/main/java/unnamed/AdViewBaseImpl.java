/*
 * Abstract ad base that hands its wrapped object and optional listener to BaseAd; its onShow uses
 * neither the container nor the detector view and only times its own body.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AdViewBaseImpl<T> extends BaseAd<T> {
    /**
     * The listener may be null; both arguments go straight to the BaseAd constructor.
     */
    public AdViewBaseImpl(T thirdParty, @Nullable AdListener2 listener) {
        super(thirdParty, listener);
    }

    @Override
    public void onShow(@NonNull ViewGroup container, @NonNull View detectorWrapper) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1714359519057L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
