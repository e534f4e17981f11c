/*
 * Keeps one process-wide manager that hands out AlarmScheduler stores by name. getInstance creates
 * the manager on its first call, preferring that call's application context, and later calls
 * return the same object whatever context they pass. getStore creates each named store once, named
 * from the package name, a separator and the requested name, and returns the cached store
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class PrefsManager {
    private static PrefsManager instance;
    /**
     * getStore reads and writes this map only while holding its monitor, so concurrent calls for
     * one name share a single AlarmScheduler.
     */
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});

    private PrefsManager(Context context) {
        Context appContext = context.getApplicationContext();
        // Uses the given context only when getApplicationContext returns null.
        mAppContext = (appContext != null) ? appContext : context;
    }

    public static PrefsManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        PrefsManager result = instance;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519247L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Returns the store for the given name, creating and caching it on first use.
     * Returns null for an empty name.
     */
    public AlarmScheduler getStore(String name) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for both null and "", so either name returns null before the
        // map is touched.
        if (TextUtils.isEmpty(name)) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1714359519247L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
            return null;
        }
        AlarmScheduler result;
        synchronized (stores) {
            AlarmScheduler store = stores.get(name);
            if (store == null) {
                // The store gets the application context and a name made of the package name, the
                // separator and the requested name, so every caller asking for the same name
                // receives the same store.
                store = new AlarmScheduler(mAppContext, mAppContext.getPackageName() + separator + name);
                stores.put(name, store);
            }
            result = store;
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519247L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Set once in the constructor and passed to every store that getStore creates.
     */
    private Context mAppContext;
}
