/*
 * Holds the Application passed to setApplication and returns that same object from both getContext
 * and getApplication, so both getters give null until setApplication has run. Each method times
 * its own body and prints the elapsed time with a decoded string only when that time exceeds a
 * fixed large threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class ApplicationHolder implements BaseApi {
    /**
     * Public and non-final, so code outside this class can assign it directly without going
     * through setApplication.
     */
    public Application application;

    @Override
    @CallSuper
    public void setApplication(Application application2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.application = application2;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519569L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application2 = this.application;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519569L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application2;
    }

    @Override
    public final Application getApplication() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application2 = this.application;
        final long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519569L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application2;
    }
}
