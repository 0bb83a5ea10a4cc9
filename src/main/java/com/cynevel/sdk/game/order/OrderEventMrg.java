/*
 * Gives an order its SDK order id, builds the event data from the order and device facts, and
 * posts each status change to the server. packPayParams must run first so the event data carries
 * the new id. sendPayEvent adds status, time and signature, then hands the outcome to the optional
 * callback.
 */
package com.cynevel.sdk.game.order;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.cynevel.sdk.plugin.pay.PayParams;
import com.cynevel.sdk.utils.DeviceUtil;
import com.cynevel.sdk.utils.SGDebug;
import com.ixderia.sgsdkproject.sgtool.MD5Utils;
import com.ixderia.sgsdkproject.sgtool.SGTreeMap;
import com.ixderia.sgsdkproject.sgtool.net.IJsonObjectHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * Gives orders their SDK order id and reports each order's status to the SDK's server
 * ("0" ordered, "1" paid, "2" failed, "3" cancelled).
 */
public class OrderEventMrg {
    /**
     * Used as the Context for the device facts and for the network request.
     */
    private final Activity mActivity;
    private final Random mRandom = new Random();

    public OrderEventMrg(Activity activity) {
        mActivity = activity;
    }

    /** A new SDK order id: the SDK user id, the time and a random number. */
    public void packPayParams(PayParams payParams, String sdkUserId) {
        // The id is the user id, the time in milliseconds and a zero-padded random number from 0
        // to 9999. For example, user "42", time 1234 and random 7 give "4212340007".
        payParams.setSdkOrderId(sdkUserId + System.currentTimeMillis() + String.format("%04d", mRandom.nextInt(10000)));
    }

    public Map<String, String> packPayEventData(PayParams payParams, String openId) {
        SGTreeMap data = new SGTreeMap();
        data.putString("sdk_order_id", payParams.getSdkOrderId());
        data.putString("cp_order_id", payParams.getAppOrderId());
        data.putString("product_id", payParams.getProductId());
        data.putString("product_name", payParams.getProductName());
        data.putString("price", payParams.getPrice());
        data.putString("notify_url", payParams.getPayNotifyUrl());
        data.putString("openid", openId);
        data.putString("paytype", OrderEventUtils.getPayType());
        data.putString("appkey", DeviceUtil.getAppKey(mActivity));
        data.putString("channel", DeviceUtil.getChannel(mActivity));
        data.putString("device_id", DeviceUtil.getNewDeviceId(mActivity));
        data.putString("platform", DeviceUtil.getOSType());
        return data;
    }

    /** Posts the event with its status, signed; callback may be null. */
    public void sendPayEvent(String url, Map<String, String> eventData, String status, final IOrderCallback callback) {
        SGTreeMap params = new SGTreeMap();
        params.putAll(eventData);
        params.putString("status", status);
        // The time is in whole seconds, since integer division drops the milliseconds.
        params.putString("time", String.valueOf(System.currentTimeMillis() / 1000));
        // Computed after status and time are added, so the signature covers every other field; a
        // parameter added after this line would not be signed.
        params.putString("sig", MD5Utils.getMD5String(params));
        SGDebug.d("sendPayEvent " + status + " -> " + url);
        VolleyRequest.sendPostJsonObjectRequest(mActivity, url, params, new IJsonObjectHttpListener() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt gives 0 when the code is missing, and only 2000 marks the event as
                // accepted.
                int code = response.optInt("code");
                if (callback != null) {
                    callback.onCallback(code, response.optString("msg"), code == 2000);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // A network failure reports code -1 with the error's text and isSend false.
                    callback.onCallback(-1, String.valueOf(error), false);
                }
            }
        });
    }
}
