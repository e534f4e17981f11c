/*
 * Returns a new DefaultAdProvider, built with a null argument, on every call.
 */
package unnamed;

public class ProviderFactory {


    public AdProvider createProvider() {
        DefaultAdProvider provider = new DefaultAdProvider(null);
        return provider;
    }


}
