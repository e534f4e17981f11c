/*
 * Decides whether a JSON payload is a link this handler owns. It reads one field of the payload.
 * If the value equals a fixed decoded value, it launches the configured main activity and returns
 * true. A missing or empty field, any other value, or text that is not JSON returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DeepLinkHandler extends BaseCheck{

    @Override
    public boolean check(Context context, String uri) {
        long startTime = System.currentTimeMillis();
        try {
            String value = new JSONObject(uri).optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(value)) {
                if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Returns true even when no activity is started because Bootstrap has no
                    // config or no main-activity class.
                    if(Bootstrap.getConfig()!=null&&Bootstrap.getConfig().getMainActivityClass()!=null){
                        Intent intent=new Intent(context, Bootstrap.getConfig().getMainActivityClass());
                        // NEW_TASK is needed because context may be a non-Activity context, which
                        // cannot start an activity without it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359519210L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }catch (Exception ignored){

        }
        // JSON parse errors fall through to here and count as not handled.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
