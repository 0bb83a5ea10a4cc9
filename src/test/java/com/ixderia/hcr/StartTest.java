/*
 * Checks under Robolectric what happens when the app and then the game activity start. It expects
 * the application proxy's attach and create callbacks, the SDK's OAID and user-agreement steps,
 * and a phone-state permission request. It also expects a device-activation POST and the IP region
 * saved to the "ixnora_sdk" preferences. The game activity, log checks, waiting and server-request
 * checks all come from GameTestCase.
 */
package com.ixderia.hcr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.common.SGApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class StartTest extends GameTestCase {

    @Test
    public void appStartReachesTheApplicationProxy() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SGApplication);
        assertTrue(logged("SGDebug", "onProxyAttachBaseContext"));
        assertTrue(logged("SGDebug", "onProxyCreate"));
    }

    @Test
    public void gameStartSetsTheSdkGoing() {
        assertSame(game, SGProxy.getInstance().getActivity());
        assertTrue(logged("SGDebug", "OAID：00000000-0000-0000-0000-000000000000"));
        assertTrue(logged("MiCommplatform", "onUserAgreed"));
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(100001, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
    }

    @Test
    public void gameStartActivatesTheDevice() throws Exception {
        // The activation result is awaited rather than asserted at once; only then must the
        // recorded POST body hold both "device_id" and "sig" keys.
        await(() -> logged("SGDebug", "initDeviceActivation success"));
        assertTrue(serversGot("POST https://api-channel.game-sdk.example/deviceActivation", "\"device_id\"", "\"sig\""));
    }

    @Test
    public void gameStartSavesTheIpRegion() throws Exception {
        SharedPreferences prefs = game.getSharedPreferences("ixnora_sdk", Context.MODE_PRIVATE);
        // The asserts below read both ids once city_id is non-empty, so they need province_id to
        // be stored no later than city_id.
        await(() -> !prefs.getString("city_id", "").isEmpty());
        assertTrue(serversGot("GET http://ip.taobao.com/service/getIpInfo.php?ip=myip"));
        assertEquals("1270", prefs.getString("province_id", ""));
        assertEquals("12700", prefs.getString("city_id", ""));
    }
}
