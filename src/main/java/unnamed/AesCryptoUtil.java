/*
 * Encrypts and decrypts strings with a javax.crypto Cipher, whose algorithm and transformation
 * names are decoded at runtime. Both the key and the IV are first fitted toward 16 characters, and
 * the ciphertext travels as Base64 text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCryptoUtil {

    /**
     * Shorter input gets -len copies of a decoded padding piece added in front; for example, a
     * 10-character key gets 6 copies. Longer input keeps only its first 16 characters, so a
     * 20-character key loses its last 4. Null input throws.
     */
    private static String normalizeTo16(String text) {
        int len = text.length() - 16;

        if (len < 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < -len; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(text);
            return sb.toString();
        } else if (len > 0) {
            return text.substring(0, 16);
        } else {
            return text;
        }
    }

    public static String aesEncrypt(String encryptStr, String encryptKey, String iv) throws Exception {
        String finalIv = normalizeTo16(iv);
        // Key and IV bytes use the platform default charset, while the plaintext and the decrypted
        // result use UTF-8.
        byte[] raw = normalizeTo16(encryptKey).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec iv2 = new IvParameterSpec(finalIv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv2);
        byte[] encrypted = cipher.doFinal(encryptStr.getBytes(StandardCharsets.UTF_8));

        // NO_WRAP keeps the Base64 output on a single line, and trim removes any whitespace around
        // it.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }


    public static String aesDecrypt(String decryptStr, String decryptKey, String iv) throws Exception {
        String finalIv = normalizeTo16(iv);
        byte[] raw = normalizeTo16(decryptKey).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec iv2 = new IvParameterSpec(finalIv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv2);
        // DEFAULT decoding accepts the single-line output of aesEncrypt. Malformed input, or a key
        // or IV that does not match, surfaces as an exception thrown to the caller.
        byte[] encrypted1 = Base64.decode(decryptStr, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted1);
        String originalString = new String(original, StandardCharsets.UTF_8);

        return originalString;
    }
}
