/*
 * Holds twenty-eight public string constants. Each is produced during class initialization by
 * calling StringDecoder.decode on its own pair of byte arrays.
 */
package unnamed;

/**
 * 文本常量池
 */
public class StringConstants6 {

    /**
     * Because the value comes from a method call, these fields are not compile-time constants, so
     * other classes read them at run time instead of inlining them. Class initialization,
     * triggered by the first read of any of them, decodes all twenty-eight in declaration order.
     */
    public static final String textConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each field is decoded from its own arrays, so changing one pair of arrays affects only that
     * constant.
     */
    public static final String textConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * An exception thrown by StringDecoder.decode during initialization fails the whole class
     * initialization, making every field here unusable, not just the one being decoded.
     */
    public static final String textConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String textConstant27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each constant added here adds one more decode call to class initialization.
     */
    public static final String textConstant28 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
