/*
 * Receives a payment's outcome as a code, message and the order.
 */
package com.cynevel.sdk.plugin.pay;

public interface IPayCallBack {
    void onSuccess(int code, String message, PayParams payParams);

    void onFail(int code, String message, PayParams payParams);
}
