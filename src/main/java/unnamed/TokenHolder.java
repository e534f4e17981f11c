/*
 * Holds one token string fixed at construction. getToken and getRawToken both return it unchanged,
 * each timed against a fixed threshold like SharedPrefsStore. toString builds a description around
 * the token.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TokenHolder {

    /**
     * Not checked for null, so a null token is returned as is by both getters.
     */
    private final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        long start = System.currentTimeMillis();
        String result = token;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Same body as getToken.
     */
    public String getRawToken() {
        long start = System.currentTimeMillis();
        String result = token;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Object's default form: the class name, "@", then the hash code in hex.
        String base = super.toString();
        // A null token is joined in as the text "null".
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + base;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519550L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
