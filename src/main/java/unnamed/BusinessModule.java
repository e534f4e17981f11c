package unnamed;

/** A business module that a main business service hands to its host. */
public interface BusinessModule {
}
