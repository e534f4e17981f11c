package unnamed;

import org.json.JSONObject;

/** The ad service's token calls. */
public interface AdServiceApi {
    /** The answer of a token request: success, code, message and the reply. */
    interface AdLoadListener {
        /**
         * Called for both outcomes. success tells which, and code and message describe it.
         */
        void onResult(boolean success, String code, String message, JSONObject json);
    }
}
