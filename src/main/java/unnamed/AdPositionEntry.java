package unnamed;

/**
 * One ad network as its androidx.startup initializer registers it with {@link AdSourceManager}: its name, its SDK
 * init class (an {@link AdRequestBase}), its loader factory class (an {@link AdLoaderFactory5}), its type code and app id.
 */
public class AdPositionEntry {
    /** The network's name, the key it is registered and looked up under. */
    public String platformName;
    /** The network's SDK init class (an AdRequestBase). */
    public Class<?> adRequestClass;
    /** The network's loader factory class (an AdLoaderFactory5). */
    public Class<?> loaderCreatorClass;
    /** The network's type code. */
    public int sourceType;
    /**
     * The network's app id, as its initializer registers it.
     */
    public String appId;
}
