/*
 * Holds a table of text values, each produced by calling StringDecoder.decode with a pair of byte
 * arrays when its owning type is first initialized. Fields of the outer class get their values in
 * textual order during that class's initialization. The nested Labels interface is initialized
 * separately, only when one of its own fields is first read. Fields 01 to 51 are fixed once set,
 * while textField01 to textField11 stay reassignable by any code, so readers see whatever value
 * was last stored.
 */
package unnamed;

/**
 * Has only static members, so callers use it through the class name. Any failure inside a decode
 * call during static initialization surfaces as ExceptionInInitializerError on first use, and
 * every later access to the class then throws NoClassDefFoundError.
 */
public class StringConstants {
    /**
     * Each initializer is a method call rather than a literal, so these finals are not
     * compile-time constants. Other classes therefore read them at run time instead of having the
     * value copied in, and the first such read triggers initialization of this class and all its
     * decode calls.
     */
    public static final String textConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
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
    public static final String textConstant28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String textConstant50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is the last of the final fields; every decode call above it has already returned before
     * the reassignable fields below are initialized, because static initializers run top to
     * bottom.
     */
    public static final String textConstant51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Interface fields are implicitly public, static and final. Reading a member of this class
     * does not initialize this interface, and reading a label does not initialize the outer class,
     * so each type's decode calls run only when that type is first used.
     */
    public interface Labels {
        /**
         * Because the value comes from a method call, reading labelText1 or labelText2 initializes
         * Labels and runs both of its decode calls, in order.
         */
        String labelText1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String labelText2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Unlike the constants above, this field and the ten after it are not final. Their initial
     * values are set during class initialization, after textConstant51, and any code may overwrite
     * them later.
     */
    public static String textField01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String textField10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The last static initializer in the class runs here. Once it returns, class initialization is
     * complete, and only then do other threads see the class as initialized.
     */
    public static String textField11 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
