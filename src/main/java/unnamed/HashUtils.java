/*
 * Turns strings and files into hexadecimal digests, using the MessageDigest algorithm named by the
 * StringDecoder call. md5 and md5Short share toHex, which spells each byte as two digits from
 * HEX_DIGITS, while fileMd5 formats its digest through BigInteger. Failures are caught and printed
 * rather than thrown, so callers get a fallback value instead of an exception.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {
    private static final String[] HEX_DIGITS = {};

    /**
     * If hashing fails, the result is the copy of the input made before hashing, not null. Only a
     * null str, which fails in the String constructor, yields null.
     */
    public static String md5(String str) {
        String ii = null;
        try {
            ii = new String(str);
            ii = toHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(ii.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ii;
    }

    /**
     * The output is two characters per input byte; an empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        return stringBuffer.toString();
    }

    private static String byteToHex(byte b) {
        // Maps the signed byte into 0..255 and splits it into high and low nibbles. For example,
        // byte -1 becomes 255, which indexes 15 and 15.
        int n = (b < 0) ? (b + 256) : b;
        int n2 = n / 16;
        int n3 = n % 16;
        return HashUtils.HEX_DIGITS[n2] + HashUtils.HEX_DIGITS[n3];
    }

    // Middle 16 characters of the 32-character digest, or the input itself on failure
    public static String md5Short(String str) {
        String hex = null;
        try {
            hex = toHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).digest(str.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hex == null || hex.length() != 32) {
            return str;
        }
        // Keeps characters 8 to 23 of the hex string.
        return hex.substring(8, 24);
    }

    public static String fileMd5(File file) {
        String str = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Maps the whole file read-only instead of streaming it. FileChannel.map throws if
            // file.length() exceeds Integer.MAX_VALUE, and that exception is caught, so the method
            // returns null.
            MappedByteBuffer map = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.update(map);
            // Signum 1 makes BigInteger treat the digest as positive, and the computed width keeps
            // leading zeros. A 16-byte digest gives the pattern "%032x".
            str = String.format("%0" + instance.getDigestLength() * 2 + "x", new BigInteger(1, instance.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return str;
    }
}
