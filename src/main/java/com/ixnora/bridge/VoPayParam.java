/*
 * Reads settings from the SDK params JSON: per-product name and price from its payData object, app
 * id and key from a channel section, and the URL nickname. Each getter falls back to a default (""
 * or "0") when the params object, the section or the product entry is missing, so pay can fill
 * missing order fields from it.
 */
package com.ixnora.bridge;

import com.cynevel.sdk.utils.json.KJSONObject;

public class VoPayParam {

    private KJSONObject mSdkParamsJSON;//SDK参数（包括payData、appId、appKey等）
    private KJSONObject mPayDataJSON;


    public VoPayParam(KJSONObject pSdkParamsJSON) {
        mSdkParamsJSON = pSdkParamsJSON;
        // payData is looked up once here; later getters only check this cached value.
        mPayDataJSON = pSdkParamsJSON != null ? mSdkParamsJSON.getJSONObject("payData") : null;
    }

    public String getPayProductName(String pProductId) {
        String productName = "";
        if (mPayDataJSON != null) {
            KJSONObject product = mPayDataJSON.getJSONObject(pProductId);
            // The product entry is keyed by product id and its name is read with a default of "".
            productName = product != null ? product.getString("name", "") : "";
        }
        return productName;
    }

    public String getPayPrice(String pProductId) {
        String price = "0";
        if (mPayDataJSON != null) {
            KJSONObject product = mPayDataJSON.getJSONObject(pProductId);
            // Defaults to "0", which pay treats the same as an unset price.
            price = product != null ? product.getString("price", "0") : price;
        }
        return price;
    }

    public String getAppId() {
        String appId = "";
        if (mSdkParamsJSON != null) {
            KJSONObject channelJson = mSdkParamsJSON.getJSONObject("channel");
            if(channelJson==null){
                // Used only when the "channel" section is absent.
                channelJson = mSdkParamsJSON.getJSONObject("pmqyjyjtmb");
            }
            appId = channelJson != null ? channelJson.getString("appId") : "";
        }
        return appId;
    }

    public String getAppKey() {
        String appKey = "";
        if (mSdkParamsJSON != null) {
            KJSONObject channelJson = mSdkParamsJSON.getJSONObject("channel");
            if(channelJson==null){
                channelJson = mSdkParamsJSON.getJSONObject("pmqyjyjtmb");
            }
            appKey = channelJson != null ? channelJson.getString("appKey") : "";
        }
        return appKey;
    }

    public String getUrlNickname(){
        String urlNickname;
        if (mSdkParamsJSON != null) {
            // optString is used here, unlike the getString calls used for the other values.
            urlNickname = mSdkParamsJSON.optString("urlNickname");
        }else {
            urlNickname = "";
        }

        return urlNickname;
    }
}
