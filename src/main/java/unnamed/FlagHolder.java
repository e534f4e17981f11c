/*
 * Holds one boolean fixed at construction; isEnabled returns it inside the same elapsed-time check
 * used by other classes in the package.
 */
package unnamed;

public class FlagHolder {

    private final boolean isEnabled;

    public FlagHolder(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.isEnabled;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518922L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }
}
