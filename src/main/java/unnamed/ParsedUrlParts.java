/*
 * Takes three entries from a string map and splits one of them, a separator-joined list, into four
 * prefixed parts that the getters read back. The constructor does all the work. It first copies
 * the matching map values, then splits the list value and strips each part's prefix. When
 * requested, decodeValue also trims a leading marker and one trailing character. Any field whose
 * key or prefix never appears stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 从键值表中取出三个字段，并把其中一个字段按分隔符拆分成若干部分。
 */
public class ParsedUrlParts {
    private String title;
    private String host;
    private String token;
    private String segments;
    private String query;
    private String fragment;
    private String path;

    public ParsedUrlParts(Map<String, String> params, boolean decodePath) {
        // A null map leaves every field null.
        if (params == null) {
            return;
        }

        // Each key is compared with three fixed names, and a key that matches none of them is
        // ignored.
        for (String key : params.keySet()) {
            if (TextUtils.equals(key,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.title = params.get(key);
            } else if (TextUtils.equals(key,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.segments = params.get(key);
            } else if (TextUtils.equals(key,
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.token = params.get(key);
            }
        }

        // Without the list entry, the four part fields stay null.
        if (segments == null) {
            return;
        }

        // A piece that matches none of the four prefixes is dropped. If two pieces carry the same
        // prefix, the later one overwrites the earlier one.
        String[] values =
                segments.split(
                        StringDecoder.decode(new byte[]{11},
                                new byte[]{}));
        for (String value : values) {
            if (value.startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.host =
                        decodeValue(
                                stripPrefix(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        value),
                                decodePath);
            } else if (value.startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.path =
                        decodeValue(
                                stripPrefix(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        value),
                                decodePath);
            } else if (value.startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.query =
                        decodeValue(
                                stripPrefix(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        value),
                                decodePath);
            } else if (value.startsWith(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}))) {
                this.fragment =
                        decodeValue(
                                stripPrefix(
                                        StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        value),
                                decodePath);
            }
        }
    }

    /**
     * Drops as many leading characters as the prefix has. It is called only right after a
     * startsWith check on the value.
     */
    private String stripPrefix(String prefix, String value) {
        return value.substring(prefix.length(), value.length());
    }

    // 按需去掉开头的标记和结尾的一个字符
    private String decodeValue(String value, boolean decodePath) {
        if (decodePath && !TextUtils.isEmpty(value)) {
            if (value.startsWith(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst reads the marker as a regular expression and removes its first
                // match.
                value =
                        value.replaceFirst(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                "");
            }
            if (value.endsWith(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Exactly one character is removed, so a value of length 5 keeps its first 4
                // characters.
                value = value.substring(0, value.length() - 1);
            }
        }
        return value;
    }

    /**
     * Returns the field filled from the host prefix, not the title map entry.
     */
    public String getTitle() {
        return this.host;
    }

    /**
     * Returns the value copied from the map in the first key branch, which getTitle does not
     * return.
     */
    public String getHost() {
        return this.title;
    }

    public String getPath() {
        return this.path;
    }

    public String getToken() {
        return this.token;
    }

    public String getSegments() {
        return this.segments;
    }

    public String getQuery() {
        return this.query;
    }

    public String getFragment() {
        return this.fragment;
    }

    /**
     * Joins labelled query, title, token and segments values. A null field appears as the text
     * null, and host, path and fragment are left out.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.query
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.title
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.token
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + this.segments
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
