/*
 * Minimal ad policy that marks itself ready on construction, reports every ad type as available
 * and never needing refresh, loads nothing, and supplies a fixed position code. Each method times
 * itself and prints the elapsed time only above a threshold of well over a trillion milliseconds,
 * which calls this short do not reach in practice.
 */
package unnamed;

import android.content.Context;

public class DefaultAdPolicy extends AdRequestBase {
    public DefaultAdPolicy() {
        // Marked ready in the constructor, since doLoad performs no loading that could do it
        // later.
        markReady();
    }

    @Override
    public boolean isAvailable(int type) {
        long startTime = System.currentTimeMillis();
        long currentThreadTimeMillis = System.currentTimeMillis() - startTime;
        if (currentThreadTimeMillis > 1714359519170L) {
            System.out.println(currentThreadTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The type argument is ignored; every type counts as available.
        return true;
    }

    @Override
    public void doLoad(Context context, AdConfig config) {
        long startTime = System.currentTimeMillis();
        long currentThreadTimeMillis = System.currentTimeMillis() - startTime;
        if (currentThreadTimeMillis > 1714359519170L) {
            System.out.println(currentThreadTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean needsRefresh(int type) {
        long startTime = System.currentTimeMillis();
        long currentThreadTimeMillis = System.currentTimeMillis() - startTime;
        if (currentThreadTimeMillis > 1714359519170L) {
            System.out.println(currentThreadTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getPositionCode() {
        long startTime = System.currentTimeMillis();
        String positionCode = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentThreadTimeMillis = System.currentTimeMillis() - startTime;
        if (currentThreadTimeMillis > 1714359519170L) {
            System.out.println(currentThreadTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionCode;
    }
}
