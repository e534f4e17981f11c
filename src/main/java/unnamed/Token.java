/*
 * Token pairs a fixed identifier with a loader reference and a numeric weight that callers assign
 * freely, and it defines four string tag constants.
 */
package unnamed;

public class Token {
    /**
     * Decoded once, when the class is initialized.
     */
    public static final String TAG_ONE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String TAG_TWO = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String TAG_THREE = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String TAG_FOUR = StringDecoder.decode(new byte[]{},new byte[]{});


    /**
     * Final, so only the constructor assigns it; descriptor starts as null and weight starts as
     * 0.0 until a caller sets them.
     */
    public final String identifier;
    public AbstractAdChainLoader descriptor;
    public double weight;

    public Token(String identifier) {
        this.identifier = identifier;
    }
}
