/*
 * Measures the display cutout (notch) of the activity's default display with the DisplayCutout
 * API, which exists from Android 10 (Q) onward. The size is returned in pixels.
 */
package com.ixderia.hcr;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import java.util.List;

public class ScreenUtils {

    /** Width and height in pixels of the display's cutout (notch); {0, 0} where there is none. */
    public static int[] GetWeightHigh(Activity activity) {
        int[] size = {0, 0};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DisplayCutout cutout = activity.getWindowManager().getDefaultDisplay().getCutout();
            List<Rect> rects = cutout != null ? cutout.getBoundingRects() : null;
            // Only the first bounding rect is measured. On older releases, or when there is no
            // cutout or the list is empty, the result stays {0, 0}.
            if (rects != null && !rects.isEmpty()) {
                size[0] = rects.get(0).width();
                size[1] = rects.get(0).height();
            }
        }
        return size;
    }
}
