/*
 * Lazily creates one shared AdManager2 and hands the same object back on every later call.
 * getInstance uses double-checked locking on the volatile field, locking on AdManager2.class, and
 * calls initInstance only while the field is still null. initInstance takes the AppComponent from
 * ComponentRegistry and builds the class it names. It falls back to TimingReporter when the
 * component asks for the default, names no class, or reflective construction throws. Each path
 * measures its own elapsed time and prints it only when it exceeds a fixed threshold.
 */
package unnamed;

public class AdManagerHolder {

    /**
     * Volatile, so a manager assigned inside the lock is seen fully built by threads that read it
     * outside the lock.
     */
    private static volatile AdManager2 instance;

    private static void initInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AppComponent component = ComponentRegistry.getInstance(AppComponent.class);
        if (component.useDefaultAdManager() || component.getAdManagerClass() == null) {
            instance = new TimingReporter();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519450L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Class<? extends AdManager2> claz = component.getAdManagerClass();
        try {
            // newInstance needs an accessible no-argument constructor; any Exception here is
            // swallowed, and control drops to the TimingReporter fallback below.
            instance = claz.newInstance();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519450L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } catch (Exception ignored) {}

        instance = new TimingReporter();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdManager2 getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdManager2.class) {
                try {
                    // Second check, because another thread may have filled the field while this
                    // one waited for the lock.
                    if (instance == null) {
                        initInstance();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1714359519450L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The error is rethrown; if it struck before any assignment the field stays
                    // null, so the next call tries again.
                    throw e;
                }
            }
        }
        AdManager2 manager = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519450L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return manager;
    }

}
