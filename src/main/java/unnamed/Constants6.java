/*
 * Holds one string key, produced by StringDecoder.decode when the interface initializes.
 */
package unnamed;

public interface Constants6 {

    interface Keys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
