package unnamed;

import android.content.Context;

/** Reports the device's profile (ids, channel, version) to analytics at the launch steps. */
public final class DeviceReporter {
    private DeviceReporter() {
    }

    /** The profile plus the app's signature check. */
    public static void reportWithExtra(Context context) {
        // Both entry points send the same profile; only reportWithExtra adds the signature report,
        // after the profile.
        AnalyticsHelper.reportDeviceInfo(context);
        SignatureChecker.reportAppSignature(context);
    }

    public static void reportPreferredInfo(Context context) {
        AnalyticsHelper.reportDeviceInfo(context);
    }
}
