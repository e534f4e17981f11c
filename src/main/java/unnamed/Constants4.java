/*
 * Holds fixed app-wide values: a debug switch, a numeric app id and three strings built by
 * StringDecoder.decode when the class loads.
 */
package unnamed;

public final class Constants4 {



    public static final boolean DEBUG = false;

    public static final int APP_ID = 30042;

    public static final String SERVER_URL = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String SERVER_PATH = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String API_KEY = StringDecoder.decode(new byte[]{},new byte[]{});

}
