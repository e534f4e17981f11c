/*
 * Holds 93 public string constants, each produced once by handing a pair of byte arrays to
 * StringDecoder.decode while the class is being initialized. The fields are the class's only
 * state, and every reader in the same class loader shares them. No field is a literal, so none is
 * a compile-time constant. Callers therefore read each value from this class at run time rather
 * than having it copied into their own compiled code, and changing a value does not require
 * recompiling those callers.
 */
package unnamed;

/**
 * The first read of any field from outside triggers class initialization. That runs all 93
 * initializers from top to bottom before the read returns. Later reads just fetch the stored
 * reference, so decode runs once per field per class loader.
 */
public class TextConstants {
    /**
     * Each initializer builds two new arrays for its call, so nothing one decode call does to its
     * arguments can reach any other field's input. The first array is always passed as decode's
     * first parameter and the second as its second, so the order inside each pair matters.
     */
    public static final String textConstant01 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * If decode throws for this or any other field, class initialization fails with
     * ExceptionInInitializerError. Every later use of TextConstants in that class loader then
     * fails with NoClassDefFoundError, so one failing pair makes all 93 constants unusable, not
     * just its own.
     */
    public static final String textConstant02 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant03 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant04 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant05 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant06 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant07 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant08 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant09 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * Initializers run strictly in source order. A field inserted between two existing ones has
     * its decode call run between theirs, and every field below it still runs later than before.
     */
    public static final String textConstant10 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant11 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant12 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant13 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant14 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant15 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant16 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant17 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant18 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant19 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant20 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant21 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant22 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant23 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant24 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant25 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant26 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant27 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant28 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * Every field is final and assigned exactly once, during initialization. Code elsewhere cannot
     * reassign it, and no method in this class changes it afterwards.
     */
    public static final String textConstant29 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant30 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant31 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant32 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant33 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant34 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant35 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant36 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant37 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant38 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant39 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant40 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant41 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant42 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant43 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant44 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant45 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant46 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant47 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant48 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * While the class is initializing, other threads that touch TextConstants wait for
     * initialization to finish. Once it completes, any thread that reads a field sees the value
     * assigned here, not a default null.
     */
    public static final String textConstant49 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant50 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant51 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant52 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant53 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant54 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant55 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant56 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant57 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant58 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant59 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant60 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant61 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant62 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant63 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant64 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant65 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant66 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant67 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant68 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant69 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * A field read before its own initializer has run, from code triggered during this same
     * initialization, would still hold null. That is why later initializers here never refer to
     * earlier ones.
     */
    public static final String textConstant70 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant71 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant72 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant73 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant74 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant75 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant76 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant77 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant78 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant79 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant80 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant81 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant82 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant83 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant84 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant85 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant86 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant87 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant88 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant89 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant90 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant91 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    public static final String textConstant92 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

    /**
     * This is the last of the 93 initializers. When it returns, class initialization is complete
     * and the waiting reads of any field can proceed.
     */
    public static final String textConstant93 = StringDecoder.decode(new byte[] {

    }, new byte[] {

    });

}
