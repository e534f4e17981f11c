/*
 * Builds three public address strings once, at class initialization, each by joining baseUrl with
 * two decoded path segments.
 */
package unnamed;

/**
 * 地址常量类
 * <p>
 * 每个地址由基础地址与两段路径拼接而成
 */
public class UrlConstants {

    /**
     * 基础地址
     */
    private static final String baseUrl = DeviceInfoCollector.getConnectionType();

    /**
     * baseUrl is declared above the address fields so that it is already set when these static
     * initializers run.
     */
    public static final String apiUrl = baseUrl + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ) + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String configUrl = baseUrl + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ) + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    public static final String logUrl = baseUrl + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    ) + StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
