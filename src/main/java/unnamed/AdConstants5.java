/*
 * Holds a shared default tag string and a fixed integer error code.
 */
package unnamed;

public class AdConstants5 {

    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final int errorCode = 1008;

}
