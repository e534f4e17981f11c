/*
 * Persists one JSONObject as its string form under a single fixed key in a SharedPrefsStore, which
 * is opened with a fixed name when the object is created. save overwrites the previous value each
 * time. load reverses the process, and its result depends on what is stored.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStorage {

    private final SharedPrefsStore prefs = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public void save(JSONObject jSONObject) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONObject.toString());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519316L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public JSONObject load() {
        JSONObject jSONObject;
        long currentTimeMillis = System.currentTimeMillis();
        String string = this.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty stored string gives a fresh empty object, so a first load before any
        // save still returns non-null.
        if (TextUtils.isEmpty(string)) {
            jSONObject = new JSONObject();
        } else {
            try {
                jSONObject = new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable stored text is reported through the stack trace and gives null, so
                // callers of load must handle null as well as an empty object.
                jSONObject = null;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519316L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObject;
    }
}
