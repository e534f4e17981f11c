/*
 * Converts a null string to the empty string and returns any other string unchanged.
 */
package unnamed;

public class StringUtil2 {

    public static String nullToEmpty(String str) {
        String empty;

        long startTimestamp = System.currentTimeMillis();
        if (str == null) {
            empty = "";
        } else {
            empty = str;
        }
        // The elapsed time is printed only when it exceeds the threshold, so a normal call returns
        // silently.
        long costMillis = System.currentTimeMillis() - startTimestamp;
        if (costMillis > 1714359519575L) {
            System.out.println(costMillis + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return empty;
    }
}
