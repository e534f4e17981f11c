package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Service locator of the SDK layer: an interface's canonical name is registered with the class that implements it
 * ({@link AdClassRegistrar#registerAll()}); the first lookup creates the instance and hands it the application.
 */
public class ComponentRegistry {

    private static final Map<String, Class<?>> classes = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();

    public static synchronized void register(String name, Class<?> implementation) {
        classes.put(name, implementation);
        // Re-registering drops the cached instance, so the next lookup builds the new
        // implementation.
        instances.remove(name);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getInstance(Class<T> type) {
        // The key is the canonical name, so register must use that exact string.
        String name = type.getCanonicalName();
        Object instance = instances.get(name);
        if (instance == null) {
            Class<?> implementation = classes.get(name);
            if (implementation == null) {
                throw new IllegalStateException("not registered: " + name);
            }
            try {
                // The implementation needs an accessible no-arg constructor; it is created under
                // the class lock.
                instance = implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implementation.getName(), e);
            }
            // Instances are cached, so one created before Bootstrap.attach keeps a null
            // application.
            if (instance instanceof BaseApi) {
                ((BaseApi) instance).setApplication(Bootstrap.getApplicationContext());
            }
            instances.put(name, instance);
        }
        return (T) instance;
    }
}
