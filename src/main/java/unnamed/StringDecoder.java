package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The helper that the code's hidden strings go through. It hands the bytes back as they stand, as UTF-8 text:
 * no key is applied and nothing is decoded.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
