package com.blankj.utilcode.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for utilcode's JsonUtils (see Utils): JSON pretty-printing. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String formatJson(String json) {
        return formatJson(json, 4);
    }

    public static String formatJson(String json, int indentSpaces) {
        if (json == null) {
            return null;
        }
        try {
            for (int i = 0; i < json.length(); i++) {
                char c = json.charAt(i);
                if (c == '{') {
                    return new JSONObject(json).toString(indentSpaces);
                } else if (c == '[') {
                    return new JSONArray(json).toString(indentSpaces);
                } else if (!Character.isWhitespace(c)) {
                    return json;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
