/*
 * Converts strings to compressed bytes and back in two matched pairs: deflate with inflate over
 * java.util.zip Deflater and Inflater, and zipToBytes with unzipToString over a one-entry zip
 * archive. Every method encodes or decodes text with the shared charset. A bad input or an I/O
 * error is printed and turned into a null return, and empty or null input gives null straight
 * away.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip数组的工具类
 */
public class ZipCodec {

    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 字符串进行压缩,获取压缩数组
     */
    public static byte[] deflate(String str, int level, boolean nowrap) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            byte[] input = str.getBytes(charset);
            // When nowrap is true, raw deflate data is written without the zlib header and
            // checksum, so inflate must be called with the same nowrap value.
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(input);
            deflater.finish();
            // The buffer is the input length plus 10 plus a quarter of it rounded up; for 100
            // input bytes that is 100 + 10 + 25 = 135 bytes, and only one deflate call fills it.
            byte[] output = new byte[input.length + 10 + (int) Math.ceil(input.length * 0.25F)];
            int compressedLength = deflater.deflate(output);
            deflater.end();
            // Trimmed to the bytes actually written.
            return Arrays.copyOf(output, compressedLength);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将压缩数组解压成string
     */
    public static String inflate(byte[] data, int level, boolean nowrap) {
        if (data == null) {
            return null;
        }
        try {
            Inflater inflater = new Inflater(nowrap);
            inflater.setInput(data);
            // A single inflate call into this fixed buffer, so the returned string holds at most
            // 2955 decoded bytes.
            byte[] buffer = new byte[2955];
            int decompressedLength = inflater.inflate(buffer);
            inflater.end();
            return new String(Arrays.copyOf(buffer, decompressedLength), charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将zip数组解压成string
     */
    public static String unzipToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        String str = null;
        ByteArrayOutputStream outputStream = null;
        ByteArrayInputStream byteInputStream = null;
        ZipInputStream zipInputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            byteInputStream = new ByteArrayInputStream(bytes);
            zipInputStream = new ZipInputStream(byteInputStream);
            // Only the first entry is read; with no entry the read loop ends at once and an empty
            // string results.
            zipInputStream.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = zipInputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, offset);
            }
            str = outputStream.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteInputStream != null) {
                try {
                    byteInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return str;
    }

    /**
     * 根据字符串获取zip数组
     */
    public static byte[] zipToBytes(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        ZipOutputStream zos = null;
        ByteArrayOutputStream result = null;
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            zos = new ZipOutputStream(byteOutputStream);
            zos.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zos.write(str.getBytes(charset));
            zos.closeEntry();
            // Assigned only after the entry is fully written, so a failure leaves result null and
            // the method returns null.
            result = byteOutputStream;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 压缩流关闭后数据才完整
        return result == null ? null : result.toByteArray();
    }
}
