/*
 * Encrypts and decrypts strings with a key built from a 16-character string, using the
 * javax.crypto Cipher API, and carries ciphertext as standard Base64 text. decrypt takes the data
 * first and the key second, and encrypt takes them in the opposite order. Both methods reject a
 * null key or a key whose length is not 16 characters by printing a message and returning an empty
 * string. Any exception thrown during cipher setup or processing also yields an empty string. A
 * caller therefore cannot tell a failure apart from a genuine empty result.
 */
package unnamed;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String decrypt(String encryptedData, String key) {
        // The start time feeds the elapsed-time checks below. Each check prints only when the
        // elapsed milliseconds exceed the fixed threshold; otherwise the method just returns its
        // result.
        long startTs = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > ((long) 1714359518833.0d)) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed2 = System.currentTimeMillis() - startTs;
            if (elapsed2 > ((long) 1714359518833.0d)) {
                PrintStream printStream2 = System.out;
                printStream2.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            try {
                // Decryption encodes the key as UTF-8, while encrypt uses the platform default
                // charset. The two produce the same key bytes only when both encodings agree for
                // the key's chars.
                byte[] raw = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, skeySpec);
                // The basic Base64 decoder throws IllegalArgumentException on malformed input, and
                // a null encryptedData throws NullPointerException. Both are caught below and
                // return "". The decrypted bytes are read as UTF-8.
                String destPass = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedData)), StandardCharsets.UTF_8.name());
                long elapsed3 = System.currentTimeMillis() - startTs;
                if (elapsed3 > ((long) 1714359518833.0d)) {
                    PrintStream printStream3 = System.out;
                    printStream3.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return destPass;
            } catch (Exception e) {
                long elapsed4 = System.currentTimeMillis() - startTs;
                if (elapsed4 > ((long) 1714359518833.0d)) {
                    PrintStream printStream4 = System.out;
                    printStream4.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
    }

    /**
     * Takes the key first and the plaintext second, the reverse of decrypt. Returns Base64 text,
     * or "" on a null or wrong-length key or any exception.
     */
    public static String encrypt(String key, String data) {
        long startTs = System.currentTimeMillis();
        if (key == null) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > ((long) 1714359518833.0d)) {
                PrintStream printStream = System.out;
                printStream.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else if (key.length() != 16) {
            System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed2 = System.currentTimeMillis() - startTs;
            if (elapsed2 > ((long) 1714359518833.0d)) {
                PrintStream printStream2 = System.out;
                printStream2.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        } else {
            try {
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE. The key bytes come from the platform default
                // charset.
                cipher.init(1, new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The plaintext is encoded with the platform default charset; a null data argument
                // throws inside the try and yields "".
                String encryptedBase64 = java.util.Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes()));
                long elapsed3 = System.currentTimeMillis() - startTs;
                if (elapsed3 > ((long) 1714359518833.0d)) {
                    PrintStream printStream3 = System.out;
                    printStream3.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return encryptedBase64;
            } catch (Exception e) {
                long elapsed4 = System.currentTimeMillis() - startTs;
                if (elapsed4 > ((long) 1714359518833.0d)) {
                    PrintStream printStream4 = System.out;
                    printStream4.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }
        }
    }
}
