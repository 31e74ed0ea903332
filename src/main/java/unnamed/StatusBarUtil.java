package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import com.fenlarex.jalvitro.utils.StatusBarUtils;

/**
 * Status bar and navigation bar facts that layouts drawn under the status bar need.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Height of the status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    /** Pages are laid out under a translucent status bar from KitKat (API 19) on. */
    public static boolean isTranslucentStatus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * True when a navigation bar takes part of the screen: the display's real height is larger
     * than the height left to the app.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        return real.y > usable.y || real.x > usable.x;
    }
}
