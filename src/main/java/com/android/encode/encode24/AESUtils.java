package com.android.encode.encode24;

import unnamed.AesCryptoUtil;
import unnamed.StringDecoder;

/** AES (CBC, Base64) of device fields for reports, with the app's key; "" when it cannot be encrypted. */
public final class AESUtils {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String IV = StringDecoder.decode(new byte[]{}, new byte[]{});

    private AESUtils() {
    }

    public static String encrypt(String data) {
        try {
            // Any exception from the encryption becomes "" rather than a thrown error, so callers
            // must treat "" as a failure.
            return AesCryptoUtil.aesEncrypt(data, KEY, IV);
        } catch (Exception e) {
            return "";
        }
    }
}
