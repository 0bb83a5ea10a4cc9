/*
 * Mutable holder that the game fills through setters. OrderEventMrg.packPayParams writes the SDK
 * order id, and packPayEventData reads the fields into the event data.
 */
package com.cynevel.sdk.plugin.pay;

import android.os.Bundle;

/**
 * One order: price in fen, the game's order id and, once packed, the SDK's order id and notify url.
 */
public class PayParams {
    private String productId;
    /**
     * Kept as a string and copied unchanged into the event data.
     */
    private String price;
    private String productName;
    private String productDesc;
    private String appOrderId;
    private Bundle extraInfo;
    private String payNotifyUrl;
    /**
     * Null until OrderEventMrg.packPayParams sets it. Like the other fields it has no default, so
     * an unset field goes into the event data as null.
     */
    private String sdkOrderId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }
}
