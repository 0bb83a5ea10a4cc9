package com.ixderia.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's HTTP calls, on one Volley request queue; answers arrive on the main thread.
 */
public class VolleyRequest {
    private static RequestQueue sRequestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /** GET with the given headers, answered as a JSON object. */
    public static void sendGetJsonRequestWithHeaders(Context context, String url, final Map<String, String> headers,
                                                     final IJsonObjectHttpListener listener) {
        getRequestQueue(context).add(new JsonObjectRequest(Request.Method.GET, url, null,
                listener::onResponse, listener::onErrorResponse) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        });
    }

    /** POST of the parameters as a JSON body, answered as a JSON object. */
    public static void sendPostJsonObjectRequest(Context context, String url, Map<String, String> params,
                                                 IJsonObjectHttpListener listener) {
        getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, url, new JSONObject(params),
                listener::onResponse, listener::onErrorResponse));
    }

    /** POST of the parameters as a form, answered as text. */
    public static void sendPostStringRequest(Context context, String url, final Map<String, String> params,
                                             IStringHttpListener listener) {
        getRequestQueue(context).add(new StringRequest(Request.Method.POST, url,
                listener::onResponse, listener::onErrorResponse) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
