/*
 * Robolectric tests of the activity's screen features. They cover the splash view over the game's
 * player view, agreement dialogs chosen by key, and the user center that is not offered. They also
 * cover getters for manifest values, device id, battery level, notch size and JSON shape.
 */
package com.ixderia.hcr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ScreenTest extends GameTestCase {

    @Test
    public void splashShowsOverTheGameAndHides() {
        // The player view is the first child of the content view; the splash is added into it as a
        // child that has a background.
        ViewGroup player = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        game.onShowSplash();
        assertEquals(1, player.getChildCount());
        assertNotNull(player.getChildAt(0).getBackground());
        game.HideSplash();
        // The main looper is drained before checking, so that the splash removal queued on the
        // main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getChildCount());
    }

    @Test
    public void privacyDialogShowsTheDocument() {
        game.ShowPrivacyDialog("SERVICE_TERMS");
        ShadowAlertDialog terms = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("服务协议", terms.getTitle().toString());
        assertTrue(terms.getMessage().toString().startsWith("服务协议"));

        game.ShowPrivacyDialog("PRIVACY_POLICY");
        ShadowAlertDialog policy = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("隐私政策", policy.getTitle().toString());
        assertTrue(policy.getMessage().toString().startsWith("隐私政策"));

        // An unknown key shows no dialog, so the count of shown dialogs stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        game.ShowPrivacyDialog("OTHER");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void userCenterIsNotOffered() {
        int shown = ShadowDialog.getShownDialogs().size();
        game.ShowUserCenter();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // ShowUserCenter only logs the call under UserProxy and opens no dialog, and
        // IsShowUserCenter reports false.
        assertTrue(logged("UserProxy", "userMainDialog"));
        assertFalse(game.IsShowUserCenter());
    }

    @Test
    public void gettersReadTheManifestAndTheDevice() {
        assertEquals("hcr_appkey", game.GetAppKey());
        assertEquals("xiaomi_umeng", game.GetChannel());
        assertEquals("xiaomi_umeng", game.GetLoginType());
        String deviceId = game.GetDeviceID();
        assertFalse(deviceId.isEmpty());
        // The device id must be the same on every call.
        assertEquals(deviceId, game.GetDeviceID());
        // The battery level comes from the ACTION_BATTERY_CHANGED broadcast, so sending level 42
        // makes GetBatteryLevel return 42.
        game.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42f, game.GetBatteryLevel(), 0f);
        assertArrayEquals(new int[]{0, 0}, game.GetNotchSupportInfo());
        // " {a} " is not valid JSON yet passes, because the check goes by the enclosing braces
        // once the text is trimmed; "[1}" fails.
        assertTrue(GameMainActivity.getJSONType(" {a} "));
        assertFalse(GameMainActivity.getJSONType("[1}"));
    }
}
