/*
 * Robolectric tests of the login flow. The game calls Login, the channel's login dialog is
 * answered, and the account is bound through the server, after which the user name, open id and
 * token become readable. The tests also cover cancelling, an empty account, an unreachable bind
 * server, switching accounts and logging out. Results are checked through the game's event list,
 * toasts, and the requests the server received.
 */
package com.ixderia.hcr;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.utils.json.KJSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginTest extends GameTestCase {

    @Test
    public void loginBindsEachAccount() throws Exception {
        login("alice");
        // The bind request must go to the channel login endpoint and carry both the login type and
        // the account in one request.
        assertTrue(serversGot("https://api-channel.game-sdk.example/ThreeLogin/index", "\"logintype\":\"xiaomi\"", "alice"));
        assertEquals("玩家alice", game.GetUserName());
        String openId = game.GetOpenId();
        String token = game.GetSDKToken();
        assertFalse(openId.isEmpty());
        assertFalse(token.isEmpty());

        // Logging in as a second account must replace the first account's open id and token, not
        // keep them.
        login("bob");
        assertEquals("玩家bob", game.GetUserName());
        assertNotEquals(openId, game.GetOpenId());
        assertNotEquals(token, game.GetSDKToken());
    }

    @Test
    public void cancelledOrEmptyLoginFails() {
        game.Login("xiaomi");
        answerLoginDialog("alice", "取消");
        assertEquals(asList("OnLoginFail"), events());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());

        game.Login("xiaomi");
        // Pressing the login button with an empty account fails just like cancelling, and leaves
        // the open id empty.
        answerLoginDialog("", "登录");
        assertEquals(asList("OnLoginFail", "OnLoginFail"), events());
        assertEquals("", game.GetOpenId());
    }

    @Test
    public void testServerBindGoesOverHttps() throws Exception {
        // Setting isTestServer in the SDK's parameter object sends the bind to the other host, as
        // an HTTPS POST.
        KJSONObject params = ReflectionHelpers.getField(SGProxy.getInstance(), "mSDKParams");
        params.put("isTestServer", "true");
        login("alice");
        assertTrue(serversGot("POST https://qpuc.game-sdk.example/api.php?s=ThreeLogin/index", "alice"));
    }

    @Test
    public void failedBindReportsFailureAndLeavesNoSession() throws Exception {
        String port = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyPort", "1"); // the bind server can't be reached
        try {
            game.Login("xiaomi");
            answerLoginDialog("alice", "登录");
            awaitEvent("OnLoginFail");
        } finally {
            System.setProperty("https.proxyPort", port);
        }
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // Exit after a failed bind still offers the exit dialog, which shows that no session was
        // kept.
        game.Exit();
        assertEquals(asList("OnLoginFail", "OnShowExitDialog"), events());
    }

    @Test
    public void switchLoginBindsTheNewAccount() throws Exception {
        login("alice");
        game.SwitchLogin();
        answerLoginDialog("bob", "登录");
        // Waiting for two events lets the switched account's bind finish before its user name is
        // checked.
        await(() -> events().size() == 2);
        assertEquals(asList("OnLoginSuccess", "OnLoginSuccess"), events());
        assertEquals("玩家bob", game.GetUserName());
    }

    @Test
    public void logoutTellsTheGame() throws Exception {
        login("alice");
        game.Logout();
        assertEquals(asList("OnLoginSuccess", "OnLoginOut"), events());
    }
}
