/*
 * Text helpers for views. They format numbers as short strings, strip markup, apply colour, size
 * and strikethrough spans, and hard-wrap text to a TextView's width. formatDecimal and
 * formatNonNegative round to two places and pass the result to formatDouble. setWrappedTextWidth
 * runs stripMarkup first and then inserts line breaks measured with the view's Paint. Patterns and
 * suffixes come from StringDecoder, and the pattern is compiled again on each call.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

    /**
     * matches() succeeds only when the whole text fits the pattern, not just a substring.
     */
    public static boolean matchesPattern(String text) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return pattern.matcher(text).matches();
    }

    /**
     * A width of 0 makes setWrappedTextWidth measure the view itself.
     */
    public static void setWrappedText(TextView textView, String text) {
        setWrappedTextWidth(textView, text, 0);
    }

    public static CharSequence formatDecimal(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 1.005, stored just below 1.005,
        // rounds half-up to 1.00, not 1.01.
        return formatDouble(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * The replacements run in order, and each one sees the previous result. The final pattern is
     * removed outright before trimming.
     */
    public static String stripMarkup(String text) {
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        text = text.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(text);
        text = matcher.replaceAll("");
        return text.trim();
    }

    public static CharSequence formatNonNegative(double value) {
        // NaN fails value > 0, so it becomes 0 here. A value <= 0 test would let NaN through to
        // new BigDecimal, which throws NumberFormatException for NaN.
        if (!(value > 0)) { //!(value>0) is right, but ([value<=0) is wrong
            value = 0;
        }
        return formatDouble(new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    /**
     * When the text ends with the decoded suffix, the value is shown as its int cast, which
     * truncates toward zero.
     */
    public static String formatDouble(double d) {
        String s = String.valueOf(d);
        if (s.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            s = String.valueOf((int) d);
        }
        return s;
    }


    public static String abbreviateWan(String string) {
        try {
            // Anything that can't be parsed, including null, lands in the catch block and returns
            // "". For example, 25000 passes 2.5 to the format, while 9999 comes back unchanged.
            int number = Integer.parseInt(string);
            if (number >= 10000)
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number / 10000.0);
            else {
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String abbreviateCount(String string) {
        try {
            // Thresholds are checked from largest down. For example, 1500000 passes 1.5 to the
            // first format, 15000 passes 1.5 to the second, and anything below 10000, including
            // negatives, comes back as given.
            int number = Integer.parseInt(string);
            if (number >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number / 1000000.0);
            } else if (number >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number / 10000.0);
            } else {
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static CharSequence concatStrikethrough(CharSequence prefix, CharSequence struck) {
        String concat = "" + prefix + struck;

        // The strike covers only the struck part, from the prefix's end to the end of the text.
        // For example, prefix "¥" and struck "99" strike offsets 1 to 3. A combined length of 0 or
        // 1 returns a plain String.
        if (concat.length() > 1) {
            SpannableString ss = new SpannableString(concat);
            ss.setSpan(new StrikethroughSpan(), prefix.length(), concat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } else {
            return concat;
        }
    }

    public static SpannableStringBuilder colorTwoParts(CharSequence value, int position, int color1, int color2) {
        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(value);
        // position splits the two colours and must lie between 0 and value.length(). For example,
        // "12.5" with position 2 gives "12" color1 and ".5" color2.
        if (value.length() > 1) {
            ForegroundColorSpan span1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan span2 = new ForegroundColorSpan(color2);
            //在Spannable的指定范围(第二个参数到第三个参数)应用提供的样式(第一个参数)
            ssb.setSpan(span1, 0, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span2, position, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder sizeSpan(CharSequence value, int textSize) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(SpannableString.valueOf(value));
        if (span.length() > 1) {
            // AbsoluteSizeSpan(int) takes pixels. Single-character values stay unstyled.
            span.setSpan(new AbsoluteSizeSpan(textSize), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableStringBuilder concatWithSizes(CharSequence value1, int textSize1, CharSequence value2, int textSize2) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(SpannableString.valueOf(value1)).append(SpannableString.valueOf(value2));
        // For example, "¥" and "99" give textSize1 over 0 to 1 and textSize2 over 1 to 3.
        if (span.length() > 1) {
            span.setSpan(new AbsoluteSizeSpan(textSize1), 0, value1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(textSize2), value1.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }


    public static void setWrappedTextWidth(TextView view, String text, int width) {
        String stripped = stripMarkup(text);
        Paint paint = view.getPaint();
        // To get a natural width, the raw text is measured with no size limit, and the horizontal
        // padding is removed.
        if (width == 0) {
            view.setText(text);
            int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(specWidth, specWidth);
            width = view.getMeasuredWidth();
            width -= view.getPaddingLeft() + view.getPaddingRight();
        }
        float productWidth = width;

        // With no usable width, the raw text is shown unwrapped, markup included, and the method
        // returns.
        if ((int) productWidth <= 0) {
            view.setText(text);
            return;
        }

        String[] paragraphs = stripped.replaceAll("\r", "").split("\n");
        StringBuilder finalText = new StringBuilder();
        for (String para : paragraphs) {
            // A paragraph that fits is kept whole. Otherwise, character widths are summed, and a
            // newline is inserted when the next character would exceed the width.
            if (paint.measureText(para) <= productWidth) {
                finalText.append(para);
            } else {
                float lineWidth = 0;
                for (int i = 0; i != para.length(); ++i) {
                    char c = para.charAt(i);
                    lineWidth += paint.measureText(String.valueOf(c));
                    if (lineWidth <= productWidth) {
                        finalText.append(c);
                    } else {
                        finalText.append("\n");
                        lineWidth = 0;
                        // Stepping back makes the character that overflowed start the new line.
                        --i;
                    }
                }
            }
            finalText.append("\n");
        }
        // Each paragraph got a trailing newline, so the last one is dropped unless the input ended
        // with one. For example, "a" gives "a", "a\n" keeps "a\n", and "" gives "".
        if (!stripped.endsWith("\n")) {
            finalText.deleteCharAt(finalText.length() - 1);
        }
        view.setText(finalText.toString());
    }
}
