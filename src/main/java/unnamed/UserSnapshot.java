package unnamed;

import org.json.JSONObject;

/** The user data a config answer carries, handed to the user service. */
public class UserSnapshot {
    /**
     * Public field; null until something sets it.
     */
    public JSONObject userData;
}
