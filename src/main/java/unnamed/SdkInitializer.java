package unnamed;

/** Finishes the SDK start with a config once the config manager has one: the SDK is initialized if it is not yet. */
public final class SdkInitializer {
    private final AdConfig config;

    private SdkInitializer(AdConfig config) {
        this.config = config;
    }

    public static SdkInitializer getInstance(AdConfig config) {
        return new SdkInitializer(config);
    }

    public void init() {
        if (!Bootstrap.isInitialized() && Bootstrap.getApplicationContext() != null) {
            Bootstrap.init(Bootstrap.getApplicationContext(), config);
        }
    }
}
