/*
 * Pairs a SessionRecord with the nickname read from it and the wall-clock time the pair was built,
 * and exposes both through getters. Instances come only from create, which returns null for a null
 * record or an empty nickname, so each one is built only after a non-empty nickname check. Every
 * method also times itself and prints the elapsed value to standard output past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

public class TimedCredential {
    public final SessionRecord credential;
    private final String token;
    private final long createdAtMillis;

    private TimedCredential(SessionRecord credential, long l) {
        this.createdAtMillis = l;
        // Stores the nickname string as read now; if the record later returns a different
        // nickname, getToken still gives this one.
        this.token = credential.getNickname();
        this.credential = credential;
    }

    public static TimedCredential create(SessionRecord credential) {
        long timestampl = System.currentTimeMillis();
        if (credential == null) {
            long delta = System.currentTimeMillis() - timestampl;
            if (delta > 1714359519059L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // TextUtils.isEmpty counts both null and zero-length nicknames as empty, so either case
        // yields null.
        if (TextUtils.isEmpty(credential.getNickname())) {
            long delta = System.currentTimeMillis() - timestampl;
            if (delta > 1714359519059L) {
                System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        TimedCredential result = new TimedCredential(credential, System.currentTimeMillis());
        long delta = System.currentTimeMillis() - timestampl;
        if (delta > 1714359519059L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getToken() {
        long timestampl = System.currentTimeMillis();
        String result = this.token;
        long delta = System.currentTimeMillis() - timestampl;
        if (delta > 1714359519059L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getCreatedAtMillis() {
        long timestampl = System.currentTimeMillis();
        long result = this.createdAtMillis;
        long delta = System.currentTimeMillis() - timestampl;
        if (delta > 1714359519059L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
