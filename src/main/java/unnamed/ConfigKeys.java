/*
 * Holds four string configuration keys, each decoded once when the interface is first loaded.
 */
package unnamed;

public interface ConfigKeys {
    String KEY_APP_MODERATION = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_AD = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_SHELL = StringDecoder.decode(new byte[]{},new byte[]{});

    String KEY_FUNCTIONS = StringDecoder.decode(new byte[]{},new byte[]{});
}
