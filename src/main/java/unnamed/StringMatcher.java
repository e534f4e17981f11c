package unnamed;

/** Whether a text holds another; the call form is Kotlin's contains with its default-argument mask. */
public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean matches(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object unused) {
        // Bit 2 of the mask marks ignoreCase as not given, so Kotlin's default of false applies.
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        // Null on either side gives false rather than an exception.
        if (text == null || other == null) {
            return false;
        }
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
