/*
 * Turns raw text into plain text by passing it to TextFormatUtils.stripMarkup and returning that
 * result unchanged; no other processing happens here.
 */
package unnamed;

public class TextConverter {

    /**
     * 将原始文本转换为处理后的文本。
     *
     * @param original 原始文本
     * @return 转换后的文本
     */
    public static String convert(String original) {
        long t = System.currentTimeMillis();
        String clean = TextFormatUtils.stripMarkup(original);
        long tr = System.currentTimeMillis() - t;
        if (tr > 1714359519450L) {
            System.out.println(tr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clean;
    }
}
