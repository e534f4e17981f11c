package androidx.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for androidx.startup's AppInitializer (Google's repository only): runs each Initializer once, after its
 * dependencies; discovers those named (meta-data value "androidx.startup") under InitializationProvider in the
 * manifest.
 */
public final class AppInitializer {
    private static final String STARTUP = "androidx.startup";
    private static volatile AppInitializer instance;
    private static final Object LOCK = new Object();

    private final Context context;
    private final Map<Class<?>, Object> initialized = new HashMap<>();
    private final Set<Class<? extends Initializer<?>>> discovered = new HashSet<>();

    private AppInitializer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T initializeComponent(Class<? extends Initializer<T>> component) {
        synchronized (LOCK) {
            return (T) doInitialize(component, new HashSet<>());
        }
    }

    public boolean isEagerlyInitialized(Class<? extends Initializer<?>> component) {
        return discovered.contains(component);
    }

    private Object doInitialize(Class<?> component, Set<Class<?>> initializing) {
        if (initializing.contains(component)) {
            throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
        }
        if (initialized.containsKey(component)) {
            return initialized.get(component);
        }
        initializing.add(component);
        try {
            Initializer<?> initializer = (Initializer<?>) component.getDeclaredConstructor().newInstance();
            List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
            if (dependencies != null) {
                for (Class<? extends Initializer<?>> dependency : dependencies) {
                    if (!initialized.containsKey(dependency)) {
                        doInitialize(dependency, initializing);
                    }
                }
            }
            Object result = initializer.create(context);
            initializing.remove(component);
            initialized.put(component, result);
            return result;
        } catch (ReflectiveOperationException e) {
            throw new StartupException(e);
        }
    }

    @SuppressWarnings("unchecked")
    void discoverAndInitialize(Class<?> providerClass) {
        try {
            ComponentName provider = new ComponentName(context, providerClass);
            ProviderInfo info = context.getPackageManager().getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = info.metaData;
            if (metadata == null) {
                return;
            }
            synchronized (LOCK) {
                Set<Class<?>> initializing = new HashSet<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if (STARTUP.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            discovered.add((Class<? extends Initializer<?>>) clazz);
                        }
                    }
                }
                for (Class<? extends Initializer<?>> component : discovered) {
                    doInitialize(component, initializing);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }
}
