package com.talratra.guang.convert;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * The request protocol's cipher and digest: bodies are AES-encrypted (key = MD5 of a hidden key string) and Base64'd,
 * and request parameters get an MD5 signature. The keys are hidden strings.
 */
public final class Convert {
    /**
     * Hidden key strings; encode and decode must use the same one.
     */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String KEY1 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Convert() {
    }

    /** Encrypts text with the protocol key; Base64 of the cipher text. */
    public static String encode(String text) {
        return encrypt(text, KEY);
    }

    /** Decrypts what {@link #encode} made; null when the text is not such a cipher text. */
    public static String decode(String text) {
        return decrypt(text, KEY);
    }

    /** Like {@link #encode} with the second key. */
    public static String aEn1(String text) {
        return encrypt(text, KEY1);
    }

    /** Like {@link #decode} with the second key. */
    public static String aDe1(String text) {
        return decrypt(text, KEY1);
    }

    /** Signature of the parameters as sent: MD5 of the JSON text and the key. */
    public static String convertPlain(JSONObject params) {
        // Depends on the JSONObject's own text order, so the sender and the check must serialize
        // alike.
        return md5Hex(params.toString() + KEY);
    }

    /** Signature over the parameters in key order ("k=v&..."), then the key. */
    public static String convertFormatted(JSONObject params) {
        // Example: {"b":2,"a":1} is signed as MD5 of "a=1&b=2&" followed by KEY.
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = params.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(k).append('=').append(params.opt(k)).append('&');
        }
        return md5Hex(sb.append(KEY).toString());
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // MD5 gives 16 bytes, so any key string yields an AES-128 key.
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }

    private static String encrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            // Encrypting fails loudly, while decrypting returns null instead.
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String text, String key) {
        if (text == null) {
            return null;
        }
        try {
            // trim drops surrounding whitespace and newlines, which the basic Base64 decoder
            // rejects.
            byte[] in = Base64.getDecoder().decode(text.trim());
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5Hex(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // %02x on a Byte prints two's complement, e.g. -1 as "ff", so the output is always
                // 32 lowercase hex digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
