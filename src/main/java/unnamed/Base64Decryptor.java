package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Symmetric byte cipher of the signed calls: each byte is XORed with an MD5 key stream of a hidden key, the stream
 * re-hashed for each of {@code rounds} passes. Encoding and decoding are the same operation.
 */
public final class Base64Decryptor {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int DEFAULT_ROUNDS = 3;

    private Base64Decryptor() {
    }

    public static byte[] encode(byte[] data, int rounds) {
        // Works on a copy, so the input array is left unchanged.
        byte[] out = data.clone();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] stream = md5.digest(KEY.getBytes(StandardCharsets.UTF_8));
            for (int r = 0; r < rounds; r++) {
                for (int i = 0; i < out.length; i++) {
                    // After every full 16-byte MD5 chunk the stream is re-hashed, e.g. byte 16
                    // uses the first byte of md5(stream).
                    if (i > 0 && i % stream.length == 0) {
                        stream = md5.digest(stream);
                    }
                    out[i] ^= stream[i % stream.length];
                }
                // Each round starts from a newly hashed stream. Decoding regenerates the same
                // streams, so the same rounds undo the XORs.
                stream = md5.digest(stream);
            }
        } catch (Exception e) {
            // A missing MD5 becomes an unchecked error instead of returned data.
            throw new IllegalStateException(e);
        }
        return out;
    }

    public static byte[] decrypt(byte[] data, int rounds) {
        return encode(data, rounds);
    }

    public static byte[] decrypt(byte[] data) {
        return encode(data, DEFAULT_ROUNDS);
    }
}
