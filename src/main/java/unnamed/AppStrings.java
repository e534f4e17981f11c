/*
 * Holds one message string constant, computed by StringDecoder when Messages is first initialised.
 */
package unnamed;

public interface AppStrings {

    interface Messages {

        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
