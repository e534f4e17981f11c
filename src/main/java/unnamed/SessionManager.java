/*
 * Keeps one process-wide SessionManager, created lazily on the first request, using double-checked
 * locking on a volatile field so that concurrent callers receive the same object. The Context
 * argument is never stored, and trackEvent never reads its event name.
 */
package unnamed;

import android.content.Context;

@Deprecated
public class SessionManager {
    /**
     * This field is written once under the class lock; volatile lets the unlocked first check see
     * a fully constructed object.
     */
    private static volatile SessionManager instance;

    private SessionManager(Context context) {
        // No-op
    }

    public static SessionManager getInstance(Context context) {
        long ts = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (SessionManager.class) {
                    if (instance == null) {
                        instance = new SessionManager(context);
                    }
                }
            } catch (Throwable e) {
                long td=System.currentTimeMillis()-ts; if(td>1714359518939L){System.out.println(td+StringDecoder.decode(new byte[]{}, new byte[]{}));}
                // If construction throws, instance stays null, so the error reaches the caller and
                // the next call tries again.
                throw e;
            }
        }
        SessionManager result = instance;
        long td=System.currentTimeMillis()-ts; if(td>1714359518939L){System.out.println(td+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * Returns the same result as getInstance; any Context passed after the first successful call
     * has no effect.
     */
    public static SessionManager instance(Context context) {
        return getInstance(context);
    }

    public void trackEvent(String eventName) {
        long ts = System.currentTimeMillis();
        long td=System.currentTimeMillis()-ts; if(td>1714359518939L){System.out.println(td+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void flush() {
        long ts = System.currentTimeMillis();
        long td=System.currentTimeMillis()-ts; if(td>1714359518939L){System.out.println(td+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
