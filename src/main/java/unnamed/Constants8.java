/*
 * Exposes one string constant, built once when the nested interface is first initialised.
 */
package unnamed;

public interface Constants8 {
    interface Strings {
        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
