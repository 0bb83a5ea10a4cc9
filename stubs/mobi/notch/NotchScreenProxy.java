/*
 * Stand-in for the notch-screen library: only the members the game calls.
 */
package mobi.notch;

import android.util.Log;

public class NotchScreenProxy {
    private static final NotchScreenProxy instance = new NotchScreenProxy();

    public static NotchScreenProxy getNotchScreenProxy() {
        return instance;
    }

    public void onDestroy() {
        Log.i("NotchScreenProxy", "onDestroy");
    }
}
