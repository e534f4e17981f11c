/*
 * Forwards SDK lifecycle calls to one AdCoreDelegate. setApplication must run first, because it
 * stores the application through ApplicationHolder and creates the delegate. attachContext and
 * registerCallback use that field without a null check, so calling them earlier throws a
 * NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AdSdkImpl extends ApplicationHolder implements ApiConstants {

    /**
     * Created only in setApplication. Calling that method again replaces the delegate, and the new
     * one has no context or callback from before.
     */
    private AdCoreDelegate sdkDelegate;

    @Override
    public void setApplication(Application application) {
        long ___start___ = System.currentTimeMillis();
        super.setApplication(application);
        sdkDelegate = new AdCoreDelegate();
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518843L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void attachContext(Context context) {
        long ___start___ = System.currentTimeMillis();
        sdkDelegate.attachContext(context);
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518843L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void registerCallback(ResultCallback2<Boolean> callback) {
        long ___start___ = System.currentTimeMillis();
        sdkDelegate.registerCallback(callback);
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518843L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
