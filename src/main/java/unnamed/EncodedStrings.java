/*
 * Holds eight string constants, each computed by StringDecoder.decode from a pair of byte arrays
 * when the interface is initialized.
 */
package unnamed;

public interface EncodedStrings {

    /**
     * Every constant below is built the same way, so an exception thrown inside decode surfaces
     * during initialization of the interface.
     */
    String encodedValue1 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue2 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue3 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue4 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue5 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue6 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue7 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String encodedValue8 = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
