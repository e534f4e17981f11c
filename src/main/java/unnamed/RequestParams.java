package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object of request parameters (org.json's object, with the typed put forms the request code calls). */
public class RequestParams extends JSONObject {

    public RequestParams putInt(String name, int value) throws JSONException {
        put(name, value);
        return this;
    }

    public RequestParams putParams(String name, RequestParams value) throws JSONException {
        put(name, value);
        return this;
    }
}
