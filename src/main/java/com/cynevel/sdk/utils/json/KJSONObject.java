package com.cynevel.sdk.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSONObject whose reads never throw: a missing object is null, a missing string "" or the
 * given default.
 */
public class KJSONObject {
    private final JSONObject mJSON;

    private KJSONObject(JSONObject json) {
        mJSON = json;
    }

    public static KJSONObject createJsonObject() {
        return new KJSONObject(new JSONObject());
    }

    /** Null where the text is not a JSON object. */
    public static KJSONObject createJsonObject(String json) {
        try {
            return new KJSONObject(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public KJSONObject getJSONObject(String key) {
        JSONObject json = mJSON.optJSONObject(key);
        return json != null ? new KJSONObject(json) : null;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mJSON.isNull(key) ? defaultValue : mJSON.optString(key);
    }

    public String optString(String key) {
        return mJSON.optString(key);
    }

    public KJSONObject put(String key, Object value) throws JSONException {
        mJSON.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return mJSON.toString();
    }
}
