package com.ixderia.hcr;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends GameTestCase {

    @Test
    public void loginBindsEachAccount() throws Exception {
        login("alice");
        assertTrue(serversGot("https://api-channel.game-sdk.example/ThreeLogin/index", "\"logintype\":\"xiaomi\"", "alice"));
        assertEquals("玩家alice", game.GetUserName());
        String openId = game.GetOpenId();
        String token = game.GetSDKToken();
        assertFalse(openId.isEmpty());
        assertFalse(token.isEmpty());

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
        answerLoginDialog("", "登录");
        assertEquals(asList("OnLoginFail", "OnLoginFail"), events());
        assertEquals("", game.GetOpenId());
    }

    @Test
    public void switchLoginBindsTheNewAccount() throws Exception {
        login("alice");
        game.SwitchLogin();
        answerLoginDialog("bob", "登录");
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
