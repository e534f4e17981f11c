/*
 * A BaseCheck whose check ignores its context and package name and returns false on every call.
 */
package unnamed;

import android.content.Context;

public class DefaultCheck extends BaseCheck {
    @Override
    public boolean check(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519210L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }
}
