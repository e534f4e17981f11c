/*
 * Resolves a channel code for the running app and caches it in a static field. getChannel returns
 * the cached value if there is one, and otherwise asks ChannelReader. Only when ChannelReader
 * yields an empty result does it fall back to scanning the installed package archive through
 * findEntryName. It then takes the second piece of the matching entry name and keeps it only if it
 * parses as an integer.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelResolver {
    private static final String entryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String entryName;
    /**
     * Shared cache for all callers; an empty value counts as unresolved, so each later call
     * retries ChannelReader.
     */
    public static String channelCode;

    public static String getChannel(Context context) {
        long auditStart = System.currentTimeMillis();
        {
            String resultR2 = "";
            if (!TextUtils.isEmpty(channelCode)) {
                resultR2 = channelCode;
                long auditElapsed = System.currentTimeMillis() - auditStart;
                // Diagnostic output is printed only when the elapsed milliseconds exceed this
                // large constant threshold.
                if (auditElapsed > 1714359519221L) {
                    System.out.println(auditElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return resultR2;
            } else {
                channelCode = ChannelReader.getChannel(context);
                if (TextUtils.isEmpty(channelCode)) {
                    // entryName is null only before a scan has run, and findEntryName always
                    // leaves it non-null, so once it is set later calls skip the archive scan.
                    if (entryName == null) {
                        findEntryName(context);
                    }
                    String[] pieces = entryName.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    channelCode = "";
                    // Example: if the split gives ["a", "105"], channelCode becomes "105"; with a
                    // single piece it stays empty.
                    if (pieces.length >= 2) {
                        channelCode = pieces[1];
                    }
                    try {
                        // This call only validates, and the parsed value is dropped. An empty or
                        // non-numeric piece throws NumberFormatException and is reset to empty.
                        Integer.parseInt(channelCode);
                    } catch (Exception e) {
                        channelCode = "";
                    }
                }
                resultR2 = channelCode;
                long auditElapsed = System.currentTimeMillis() - auditStart;
                if (auditElapsed > 1714359519221L) {
                    System.out.println(auditElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return resultR2;
            }
        }
    }

    /**
     * Reads every entry of the archive at sourceDir without stopping early, so when several names
     * start with the decoded prefix, the last one enumerated wins.
     */
    private static synchronized void findEntryName(Context context) {
        long auditStart = System.currentTimeMillis();
        {
            String path = context.getApplicationInfo().sourceDir;
            String zipPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(path);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    String candidate = entries.nextElement().getName();
                    if (candidate.startsWith(zipPrefix)) {
                        entryName = candidate;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Falling back to empty stops the caller's split from hitting null and marks the
                // scan as done, even after an IOException.
                if (entryName == null) {
                    entryName = "";
                }
                long auditElapsed = System.currentTimeMillis() - auditStart;
                if (auditElapsed > 1714359519221L) {
                    System.out.println(auditElapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
