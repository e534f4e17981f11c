/*
 * Static helpers that find an array maximum, test for digit-only text, round to one decimal place,
 * and turn numbers into text, including byte counts scaled by 1024. Each method records a start
 * time. Before every return it prints the elapsed milliseconds and a decoded suffix, but only when
 * that duration exceeds a fixed threshold, and this timing never alters the returned value. Format
 * patterns and unit suffixes come from StringDecoder.decode.
 */
package unnamed;

import java.math.BigDecimal;

// 数字格式化工具类
public class NumberUtils {

    /**
     * 返回整数数组中的最大值。
     * @param values 整数数组。
     * @return 数组中的最大值。
     */
    public static int findMax(int[] values) {
        long startTime = System.currentTimeMillis();
        // values[0] seeds the maximum, so an empty array throws ArrayIndexOutOfBoundsException and
        // a null array throws NullPointerException. For {3, -1, 7} the loop keeps 3, skips -1,
        // then takes 7.
        int largest = values[0];
        for (int value : values) {
            if (value > largest) {
                largest = value;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return largest;
    }

    /**
     * 检查输入的字符串是否完全由数字字符组成。
     * @param input 要检查的字符串。
     * @return 如果字符串完全由数字字符组成，则返回 true；否则，返回 false。
     */
    public static boolean isNumeric(String input) {
        long startTime = System.currentTimeMillis();
        // Null is rejected before the loop, while an empty string skips the loop entirely and
        // returns true.
        if (input == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519222L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9. Signs,
            // points and spaces fail, so "-5" and "1.5" return false.
            if (!Character.isDigit(c)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519222L) {
                    System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 将浮点数四舍五入到小数点后的一位。
     * @param value 要处理的浮点数。
     * @return 四舍五入到小数点后一位的浮点数。
     */
    public static double roundToOneDecimal(double value) {
        long startTime = System.currentTimeMillis();
        // Building from Double.toString uses the shortest decimal text, so 0.15 rounds half up to
        // 0.2. new BigDecimal(0.15) would hold 0.1499... and give 0.1. NaN or infinity throws
        // NumberFormatException here.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        // ROUND_HALF_UP rounds ties away from zero, so -0.25 becomes -0.3.
        BigDecimal roundedBd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
        double rounded = roundedBd.doubleValue();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rounded;
    }

    // 格式化浮点数
    public static String formatDouble(double value) {
        long startTime = System.currentTimeMillis();
        // String.format without a Locale uses the device default, so the decimal separator in the
        // result can vary by device.
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    //格式化double值
    public static String formatDecimalValue(double value) {
        long startTime = System.currentTimeMillis();
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }


    //将字节数按 1024 逐级换算并格式化
    public static String formatFileSize(double size, int digits) {
        long startTime = System.currentTimeMillis();
        // Each level divides by 1024 and stops at the first quotient below 1, formatting the level
        // before it. For 1536 with digits 2, kiloByte is 1.5 and megaByte is about 0.0015, so the
        // result is "1.50" plus that branch's suffix.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is appended without rounding, so 512 yields "512.0"
            // followed by the suffix.
            String bytesText = size + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519222L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bytesText;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // setScale rounds half up to the requested number of digits, and toPlainString keeps
            // the text out of exponent form.
            String bigDecimal = new BigDecimal(Double.toString(kiloByte)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519222L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bigDecimal;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            String bigDecimal = new BigDecimal(Double.toString(megaByte)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519222L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bigDecimal;
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            String bigDecimal = new BigDecimal(Double.toString(gigaByte)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519222L) {
                System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bigDecimal;
        }
        // Anything of 1024 tera-level units or more stays in this top unit; for example, 2048 of
        // them print as "2048.00" with digits 2.
        String bigDecimal = new BigDecimal(Double.toString(teraByte)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bigDecimal;
    }

    // 将double格式化为字符串
    public static String formatDoubleText(double value) {
        long startTime = System.currentTimeMillis();
        // Same steps as formatDouble, and the output depends only on the decoded pattern and the
        // default locale.
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519222L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

}
