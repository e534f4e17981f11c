/*
 * Declares twenty-two shared strings, each produced by a StringDecoder.decode call. As interface
 * fields they are implicitly public, static and final, so every user reads the same values.
 */
package unnamed;

public interface StringConstants3 {
    /**
     * A method call is not a compile-time constant, so this value is computed when the interface
     * first initializes. Reading any one of these fields decodes all twenty-two, in declaration
     * order.
     */
    String constantString01 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString02 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString03 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString04 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString05 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString06 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString07 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString08 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString09 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString10 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString11 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString12 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString13 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString14 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString15 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString16 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString17 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString18 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString19 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString20 = StringDecoder.decode(new byte[]{},new byte[]{});
    String constantString21 = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * If a decode call throws, initialization of the whole interface fails. The first access then
     * raises ExceptionInInitializerError, and later accesses raise NoClassDefFoundError.
     */
    String constantString22 = StringDecoder.decode(new byte[]{},new byte[]{});
}
