/*
 * Starts the game under Robolectric, the host: SGApplication and GameMainActivity come from the
 * manifest, with the stand-ins and the SDK servers' stand-in. Then it plays the file given as
 * -Dplay, a line at a time:
 *   Login xiaomi / Pay {...} / GetOpenId   a call the Unity scripts make, by name, with its string
 *                                          arguments (split on spaces up to the method's count)
 *   type <text> / tap <label>              a player's action on the dialog on screen
 *   pause / resume / stop / restart / destroy   the activity's lifecycle
 *   grant / deny                           the answer to the last permission request
 * After each line it lets the main looper and the network settle, then prints what came back: the
 * return value, each UnitySendMessage (printed by the Unity stand-in), each toast and dialog shown,
 * and changes on screen.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderia.hcr.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.SdkServers;

@RunWith(RobolectricTestRunner.class)
public class Play {
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity activity;
    private int toasts;
    private int dialogs;
    private int overlays = -1;
    private boolean finishing;

    @Test
    public void play() throws Exception {
        SdkServers.start();
        ShadowLog.stream = System.out;
        System.out.println("> start");
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        activity = controller.get();
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(line);
            } catch (InvocationTargetException e) {
                System.out.println("! " + e.getCause());
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
        }
    }

    private void act(String line) throws Exception {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        for (Method method : GameMainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(words[0]) && Modifier.isPublic(method.getModifiers())) {
                Object result = method.invoke(activity, arguments(method, rest));
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + (result instanceof int[] ? Arrays.toString((int[]) result) : result));
                }
                return;
            }
        }
        switch (words[0]) {
            case "type":
                find(EditText.class, null).setText(rest);
                break;
            case "tap":
                find(TextView.class, rest).performClick();
                break;
            case "grant":
            case "deny":
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, words[0].equals("grant") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                break;
            default:
                ActivityController.class.getMethod(words[0]).invoke(controller);
        }
    }

    /** Converts the line's words to the method's parameters, the last taking the rest. */
    private static Object[] arguments(Method method, String rest) {
        Class<?>[] types = method.getParameterTypes();
        String[] words = types.length == 0 ? new String[0] : rest.split(" ", types.length);
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String word = i < words.length ? words[i] : "";
            args[i] = types[i] == int.class ? Integer.valueOf(word) : word;
        }
        return args;
    }

    /** The view of that type (and text, where given) in the dialog on screen. */
    public static <T extends View> T find(Class<T> type, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = dialog != null && dialog.isShowing() ? views(dialog.getWindow().getDecorView()) : new ArrayList<View>();
        for (View view : views) {
            if (type.isInstance(view) && view.isShown() && (text == null || text.equals(((TextView) view).getText().toString()))) {
                return type.cast(view);
            }
        }
        throw new IllegalStateException("no " + type.getSimpleName() + (text != null ? " \"" + text + "\"" : "") + " on screen");
    }

    public static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** Runs the main looper until it and the servers have been quiet for a while, then reports. */
    private void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        } while (System.currentTimeMillis() - start < 15000
                && (System.currentTimeMillis() - start < 600 || SdkServers.quietMillis() < 600
                || !shadowOf(Looper.getMainLooper()).isIdle()));
        report();
    }

    private void report() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            List<String> texts = new ArrayList<>();
            for (View view : views(shown.get(dialogs).getWindow().getDecorView())) {
                if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                    texts.add(((TextView) view).getText().toString().trim());
                }
            }
            System.out.println("[dialog] " + String.join(" | ", texts));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        int count = content != null && content.getChildCount() > 0 ? ((ViewGroup) content.getChildAt(0)).getChildCount() : 0;
        if (count != overlays) {
            System.out.println("[screen] views over the game: " + (overlays = count));
        }
        if (activity.isFinishing() && !finishing) {
            System.out.println("[screen] activity finishing");
            finishing = true;
        }
    }
}
