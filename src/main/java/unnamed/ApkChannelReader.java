package unnamed;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the channel payload that the packaging tool writes into the APK Signature Scheme v2 block (entry id
 * 0x71777777, a JSON object whose "channel" field is the channel). No block or no entry: null.
 */
public final class ApkChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;

    private ApkChannelReader() {
    }

    public static ChannelInfo2 getChannelInfo(File apk) {
        Map<String, String> map = getChannelMap(apk);
        if (map == null) {
            return null;
        }
        // The channel is removed so the map handed on holds only the extra fields. channel is null
        // when the payload has no such key.
        String channel = map.remove(CHANNEL_KEY);
        return new ChannelInfo2(channel, map);
    }

    public static Map<String, String> getChannelMap(File apk) {
        String payload = readPayload(apk);
        if (payload == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(payload);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Any parse or read failure makes the whole map null, never a partial map.
                map.put(key, json.getString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }

    private static String readPayload(File apk) {
        // Any I/O error, including a file too short for a read, gives null.
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            // The block's 8-byte leading size and 24-byte footer must fit before the central
            // directory. The -1 for a missing EOCD also stops here.
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends with its size (8 bytes) and then the 16-byte magic, directly before
            // the central directory.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // The size field does not count the leading 8-byte size copy. E.g. directory at 10000
            // and blockSize 1000 puts the block at 8992.
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0) {
                return null;
            }
            // Skips the leading size and the 24-byte footer, leaving only the id-value pairs.
            ByteBuffer block = read(file, blockStart + 8, (int) (blockSize - 24));
            while (block.remaining() >= 12) {
                // Each pair starts with an 8-byte length that covers the 4-byte id plus the value.
                long length = block.getLong();
                int id = block.getInt();
                int valueLength = (int) (length - 4);
                // A length running past the block ends the search with null rather than reading
                // into other bytes.
                if (valueLength < 0 || valueLength > block.remaining()) {
                    return null;
                }
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    block.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                block.position(block.position() + valueLength);
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The central directory offset from the End of Central Directory record (comment up to 64 KB). */
    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        // The EOCD is 22 bytes plus a comment of at most 65535 bytes, so it lies within the last
        // 22 + 0xFFFF bytes.
        int maxScan = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer tail = read(file, length - maxScan, maxScan);
        // Scans backward from the last position where a whole EOCD fits, so the record nearest the
        // end wins.
        for (int i = maxScan - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                // EOCD offset 16 holds the central directory start as an unsigned 32-bit value.
                return tail.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // ZIP and signing-block fields are little-endian.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
