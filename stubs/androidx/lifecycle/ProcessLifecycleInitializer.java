package androidx.lifecycle;

import android.app.Application;
import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for lifecycle-process's ProcessLifecycleInitializer (Google's repository only): named under
 * androidx.startup's InitializationProvider in the manifest, it sets ProcessLifecycleOwner counting at app start.
 */
public final class ProcessLifecycleInitializer implements Initializer<LifecycleOwner> {
    @Override
    public LifecycleOwner create(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((ProcessLifecycleOwner) ProcessLifecycleOwner.get()).attach((Application) app);
        }
        return ProcessLifecycleOwner.get();
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
