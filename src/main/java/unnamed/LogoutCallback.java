/*
 * Implements the four PeriodicTask hooks (consume, pause, resume and run) with bodies that do no
 * task work. Each hook reads the clock twice, takes the difference, and prints it together with a
 * StringDecoder result only if it exceeds a fixed threshold. The class has no fields or shared
 * state, so the hooks can be called in any order.
 */
package unnamed;

public class LogoutCallback extends PeriodicTask {

    @Override
    public void consume() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // The same timing check is repeated in every hook, so changing the threshold means editing
        // all four copies.
        if (elapsed > 1714359518875L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518875L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResume() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518875L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518875L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
