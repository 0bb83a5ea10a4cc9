/*
 * Robolectric tests of the game activity's exit path, its lifecycle forwarding and its handling of
 * a denied permission. Each test is judged by the events the game object receives and by log lines
 * under given tags.
 */
package com.ixderia.hcr;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

public class ExitLifecycleTest extends GameTestCase {

    @Test
    public void exitBeforeLoginLetsTheGameAsk() {
        // With no session, Exit leaves the activity running and only sends OnShowExitDialog to the
        // game.
        game.Exit();
        assertEquals(asList("OnShowExitDialog"), events());
        assertFalse(game.isFinishing());
    }

    @Test
    public void exitAfterLoginFinishes() throws Exception {
        login("alice");
        game.Exit();
        assertTrue(game.isFinishing());
        assertEquals(asList("OnLoginSuccess"), events());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        ShadowLog.clear();
        // Driving the activity through pause, resume, stop and destroy must reach both the channel
        // SDK and the notch proxy, as shown by their log tags.
        controller.pause().resume().stop().destroy();
        assertTrue(logged("ChannelSdk", "onPause"));
        assertTrue(logged("ChannelSdk", "onResume"));
        assertTrue(logged("ChannelSdk", "onDestroy"));
        assertTrue(logged("NotchScreenProxy", "onDestroy"));
    }

    @Test
    public void deniedPermissionIsReported() {
        // The permission request made during setup is answered with a denial, which
        // PermissionHelper must log as a failure.
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(logged("PermissionHelper", "requestPermissionsFail"));
    }
}
