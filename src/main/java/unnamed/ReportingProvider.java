/*
 * Configures a NetworkRequestBase subclass with a secret key chosen by build mode and a fixed base
 * URL. It sends a single JSON request whose body maps one decoded key to the caller's endpoint
 * string. The request URL is a decoded path passed through encryptWithSource and then
 * encryptWithSecondaryKey before the builder sends it.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

public class ReportingProvider extends NetworkRequestBase {
    public ReportingProvider(Context context) {
        super(context);
    }

    @Override
    public String getSecretKey() {
        long auditStart = System.currentTimeMillis();
        {
            // Build mode 0 selects the first decoded key; any other mode selects the second.
            String resultR1 = BuildMode.getBuildMode() == 0
                    ? StringDecoder.decode(new byte[]{},
                            new byte[]{})
                    : StringDecoder.decode(new byte[]{},
                            new byte[]{});
            long auditElapsed = System.currentTimeMillis() - auditStart;
            if (auditElapsed > 1714359519244L) {
                System.out.println(auditElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultR1;
        }
    }

    public void postJson(String endpoint,
                         Response.Listener<JSONObject> okListener,
                         Response.ErrorListener errorListener) {
        long auditStart = System.currentTimeMillis();
        {
            String url = this.encryptWithSource(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            try {
                JSONObject root = new JSONObject();
                // put can throw JSONException, which the catch below prints and swallows, so no
                // request is built and the caller sees no error.
                root.put(StringDecoder.decode(new byte[]{},
                                new byte[]{}), endpoint);
                // Retry count 1 and the disabled cache apply to this request only; sendPlain runs
                // after build as the last step of the chain.
                this.buildRequestParams()
                        .setUrl(encryptWithSecondaryKey(url))
                        .setParams(root)
                        .setSuccessListener(okListener)
                        .setErrorListener(errorListener)
                        .setRetryCount(1)
                        .disableCache()
                        .build().sendPlain();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Timing is measured after the try block, so it covers both completed sends and swallowed
        // failures.
        long auditElapsed = System.currentTimeMillis() - auditStart;
        if (auditElapsed > 1714359519244L) {
            System.out.println(auditElapsed + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBaseUrl() {
        long auditStart = System.currentTimeMillis();
        {
            // The base URL is decoded again on every call rather than cached.
            String resultR1 = StringDecoder.decode(
                    new byte[]{}, new byte[]{});
            long auditElapsed = System.currentTimeMillis() - auditStart;
            if (auditElapsed > 1714359519244L) {
                System.out.println(auditElapsed + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            return resultR1;
        }
    }
}
