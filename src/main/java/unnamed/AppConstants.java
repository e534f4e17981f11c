package unnamed;

public final class AppConstants {

    public static final boolean DEBUG = false;

    public static final int SERVER_PORT = 30001;

    public static final String SERVICE_HOST = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CLIENT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CLIENT_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
}
