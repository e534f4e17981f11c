/*
 * Holds two string constants, each decoded once when the class is initialised.
 */
package unnamed;

public class ConfigConstants3 {

    public static final String VALUE_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VALUE_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

}
