/*
 * Compile-time SDK settings: debugging off and version code 3020000, plus three string constants
 * decoded once when the class initializes.
 */
package unnamed;

public final class SdkConstants {
    public static final boolean debugEnabled = false;

    public static final int sdkVersionCode = 3020000;

    public static final String dbNamePrefix = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String sdkNameTag = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String sdkPathPrefix = StringDecoder.decode(new byte[]{},new byte[]{});

}
