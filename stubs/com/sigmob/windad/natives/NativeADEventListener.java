// Stand-in for the Sigmob SDK's native ad event callbacks com.sigmob.windad.natives.NativeADEventListener.
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;

public interface NativeADEventListener {
    void onAdExposed();

    void onAdClicked();

    void onAdError(WindAdError error);

    void onAdDetailShow();

    void onAdDetailDismiss();
}
