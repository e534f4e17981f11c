/*
 * Static number helpers: the maximum of an int array, a digits-only check, half-up rounding to one
 * decimal, String.format wrappers, and a byte-size formatter that scales by 1024.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils2 {


    /**
     * 找出数组中最大的整数
     * @param array 整数数组
     * @return 数组中最大的整数
     */
    public static int max(int[] array) {
        // Seeded with the first element, so an empty array throws ArrayIndexOutOfBoundsException
        // and a null array throws NullPointerException; {3, 9, 2} gives 9.
        int max = array[0];
        for (int i : array) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    /**
     * 判断字符串是否为数字
     * @param value 待判断的字符串
     * @return 如果字符串为数字，返回true；否则，返回false
     */
    public static boolean isNumeric(String value) {
        // The empty string skips the loop and returns true. Signs and decimal points fail, so "-1"
        // and "1.5" give false, while Character.isDigit also accepts non-ASCII digits.
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 将浮点数保留一位小数
     * @param aDouble 待保留小数的浮点数
     * @return 保留一位小数后的浮点数
     */
    public static double round(double aDouble) {
        // The BigDecimal holds the exact binary value of the double, so halves that binary cannot
        // store exactly may round down: 1.45 is stored just below 1.45 and gives 1.4, while 2.25
        // is exact and gives 2.3.
        BigDecimal bigDecimal =new BigDecimal(aDouble);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 按预设格式格式化浮点数
     * @param value 待格式化的浮点数
     * @return 格式化后的字符串
     */
    public static String formatDouble(double value) {
        // String.format uses the default locale, so any decimal separator follows the device
        // settings.
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * 按预设格式格式化浮点数
     * @param amount 待格式化的浮点数
     * @return 格式化后的字符串
     */
    public static String formatDoubleAlt(double amount) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
    }

    /**
     * 将文件大小格式化为易于阅读的字符串
     * @param size 文件大小（单位：字节）
     * @param precision 保留的小数位数
     * @return 格式化后的文件大小字符串
     */
    public static String formatSize(double size, int precision) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1; 1536 with
        // precision 1 gives kiloByte 1.5 and returns "1.5" plus that tier's suffix. Values under
        // 1024, negatives included, skip rounding and are concatenated as a double, so 512 gives
        // "512.0" plus its suffix.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes rounding work on the shortest decimal form
            // rather than the exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new  BigDecimal(Double.toString(gigaByte));
            return result3.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // This last tier builds the BigDecimal from the double directly, so it rounds the exact
        // binary value.
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public static String formatDoubleCompact(double amount) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
    }

}
