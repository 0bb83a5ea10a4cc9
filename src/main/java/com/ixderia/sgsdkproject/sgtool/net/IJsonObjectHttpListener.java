/*
 * A callback pair for an HTTP request whose reply is parsed as a JSON object.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface IJsonObjectHttpListener {
    void onResponse(JSONObject response);

    void onErrorResponse(VolleyError error);
}
