/*
 * Extends BaseJsonReporter, keeping the inherited flush and sendRequest behaviour while supplying
 * its storage path from a constant key run through the inherited encryptWithPrimaryKey.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonCacheStore extends BaseJsonReporter {
    /**
     * Static, so every instance passes this same value to encryptWithPrimaryKey in getPath.
     */
    private final static String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public JsonCacheStore(Context context) {
        super(context);
    }
   @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        super.flush();
       long endTime = System.currentTimeMillis();
       long elapsed = endTime - startTime;
       if (elapsed > 1714359519442L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
    }

    @Override
    public void sendRequest(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        super.sendRequest(jsonObject);
       long endTime = System.currentTimeMillis();
       long elapsed = endTime - startTime;
       if (elapsed > 1714359519442L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
    }

    @Override
    public String getPath() {

        long startTime = System.currentTimeMillis();
        // Recomputed on each call rather than cached; the path is whatever encryptWithPrimaryKey
        // returns for cacheKey.
        String path = encryptWithPrimaryKey(cacheKey);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519442L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }
}
