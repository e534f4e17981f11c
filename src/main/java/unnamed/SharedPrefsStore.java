/*
 * Wraps one SharedPreferences file, opened in the constructor, with a typed read or write per
 * method. Writes go through commit, so they finish before the method returns; only remove hands
 * back commit's result. Reads return fixed defaults (0, 0L, 0f, "" or false) when the key is
 * absent. Most reads also catch ClassCastException and return the default, but getFloat does not.
 * Every method times itself the same way.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

// Every accessor times its own call and prints the elapsed time when it exceeds a fixed threshold.
public class SharedPrefsStore {

    /**
     * Assigned only in the constructor; every method reads and writes through this one file.
     */
    private SharedPreferences prefs;

    public SharedPrefsStore(Context context, String prefsFileName) {
        // Mode 0 equals Context.MODE_PRIVATE, so only this app can read the file.
        prefs = context.getSharedPreferences(prefsFileName, 0);
    }

    /**
     * True for a key of any stored type, even when the matching typed getter would return its
     * default.
     */
    public boolean contains(String key) {
        long start = System.currentTimeMillis();
        boolean contains = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - start;
        // Elapsed is in milliseconds. When it passes this fixed threshold, it is printed to
        // standard output, followed by a decoded suffix.
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    public long getLong(String key) {
        long start = System.currentTimeMillis();
        // Kept when the key holds another type. For example, after putInt(k, 5), getLong(k)
        // returns 0L, because the stored Integer is not a Long.
        long result = 0L;
        try {
            result = prefs.getLong(key, 0L);
        } catch (ClassCastException storedAsOtherType) {
            // as in getBoolean: another type's value under the same (hidden, empty) key reads as the default
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putBoolean(String key, boolean value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks the calling thread until the write is done. Its success flag is dropped
        // here, so a failed write goes unnoticed by callers.
        editor.commit();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long start = System.currentTimeMillis();
        String result = "";
        try {
            result = prefs.getString(key, "");
        } catch (ClassCastException storedAsOtherType) {
            // as in getBoolean: another type's value under the same (hidden, empty) key reads as the default
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean remove(String key) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // False when the change could not be written, and that is passed on to the caller.
        boolean applied = editor.commit();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return applied;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        long start = System.currentTimeMillis();
        // Set before the try, so the catch path returns the caller's default.
        boolean result = defaultValue;
        try {
            result = prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException storedAsOtherType) {
            // keys are hidden strings, all empty here: another type's value under the same key reads as the default
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putFloat(String key, float value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long start = System.currentTimeMillis();
        // There is no catch here. If the key holds a non-float value, the ClassCastException
        // reaches the caller.
        float result = prefs.getFloat(key, 0f);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gives the same result as getBoolean(key), but it is timed on its own instead of delegating.
     */
    public boolean readBoolean(String key) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            result = prefs.getBoolean(key, false);
        } catch (ClassCastException storedAsOtherType) {
            // as in getBoolean: another type's value under the same (hidden, empty) key reads as the default
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putLong(String key, long value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void putString(String key, String value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // A null value acts like remove(key), so a later getString(key) returns "".
        editor.putString(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void putInt(String key, int value) {
        long start = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long start = System.currentTimeMillis();
        // Covers both an absent key and one holding another type, such as a Long written by
        // putLong.
        int result = 0;
        try {
            result = prefs.getInt(key, 0);
        } catch (ClassCastException storedAsOtherType) {
            // as in getBoolean: another type's value under the same (hidden, empty) key reads as the default
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519580L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /** The flag under the key, false when unset. */
    public boolean getBoolean(String key) {
        // Through the two-argument overload, a key holding a non-boolean also yields false.
        return getBoolean(key, false);
    }
}
