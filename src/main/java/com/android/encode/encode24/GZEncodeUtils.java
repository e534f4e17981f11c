/*
 * Turns text into Base64 of its gzip-compressed UTF-8 bytes and back, so aDe3(aEn3(s)) gives s
 * again. Each direction throws an unchecked exception on failure instead of returning a fallback.
 */
package com.android.encode.encode24;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** The gzip body codec of the compressed JSON calls: text → gzip → Base64, and back. */
public final class GZEncodeUtils {
    private GZEncodeUtils() {
    }

    public static String aEn3(String text) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The gzip stream must close before bos is read, because closing writes the gzip
            // trailer; reading it earlier would give a truncated stream.
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bos.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String aDe3(String text) {
        // The text is trimmed first because the basic Base64 decoder rejects surrounding
        // whitespace. Bad Base64 or non-gzip bytes end in IllegalArgumentException.
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text.trim())))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
