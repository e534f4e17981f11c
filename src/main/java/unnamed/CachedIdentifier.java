package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * A device identifier kept under a key: looked up in this app's cache, else in the clipboard (text "key=value")
 * or in a content provider of that key, and cached once found.
 */
public final class CachedIdentifier {
    private static final String PREFS = "cached_identifier";

    private CachedIdentifier() {
    }

    public static String resolveCachedValue(Context context, String key) {
        // A null or empty key returns null without touching the cache, clipboard or provider.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        // The cache comes first. The clipboard is read only when nothing is cached, and the
        // provider only when the clipboard gave nothing.
        if (TextUtils.isEmpty(value)) {
            value = readFromClipboard(context, key);
        }
        if (TextUtils.isEmpty(value)) {
            value = readFromProvider(context, key);
        }
        // Any found value is written back, so later calls skip the clipboard and provider. When
        // all three sources are empty the result is null.
        if (!TextUtils.isEmpty(value)) {
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }

    public static String readFromClipboard(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        String text = clip.getItemAt(0).getText().toString();
        String prefix = key + "=";
        // Only the first clip item is read. For key "abc", the text "abc=123" gives "123", "abc="
        // gives "", and text without the prefix gives null.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : null;
    }

    public static String readFromProvider(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // The key is used as the provider authority; the answer is the first column of the first
        // row.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + key), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
