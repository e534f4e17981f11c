package unnamed;

import android.content.Context;

/** The ad core's switch service (AdCoreDelegate, AdSdkImpl): attach the application, then ask the server-side switch. */
public interface ApiCallback {

    void attachContext(Context application);

    /**
     * The Boolean is the server-side switch's answer. attachContext comes first.
     */
    void registerCallback(ResultCallback2<Boolean> resultCallback);
}
