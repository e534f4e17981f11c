package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The helper that the code's hidden strings go through. It hands the bytes back as they stand, as UTF-8 text:
 * no key is applied and nothing is decoded.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * The key is ignored. Null data gives null; any other bytes are read as UTF-8 text.
     */
    public static String decode(byte[] data, byte[] key) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** The same helper under the name some files call it by. */
    public static String decodeString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    /** The same helper under another name (AdCountCache and others). */
    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    /** The same helper for arrays written as unsigned byte values (0x00..0xff; AddictionButton). */
    public static String decode(int[] data, int[] key) {
        // Null data gives null even when a key is passed.
        return data == null ? null : decode(toBytes(data), toBytes(key));
    }

    private static byte[] toBytes(int[] values) {
        if (values == null) {
            return null;
        }
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits: 255 becomes -1 and 256 becomes 0.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }
}
