/*
 * Volley listener for a config response. It parses the JSON into AdInfo2 and marks it status 200.
 * It then reports an event with the cache key and default flag, and asynchronously loads a token.
 * Once the token arrives, dispatchRequest applies the config, either directly or after a
 * reward-listener check that routes through ConfigApplyCallback and ConfigApplyTask on the main
 * thread.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Callback
 */
public class ConfigResponseHandler implements Response.Listener {

    public final AppConfigManager manager;

    public ConfigResponseHandler(AppConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object response) {
        // runtime check
        long time = System.currentTimeMillis();

        // The cast throws ClassCastException for any response that is not a JSONObject.
        JSONObject jsonObject = (JSONObject) response;
        processResponse(jsonObject);

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519237L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }

    public void processResponse(JSONObject response) {
        // runtime check
        long time = System.currentTimeMillis();

        AppLog.logDebug(StringDecoder.decode( new byte[] {}, new byte[] {}),
                StringDecoder.decode( new byte[] {}, new byte[] {}) + response);
        AdInfo2 info = ConfigParser.parseExtendedConfig(response);
        info.status = 200;

        // Both values are read before the token load, so the report carries the parsed
        // defaultEnabled, not the value dispatchRequest may force later.
        String token = info.cacheKey;
        boolean success = info.defaultEnabled;

        AppConfigManager.reportEvent(manager, StringDecoder.decode( new byte[] {}, new byte[] {}), token, success,
                info.retryCount, info.retryable);

        // Dispatch runs only when the loader invokes the callback; the lambda keeps this info
        // object alive until then.
        ConfigLoader.getInstance().load(Bootstrap.getApplicationContext().getApplicationContext(),
                tk -> dispatchRequest(info, tk));

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519237L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Dispatch
     */
    private void dispatchRequest(AdInfo2 info, String token) {
        // runtime check
        long time = System.currentTimeMillis();

        // A non-empty token forces defaultEnabled on. An empty or null token leaves the parsed
        // value.
        if (!TextUtils.isEmpty(token)) {
            info.defaultEnabled = true;
        }

        // With a reward listener the apply is deferred until its check reports back; without one
        // it happens immediately, with a null result.
        if (Bootstrap.getConfig().getRewardListener() != null) {
            Bootstrap.getConfig().getRewardListener().check(info, new ConfigApplyCallback(this, info));
        } else {
            AppConfigManager.applyConfig(manager, info, null);
        }

        // runtime check
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519237L) {
            System.out.println(duration + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
    }
}
