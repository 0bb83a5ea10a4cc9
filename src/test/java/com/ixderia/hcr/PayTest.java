/*
 * Robolectric tests of Pay, covering an order before login, unpaid and paid orders after login,
 * and malformed order text. The game's orders carry price 0 and no item name. The checks show
 * price and product name filled in from the SDK's own pay data. Each order is reported to the
 * orderEvent endpoint with status 0, then 2 if it goes unpaid or 1 if it is paid.
 */
package com.ixderia.hcr;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PayTest extends GameTestCase {

    /** An order as the game sends it, with price "0" and no item name. */
    private static String order(String itemId, String cpOrderId) {
        return "{\"itemId\":\"" + itemId + "\",\"cpOrderId\":\"" + cpOrderId + "\",\"price\":\"0\",\"itemName\":\"\","
                + "\"itemDes\":\"\",\"roleName\":\"r\",\"coinName\":\"c\",\"remainCoin\":\"0\",\"serverId\":\"1\","
                + "\"serverName\":\"s\",\"roleLevel\":\"1\",\"vip\":\"0\",\"legionName\":\"l\"}";
    }

    @Test
    public void payBeforeLoginStartsALogin() throws Exception {
        // Before login, the order fails at once with a toast and an open login dialog, and nothing
        // is reported to the server.
        game.Pay(order("p1", "o1"));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("OnPayFail"), events());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(serversGot("orderEvent"));
    }

    @Test
    public void unpaidOrdersAreFilledFromPayDataAndReported() throws Exception {
        login("alice");
        game.Pay(order("p1", "o1"));
        game.Pay(order("p2", "o2"));
        // Reports arrive asynchronously, so the test waits for both failures and for the second
        // order's status 2 report before checking.
        await(() -> events().size() == 3 && serversGot("\"cp_order_id\":\"o2\"", "\"status\":\"2\""));
        assertEquals(asList("OnLoginSuccess", "OnPayFail", "OnPayFail"), events());
        String orders = "https://api-channel.game-sdk.example/orderEvent/hcr";
        // The first order is reported with price 600 and product name 60钻石, taken from pay data
        // rather than from the order's price 0 and empty name.
        assertTrue(serversGot(orders, "\"cp_order_id\":\"o1\"", "\"price\":\"600\"", "\"product_name\":\"60钻石\"", "\"status\":\"0\""));
        assertTrue(serversGot(orders, "\"cp_order_id\":\"o1\"", "\"status\":\"2\""));
        assertTrue(serversGot(orders, "\"cp_order_id\":\"o2\"", "\"price\":\"3000\"", "\"product_name\":\"300钻石\"", "\"status\":\"0\""));
    }

    @Test
    public void malformedOrderThrows() {
        // Truncated order JSON is not caught inside Pay; the JSONException reaches the caller.
        assertThrows(JSONException.class, () -> game.Pay("{\"itemId\":"));
    }

    @Test
    public void paidOrderSucceeds() throws Exception {
        // Setting the payment platform's static payResult field to 0 makes this payment succeed.
        // The finally block restores the previous value so that later tests keep failing payments.
        ReflectionHelpers.setStaticField(MiCommplatform.class, "payResult", 0);
        try {
            login("alice");
            game.Pay(order("p1", "o1"));
            await(() -> serversGot("\"cp_order_id\":\"o1\"", "\"status\":\"1\""));
            assertEquals(asList("OnLoginSuccess", "OnPaySuccess"), events());
        } finally {
            ReflectionHelpers.setStaticField(MiCommplatform.class, "payResult", -18003);
        }
    }
}
