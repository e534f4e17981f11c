/*
 * Implements the LaunchCallbacks hooks by handing the context to DeviceReporter: prepare calls
 * reportWithExtra and start calls reportPreferredInfo. Each method times its own work with
 * System.currentTimeMillis and prints the elapsed milliseconds to standard output only when they
 * exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class AppLauncher extends ApplicationHolder implements LaunchCallbacks {

    /**
     * Reuses the given Intent or creates one, points it at cls, and replaces all of its flags with
     * 268435456 (Intent.FLAG_ACTIVITY_NEW_TASK), which a non-Activity context needs to start an
     * activity. The start itself goes through PackageUtils.startActivitySafely.
     */
    private void launchActivity(Context context, Class<?> cls, Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        intent.setFlags(268435456);
        PackageUtils.startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518843L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.LaunchCallbacks
    public void prepare(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DeviceReporter.reportWithExtra(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518843L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.LaunchCallbacks
    public void start(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DeviceReporter.reportPreferredInfo(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518843L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
