/*
 * Turns a text into JSON-like values by reading forward from one shared cursor, `position`, into
 * `text`. `nextValue` looks at the next non-blank character and sends the work to the object,
 * array, quoted-string or bare-literal reader. Those readers call `nextValue` again for nested
 * values. `nextCleanChar` skips whitespace, `#` and `//` line comments and block comments before
 * each token. The readers accept more than strict JSON: single quotes, unquoted words, `=` or `=>`
 * between key and value, `;` as a separator, and empty array slots. Errors come out as
 * `JSONException` from `syntaxError`, which adds the cursor and the input to the message.
 */
package unnamed;

import org.json.JSONException;

public class JsonTokener {
    private int position;
    private final String text;

    public JsonTokener(String input) {
        // A null input is kept as is. When the input starts with the decoded marker, only its
        // first character is dropped, whatever the marker's length.
        if (input != null && input.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            input = input.substring(1);
        }
        this.text = input;
    }

    // Returns the next character that is not whitespace or part of a comment, or -1 at the end
    private int nextCleanChar() throws JSONException {
        while (position < text.length()) {
            char current = text.charAt(position++);
            if (current != '\t' && current != '\n' && current != '\r' && current != ' ') {
                if (current != '#') {
                    if (current != '/') {
                        return current;
                    }
                    if (position == text.length()) {
                        return current;
                    }
                    char next = text.charAt(position);
                    if (next != '*') {
                        if (next != '/') {
                            return current;
                        }
                        position++;
                        skipToLineEnd();
                        continue;
                    }
                    position++;
                    // The cursor has already moved past the opening pair. The search for the
                    // closing marker starts there, and the cursor then jumps two characters past
                    // the match.
                    int index = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}), position);
                    if (index == -1) {
                        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    position = index + 2;
                    continue;
                }
                // A `#` comment is skipped to the end of its line, and the loop goes on.
                skipToLineEnd();
            }
        }
        return -1;
    }

    private void skipToLineEnd() {
        while (position < text.length()) {
            char c = text.charAt(position);
            if (c == '\r' || c == '\n') {
                position++;
                break;
            }
            position++;
        }
    }

    private Object readLiteral() throws JSONException {
        // The bare token runs until a decoded delimiter, a line break or the end of input, and the
        // stopping character is not consumed.
        String literal = nextTo(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (literal.length() == 0) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(literal)) {
            return RequestParams.NULL;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(literal)) {
            return Boolean.TRUE;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(literal)) {
            return Boolean.FALSE;
        }
        // 46 is '.'. Only tokens without a dot try integer parsing, with an optional radix prefix.
        if (literal.indexOf(46) == -1) {
            int base = 10;
            String numberPart = literal;
            if (literal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || literal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                numberPart = literal.substring(2);
                base = 16;
            } else if (literal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && literal.length() > 1) {
                numberPart = literal.substring(1);
                base = 8;
            }
            try {
                long parsedLong = Long.parseLong(numberPart, base);
                // For example, "42" comes back as Integer 42, while "3000000000" is beyond int
                // range and stays a Long.
                return parsedLong <= 2147483647L && parsedLong >= -2147483648L ? (int) parsedLong : parsedLong;
            } catch (NumberFormatException ignored) {
            }
        }
        // Dotted tokens and integer tokens that failed to parse try double parsing. Anything else,
        // such as an unquoted word, comes back as the raw string.
        try {
            return Double.valueOf(literal);
        } catch (NumberFormatException e) {
            return new String(literal);
        }
    }

    private char readEscape() throws JSONException {
        // The caller has checked that a character follows the backslash. Unknown escapes, such as
        // `\/` or `\"`, give back the character itself.
        char c = text.charAt(position++);
        if (c == 'b') {
            return '\b';
        }
        if (c == 'f') {
            return '\f';
        }
        if (c == 'n') {
            return '\n';
        }
        if (c == 'r') {
            return '\r';
        }
        if (c == 't') {
            return '\t';
        }
        if (c != 'u') {
            return c;
        }
        if (position + 4 > text.length()) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String hex = text.substring(position, position + 4);
        position += 4;
        try {
            return (char) Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + hex);
        }
    }

    private RequestParams readObject() throws JSONException {
        RequestParams object = new RequestParams();
        int c = nextCleanChar();
        // 125 is '}', so `{}` gives an empty object right away.
        if (c == 125) {
            return object;
        }
        // The cursor steps back so `nextValue` rereads the character. At end of input it doesn't
        // step back, and `nextValue` throws instead.
        if (c != -1) {
            position--;
        }
        while (true) {
            Object key = nextValue();
            // Keys may be quoted or bare, but they must come out as a String. A bare key such as
            // 12 parses as a number and is rejected here.
            if (!(key instanceof String)) {
                if (key == null) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + key.getClass().getName());
            }
            int nextCleanChar = nextCleanChar();
            // 58 is ':' and 61 is '='. A '>' right after the separator is also consumed, so `=>`
            // works.
            if (nextCleanChar != 58 && nextCleanChar != 61) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            }
            if (position < text.length() && text.charAt(position) == '>') {
                position++;
            }
            object.put((String) key, nextValue());
            int nextCleanChar2 = nextCleanChar();
            // 44 is ',' and 59 is ';'. Either one starts the next pair, and '}' ends the object.
            if (nextCleanChar2 == 44 || nextCleanChar2 == 59) {
                continue;
            } else if (nextCleanChar2 != 125) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                return object;
            }
        }
    }

    private String nextTo(String delimiters) {
        int start = position;
        while (position < text.length()) {
            char ch = text.charAt(position);
            if (ch == '\r' || ch == '\n') {
                return text.substring(start, position);
            } else if (delimiters.indexOf(ch) != -1) {
                return text.substring(start, position);
            } else {
                position++;
            }
        }
        return text.substring(start);
    }

    private JsonArray readArray() throws JSONException {
        JsonArray array = new JsonArray();
        boolean requiresNext = false;
        while (true) {
            int nextCleanChar = nextCleanChar();
            if (nextCleanChar == -1) {
                throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // A separator with no value before it adds a null slot. For example, "[,]" adds null
            // at the comma and another null at ']', which gives two nulls. "[1,]" gives [1, null].
            if (nextCleanChar == 44 || nextCleanChar == 59) {
                array.addObject(null);
                requiresNext = true;
            } else if (nextCleanChar == 93) {
                if (requiresNext) {
                    array.addObject(null);
                }
                return array;
            } else {
                // The cursor steps back so `nextValue` sees the value's first character.
                position--;
                array.addObject(nextValue());
                int nextCleanChar2 = nextCleanChar();
                if (nextCleanChar2 == 44 || nextCleanChar2 == 59) {
                    requiresNext = true;
                } else if (nextCleanChar2 != 93) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    return array;
                }
            }
        }
    }

    public void back() {
        // The cursor stops at 0, so calling it again at the start does nothing.
        position--;
        if (position == -1) {
            position = 0;
        }
    }

    public String nextChars(int length) throws JSONException {
        if (position + length > text.length()) {
            throw syntaxError(length + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String substring = text.substring(position, position + length);
        position += length;
        return substring;
    }

    public char nextChar() throws JSONException {
        // Comments and whitespace are skipped here, unlike in `next`. The end of input becomes the
        // char 0.
        int nextCleanChar = nextCleanChar();
        return nextCleanChar == -1 ? (char) 0 : (char) nextCleanChar;
    }

    public Object nextValue() throws JSONException {
        int nextCleanChar = nextCleanChar();
        if (nextCleanChar == -1) {
            throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (nextCleanChar == 34 || nextCleanChar == 39) {
            return nextQuotedString((char) nextCleanChar);
        } else {
            // 91 is '[' and 123 is '{'. Any other character is pushed back and read as a bare
            // literal.
            if (nextCleanChar == 91) {
                return readArray();
            }
            if (nextCleanChar != 123) {
                position--;
                return readLiteral();
            }
            return readObject();
        }
    }

    public boolean more() {
        return position < text.length();
    }

    public String nextQuotedString(char quote) throws JSONException {
        int i = position;
        // The builder is made only when an escape appears. Without one, the result is a single
        // substring of the input.
        StringBuilder sb = null;
        while (position < text.length()) {
            char currentChar = text.charAt(position++);
            if (currentChar == quote) {
                if (sb == null) {
                    return new String(text.substring(i, position - 1));
                }
                sb.append(text, i, position - 1);
                return sb.toString();
            } else if (currentChar == '\\') {
                if (position == text.length()) {
                    throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (sb == null) {
                    sb = new StringBuilder();
                }
                // The plain run before the backslash is copied, then the decoded escape, and `i`
                // restarts after the escape.
                sb.append(text, i, position - 1);
                sb.append(readEscape());
                i = position;
            }
        }
        // The input ended before the closing quote.
        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONException syntaxError(String message) {
        // The message is joined with `toString`, so each error carries the cursor position and the
        // full input.
        return new JSONException(message + this);
    }

    public char next() {
        // The raw next character, with no whitespace or comment skipping. Past the end it gives 0
        // and does not move the cursor.
        if (position < text.length()) {
            char c = text.charAt(position);
            position++;
            return c;
        }
        return (char) 0;
    }

    public void skipPast(String target) {
        int index = text.indexOf(target, position);
        // When `target` is not found, the cursor moves to the end, so `more()` then returns false.
        position = index == -1 ? text.length() : index + target.length();
    }

    public char skipTo(char to) {
        // The cursor lands on the character without passing it. When the character is missing, the
        // cursor stays put and 0 is returned.
        int i = text.indexOf(to, position);
        if (i != -1) {
            position = i;
            return to;
        }
        return (char) 0;
    }

    public String nextTrimmedTo(String delimiters) {
        if (delimiters == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Like `nextTo`, this stops at line breaks as well as at the delimiters, and it trims
        // surrounding whitespace from the result.
        return nextTo(delimiters).trim();
    }

    public String nextTrimmedUntil(char delimiter) {
        return nextTo(String.valueOf(delimiter)).trim();
    }

    public char expect(char c) throws JSONException {
        // `next` skips no whitespace, so the expected character must come right away.
        char ch = next();
        if (ch == c) {
            return ch;
        }
        throw syntaxError(StringDecoder.decode(new byte[]{}, new byte[]{}) + c + StringDecoder.decode(new byte[]{}, new byte[]{}) + ch);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + text;
    }

    public static int hexValue(char c) {
        // Gives the value of one hex digit in either case. For example, 'b' gives 11 and 'G' gives
        // -1.
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'A' && c <= 'F') {
            return (c - 'A') + 10;
        }
        if (c < 'a' || c > 'f') {
            return -1;
        }
        return (c - 'a') + 10;
    }
}
