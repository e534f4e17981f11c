package androidx.startup;

import android.content.Context;

import java.util.List;

/** Stand-in for androidx.startup's Initializer (Google's repository only): one component set up at app start. */
public interface Initializer<T> {
    T create(Context context);

    List<Class<? extends Initializer<?>>> dependencies();
}
