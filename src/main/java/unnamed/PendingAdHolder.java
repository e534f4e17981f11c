/*
 * A process-wide holder that passes one pending callback and one pending pair from the code that
 * sets them to the code that later takes them. The pair holds an ad class name and a WebViewBridge
 * class. Each take method returns the stored value and clears it, so a value is delivered once,
 * and a second take returns null until it is set again. Setting again before a take replaces the
 * earlier value.
 */
package unnamed;

import android.util.Pair;

public class PendingAdHolder {

    /**
     * Declared volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile PendingAdHolder instance;

    private PendingCallback pendingCallback;
    private Pair<String, Class<? extends WebViewBridge>> pendingPair;


    public static PendingAdHolder getInstance() {
        long startTime = System.currentTimeMillis();
// The outer check skips locking once the instance exists. The inner check, inside the lock, stops
// two threads that both saw null from creating two instances.
if (instance == null) {
            try {
                synchronized (PendingAdHolder.class) {
                    if (instance == null) {
                        instance = new PendingAdHolder();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519219L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519219L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return instance;
    }

    public PendingCallback takePendingCallback() {
        long startTime = System.currentTimeMillis();
PendingCallback finalCallback = pendingCallback;
        pendingCallback = null;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519219L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return finalCallback;
    }

    public void setPendingCallback(PendingCallback pendingCallback) {
        long startTime = System.currentTimeMillis();
this.pendingCallback = pendingCallback;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519219L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    public Pair<String, Class<? extends WebViewBridge>> takePendingPair() {
        long startTime = System.currentTimeMillis();
Pair<String, Class<? extends WebViewBridge>> finalPair = pendingPair;
        pendingPair = null;
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519219L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return finalPair;
    }

    public void setPendingPair(String adMatrixClass, Class<? extends WebViewBridge> webviewBridgeClass) {
        long startTime = System.currentTimeMillis();
// A new Pair is built on every call, even with null arguments, so takePendingPair then returns a
// non-null Pair with null members.
this.pendingPair = new Pair<>(adMatrixClass, webviewBridgeClass);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359519219L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

}
