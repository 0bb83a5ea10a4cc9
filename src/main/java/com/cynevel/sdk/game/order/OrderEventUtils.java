package com.cynevel.sdk.game.order;

/**
 * The order URLs on the SDK's server, per game (urlNickname) and pay type (the channel).
 */
public class OrderEventUtils {
    public static final String URL_ORDER_EVENT = "https://api-channel.game-sdk.example/orderEvent/";
    public static final String URL_PAY_CALLBACK = "https://api-channel.game-sdk.example/payCallback/";

    private static String sPayType = "";

    public static void setPayType(String payType) {
        sPayType = payType;
    }

    public static String getPayType() {
        return sPayType;
    }

    public static String getOrderUrl(String urlNickname) {
        return URL_ORDER_EVENT + urlNickname;
    }

    public static String getPayCallbackUrl(String urlNickname) {
        return URL_PAY_CALLBACK + sPayType + "/" + urlNickname;
    }
}
