/*
 * Converts between plain text and a Base64 string. compressAndEncode turns the text into bytes,
 * passes them through compress, which delegates to Base64Decryptor.encode with mode 1, and then
 * applies Android Base64 encoding. decodeAndDecompress runs the same steps in reverse, going
 * through Base64Decryptor.decrypt. Every public method times itself and prints the elapsed
 * milliseconds when they exceed loggingThreshold.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {
    private static final long loggingThreshold = 1714359518845L;

    public static String compressAndEncode(String input) {
        long startTime = System.currentTimeMillis();
        try {
            // The charset name comes from StringDecoder.decode. An unknown name raises
            // UnsupportedEncodingException, which the catch below turns into a null result.
            byte[] compressedData = compress(input.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // DEFAULT flags add padding and line breaks, and the Base64.DEFAULT decoding in
            // decodeAndDecompress accepts both.
            return Base64.encodeToString(compressedData, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block runs on the normal return and on the null return alike, so failed
            // calls are timed too.
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > loggingThreshold) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static String decodeAndDecompress(String base64String) {
        long startTime = System.currentTimeMillis();
        try {
            // Malformed Base64 throws IllegalArgumentException, which is not caught here and
            // reaches the caller.
            byte[] compressedData = Base64.decode(base64String, Base64.DEFAULT);
            byte[] decompressedData = decompress(compressedData);
            // The text only round-trips if this charset matches the one compressAndEncode used.
            return new String(decompressedData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } finally {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > loggingThreshold) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static byte[] decompress(byte[] str) {
        long startTime = System.currentTimeMillis();
        byte[] result = Base64Decryptor.decrypt(str);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > loggingThreshold) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static byte[] compress(byte[] str) {
        long startTime = System.currentTimeMillis();
        byte[] result = Base64Decryptor.encode(str, 1);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > loggingThreshold) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // Decodes a fixed encoded string and prints the result, which shows as "null" if the
        // charset is unsupported.
        String input = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decodedText = Base64Codec.decodeAndDecompress(input);
        System.out.println(decodedText);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > loggingThreshold) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
