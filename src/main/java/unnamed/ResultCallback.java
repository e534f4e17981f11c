package unnamed;

/**
 * The app's listener for the device/user id query of the SDK start ({@link DeviceInitializer}).
 */
public interface ResultCallback {

    void onResult(boolean success, String userId);
}
