package unnamed;

/** The SDK's build constants: its version and the defaults used outside the test environment. */
public final class SdkConfig {
    public static final int SDK_VERSION = 1;
    public static final int DEFAULT_APP_VERSION = 1;
    public static final String DEFAULT_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_CHANNEL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    private SdkConfig() {
    }
}
