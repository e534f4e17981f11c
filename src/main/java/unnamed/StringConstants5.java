/*
 * Holds fifty-eight String constants, each produced during class initialization by passing two
 * byte arrays to StringDecoder.decode. Interface fields are implicitly public, static and final,
 * so callers read them as StringConstants5.stringConstantNN or by implementing the interface.
 */
package unnamed;

/**
 * Each value comes from a method call, so none is a compile-time constant. They are not inlined
 * into callers and cannot serve as switch case labels or annotation values. The first read of any
 * one of them runs the interface initializer, which evaluates all the decode calls in textual
 * order.
 */
public interface StringConstants5 {
    // 字符串常量
    String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * If any decode call throws, the first access fails with ExceptionInInitializerError. Every
     * later access to any field here then fails with NoClassDefFoundError, because the interface
     * is left in an erroneous state.
     */
    String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The fields are independent: each holds whatever its own decode call returned, and none
     * refers to another. Reordering declarations therefore changes only the order in which the
     * decode calls run.
     */
    String stringConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant28 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant29 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant30 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant31 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant32 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant33 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant34 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant35 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant36 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant37 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant38 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant39 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant40 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant41 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant42 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant43 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant44 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant45 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant46 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant47 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant48 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant49 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant52 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant53 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant54 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant55 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant56 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String stringConstant57 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A field added after this one adds another decode call to the same one-time initialization.
     * The JVM serializes class initialization, so another thread reading a field waits until every
     * decode call has finished.
     */
    String stringConstant58 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
