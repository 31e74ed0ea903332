/*
 * Sets the display cutout layout mode on the window layout params passed in.
 */
package unnamed;

import android.view.WindowManager;

public abstract class WindowLayoutUtils {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
