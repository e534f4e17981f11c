package unnamed;

/** Holds the app's business module, set by the module at start. */
public final class ServiceProvider {
    private static volatile BusinessModule module;

    private ServiceProvider() {
    }

    public static void setModule(BusinessModule businessModule) {
        module = businessModule;
    }

    public static BusinessModule getModule() {
        return module;
    }
}
