/*
 * Holds one string constant computed by StringDecoder.decode from two byte arrays.
 */
package unnamed;

public interface EncodedString {

    String encodedValue = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
