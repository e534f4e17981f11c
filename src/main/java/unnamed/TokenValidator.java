/*
 * Builds and checks tokens tied to the last hex characters of an identifier string.
 * buildTokenWithDigits turns that string into a check digit, a separator and a page index.
 * generateToken parses that back and returns the current time followed by the hex form of the
 * first number on that 41-number page whose last hex digit gives the same check digit.
 * isTokenValid compares the pieces of a tagged string with the check digit of the cached OAID.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 令牌验证器
 *
 */
public class TokenValidator {
    /**
     * 无效数字
     */
    public static final int INVALID_DIGIT = -1;


    //***************************生成

    /**
     * 生成令牌
     */
    public static String generateToken(String tokenNum) {
        // Stays empty when parsing throws, when the split gives fewer than two parts, or when no
        // number on the page matches.
        String token = "";
        try {
            //首先分割，第一个是校验数字，第二个是页码
            String[] split = tokenNum.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int checkDigitNum = Integer.parseInt(split[0]);
            int pageNum = Integer.parseInt(split[1]);
            //一页有41个令牌，计算当前页第一个令牌
            int firstTokenNum = (pageNum - 1) * 41;
            int lastTokenNum = firstTokenNum + 41 - 1;

            // The 41 numbers cover every last hex digit, so any check digit from 1 to 8 matches.
            // For example, "6" with page 5 scans 164 to 204, skips 164 (hex a4, digit 5) and
            // returns the time plus "a5".
            for (int tokenInt = firstTokenNum; tokenInt <= lastTokenNum; tokenInt++) {
                String tokenStr = Integer.toHexString(tokenInt);
                char digit = tokenStr.charAt(tokenStr.length() - 1);
                if (charToCheckDigit(digit) == checkDigitNum) {
                    //当前时间戳加上令牌的十六进制字符串
                    return System.currentTimeMillis() + tokenStr;
                }
            }
        } catch (Exception ignore) {
        }

        return token;
    }

    /**
     * 获取校验数字
     */
    public static int getCheckDigit(String tokenStr) {
        if (TextUtils.isEmpty(tokenStr) || tokenStr.length() < 1) {
            // 777 lies outside the 1 to 8 range that charToCheckDigit returns, so generateToken
            // finds no match for it.
            return 777;
        }
        char digit = tokenStr.charAt(tokenStr.length() - 1);
        return charToCheckDigit(digit);

    }


    //************************************验证

    /**
     * 验证是否为本地生成的有效数字
     */
    public static boolean isTokenValid(String tokenAndTimeTag) {
        if (TextUtils.isEmpty(tokenAndTimeTag)) {
            return false;
        }

        // With no cached OAID this is -1, so only a piece equal to "-1" would pass.
        int currentDigit = getCurrentCheckDigit();
        String currentDigitStr = String.valueOf(currentDigit);
        try {
            // One matching piece validates the whole string, whatever its position.
            String[] split = tokenAndTimeTag.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String str : split) {
                if (currentDigitStr.equals(str)) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }


    public static int charToCheckDigit(char lastChar) {
        if (lastChar >= 'a') {
            // Shifts 'a' to 'f' down to 10 to 15, while digits keep their char codes. So '0' to
            // '7' give 1 to 8, '8' gives 1 and 'f' gives 8.
            lastChar -= ('a' - 10);
        }

        try {
            return 1 + lastChar % 8;
        } catch (Exception ignore) {
        }

        return 1;
    }

    public static String buildTokenWithDigits(String oaid) {
        // Uses the same two-part order that generateToken splits back into check digit and page
        // number.
        return getCheckDigit(oaid) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPageIndex(oaid);
    }

    public static int getPageIndex(String token) {
        try {
            if (!TextUtils.isEmpty(token) && token.length() >= 3) {
                char firstChar = token.charAt(token.length() - 3);
                char secondChar = token.charAt(token.length() - 2);
                char thirdChar = token.charAt(token.length() - 1);
                // Reads the last three characters as a hex number and gives its 1-based page of
                // 41. For example, "0a5" is 165, 165 / 41 = 4, so the page is 5, whose range 164
                // to 204 contains 165.
                return (hexCharToValue(firstChar) * 256 + hexCharToValue(secondChar) * 16 + hexCharToValue(thirdChar)) / 41 + 1;
            }
        } catch (Exception ignore) {
        }
        return 1;
    }


    public static int hexCharToValue(char c) {
        if (c >= 'a') {
            c = (char) (c - ('a' - 10));
        }

        try {
            // For digits and lowercase hex letters this is the hex value, because '0' is 48, a
            // multiple of 16.
            int result = c % 16;
            return result;
        } catch (Exception ignore) {
        }

        return 1;
    }

    public static int getCurrentCheckDigit() {
        String mOaid = DeviceInfoHelper.getCachedOaid(AppHelper.getApplication());
        if (!TextUtils.isEmpty(mOaid) && mOaid.length() >= 1) {
            char digit = mOaid.charAt(mOaid.length() - 1);
            // Uses the same last-character rule as getCheckDigit, so it agrees with tokens built
            // by buildTokenWithDigits from this OAID.
            return charToCheckDigit(digit);

        }
        return INVALID_DIGIT;
    }

}
