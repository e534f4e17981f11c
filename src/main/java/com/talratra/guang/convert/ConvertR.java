package com.talratra.guang.convert;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** RSA decryption of server-sent config text with the app's private key (Base64 PKCS#8). */
public final class ConvertR {
    private ConvertR() {
    }

    /** Base64 RSA cipher text → plain text; null when the key or the text is not valid. */
    public static String decryptByPrivate(String encrypted, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, key);
            byte[] in = Base64.getDecoder().decode(encrypted);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // Example: a 2048-bit modulus gives 256-byte blocks. Each block is decrypted on its
            // own and the plain texts are joined.
            int blockLen = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
            for (int i = 0; i < in.length; i += blockLen) {
                // A trailing short block makes doFinal throw, so the whole result is null.
                out.write(c.doFinal(in, i, Math.min(blockLen, in.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
