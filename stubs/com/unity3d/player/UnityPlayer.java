/*
 * Stand-in for the Unity engine's player view: the engine itself is not here. It is an empty
 * FrameLayout; UnitySendMessage prints and logs the message that the game object would get.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = "UnitySendMessage " + gameObject + "." + method + "(" + message + ")";
        System.out.println(line);
        Log.i("UnityPlayer", line);
    }
}
