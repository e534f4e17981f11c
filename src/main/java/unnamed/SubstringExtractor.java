package unnamed;

public class SubstringExtractor {

    // Returns the text after the start marker, cut at the end marker when one follows it;
    // null when the start marker is missing.
    public static String extractBetween(String input) {
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (startIndex != -1) {
            int endIndex = input.indexOf(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (endIndex != -1) {
                int substringStart = startIndex + 6;
                if (substringStart < endIndex) {
                    return input.substring(substringStart, endIndex);
                }
                int lastEndIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (lastEndIndex != -1 && substringStart < lastEndIndex) {
                    return input.substring(substringStart, lastEndIndex);
                }
            }
            return input.substring(startIndex + 6);
        }
        return null;
    }
}
