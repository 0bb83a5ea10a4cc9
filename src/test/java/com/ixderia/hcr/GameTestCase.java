package com.ixderia.hcr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnora.bridge.ChannelSdk;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import launcher.Play;
import standin.SdkServers;

/** Starts the game as the host does, with the servers' stand-in, and plays it as the game would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
    protected ActivityController<GameMainActivity> controller;
    protected GameMainActivity game;

    @Before
    public void startGame() throws Exception {
        SdkServers.start();
        SdkServers.received.clear();
        // The SDK's singletons outlive a test; a new game starts logged out.
        ReflectionHelpers.setField(ChannelSdk.getInstance(), "session", "");
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        game = controller.get();
        game.InitUnityCallBackGameObject("SDKManager", "OnSdkCallback");
    }

    /** The events the game object got, in order. */
    protected static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            events.add(item.msg.replaceAll(".*\\((.*)\\)$", "$1"));
        }
        return events;
    }

    protected static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds, as answers from the network come in. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void awaitEvent(String event) throws InterruptedException {
        await(() -> events().contains(event));
    }

    /** True where one request that the servers' stand-in got holds every text. */
    protected static boolean serversGot(String... texts) {
        synchronized (SdkServers.received) {
            for (String request : SdkServers.received) {
                if (Arrays.stream(texts).allMatch(request::contains)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the account into the Xiaomi login dialog and taps the button. */
    protected static void answerLoginDialog(String account, String button) {
        Play.find(EditText.class, null).setText(account);
        Play.find(TextView.class, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void login(String account) throws InterruptedException {
        int before = events().size();
        game.Login("xiaomi");
        answerLoginDialog(account, "登录");
        await(() -> events().size() > before && events().get(before).equals("OnLoginSuccess"));
    }
}
