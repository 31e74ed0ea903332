/*
 * Lets pages draw under a transparent or coloured status bar and then pushes their title bar down
 * by the bar's height. The immersive methods clear the translucent flag, let the window paint the
 * bar with a chosen colour and add layout flags that extend content under it. setPaddingSmart then
 * adds the status bar height to a view once and marks the view with a tag. The dark-text helpers
 * set the light-status-bar flag and do nothing below API 23.
 */
package com.fenlarex.jalvitro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenlarex.R;

/**
 * 沉浸式状态栏：内容画到状态栏下面，再按状态栏高度给标题栏补上内边距
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 状态栏高度（px）；取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // The height comes from the framework's own status_bar_height dimension; an id of 0 means
        // it was not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 透明状态栏，页面内容延伸到状态栏下面
     */
    public static void immersive(Activity activity) {
        immersive(activity.getWindow(), Color.TRANSPARENT);
    }

    public static void immersive(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        // The layout flags are ORed into the existing visibility, so a light-status-bar bit set
        // earlier is kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 与 immersive 相同：透明状态栏
     */
    public static void setTransparent(Activity activity) {
        immersive(activity);
    }

    /**
     * 状态栏文字、图标用深色（浅色背景的页面）
     */
    public static void darkMode(Activity activity) {
        setLightStatusBar(activity.getWindow(), true);
    }

    /**
     * 同 darkMode：浅色状态栏背景上的深色文字
     */
    public static void setLightMode(Activity activity) {
        darkMode(activity);
    }

    /**
     * 白色状态栏、黑色文字
     */
    public static void whiteBackgroundBlackFontMode(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // No layout-fullscreen flag is added here, so this helper on its own leaves the content
        // below the white bar.
        window.setStatusBarColor(Color.WHITE);
        setLightStatusBar(window, true);
    }

    private static void setLightStatusBar(Window window, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 给沉浸后被状态栏盖住的标题栏补上状态栏高度：顶部内边距加上状态栏高度，固定高度的也同样加高。
     * 同一个 view 只补一次。
     */
    public static void setPaddingSmart(Context context, View view) {
        if (view == null) {
            return;
        }
        Object done = view.getTag(R.id.status_bar_padding_applied);
        if (Boolean.TRUE.equals(done)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows: a 144px bar with a 72px status bar becomes 216px and
        // gets 72px more top padding. MATCH_PARENT and WRAP_CONTENT are negative, so those views
        // keep their height and only get the padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.status_bar_padding_applied, Boolean.TRUE);
    }
}
