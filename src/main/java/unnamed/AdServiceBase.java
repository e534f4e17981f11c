package unnamed;

/**
 * The app's ad service type named in {@link AdConfig} ({@code getServiceClass()}).
 */
public interface AdServiceBase {
}
