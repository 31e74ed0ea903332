package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenlarex.jalvitro.utils.StatusBarUtils;

/**
 * Status bar look of the pages: drawn over (immersive) or translucent, with dark icons on the
 * light page headers.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /**
     * Transparent status bar with the page drawn under it.
     */
    public static void makeImmersive(Activity activity) {
        StatusBarUtils.immersive(activity);
    }

    /**
     * The pages' status bar style: dark icons and text, for the light headers.
     */
    public static void applyStyle(Activity activity) {
        setLightMode(activity);
    }

    public static void setLightMode(Activity activity) {
        StatusBarUtils.darkMode(activity);
    }

    /**
     * Translucent status bar: the system dims it, the page is drawn under it.
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#33000000"));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
