/*
 * Checks that values written through one SharedPrefsStore on the name "prefs" are visible to a
 * second store opened on the same name. A remove() through either store drops the key for both,
 * after which getString returns an empty string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsStoreTest {

    @Test
    public void valuesOutliveTheStoreAndRemoveClearsThem() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsStore store = new SharedPrefsStore(context, "prefs");
        store.putLong("launch", 42L);
        store.putString("token", "abc");

        // A fresh instance on the same name reads what the first one wrote, so the values are not
        // held only in the store object.
        SharedPrefsStore again = new SharedPrefsStore(context, "prefs");
        assertEquals(42L, again.getLong("launch"));
        assertEquals("abc", again.getString("token"));
        assertTrue(again.remove("token"));
        assertFalse(store.contains("token"));
        assertEquals("", store.getString("token"));
    }
}
