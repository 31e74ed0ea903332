/*
 * Converts between dp, sp and px, reads and raises screen brightness, tests for full screen, and
 * caches display size and density in one lazily created instance. The cache fields use 0 to mean
 * "not yet read", so each getter fills its field on first use and tries again for as long as the
 * read yields 0. getDeviceScreenInformation writes width, height, density and dpi together, so
 * calling getDensity, getDensityDpi or getScreenHeight also fills the other three. getScreenWidth
 * uses its own source when the width is still 0. The static helpers keep no state and read the
 * Context's current metrics or settings on every call.
 */
package com.fenlarex.jalvitro.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 提供屏幕、dp、px、sp、背光相关的类，有如下功能： 1、获取屏幕宽高，包括虚拟键盘高度； 2、sp、dp、px之间的转换； 3、获取屏幕参数，包括密度、像素密度； 4、屏幕背光亮度调节与获取； 5、屏幕是否全屏
 */
public class ScreenUtils {
    private int mScreenWidth = 0; // px
    private int mScreenHeight = 0; // px
    private float mDensity = 0.0f;
    private int mDensityDpi = 0;
    private int mScreenHeightHasVirtualKey = 0; // px
    private int mStatusBarHeight = 0;

    /**
     * The holder class is initialised on first access. The single instance is therefore created
     * lazily and only once, and the JVM's class initialisation guards that against races.
     */
    public static class SingletonHolder {
        private static final ScreenUtils INSTANCE = new ScreenUtils();

        private SingletonHolder() {

        }

        public static ScreenUtils getInstance() {
            return INSTANCE;
        }
    }

    private ScreenUtils() {

    }

    /**
     * 读取默认显示屏的宽高
     */
    private void checkDisplay(Context context) {
        WindowManager wm = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics dm = new DisplayMetrics();
                display.getMetrics(dm);
                mScreenHeight = dm.heightPixels;
                mScreenWidth = dm.widthPixels;
            }
        }
    }

    /**
     * dip转为PX
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive result to the nearest integer. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static double dp2pxDouble(Context pContext, double pDp) {
        float scale = pContext.getResources().getDisplayMetrics().density;
        if (scale < 0) {
            scale = 1f;
        }
        // No cast is applied, so the result is the scaled value pushed 0.5 away from zero rather
        // than a rounded number. 10 dp at density 1.5 gives 15.5, and -10 gives -15.5. A negative
        // density is replaced by 1.
        return pDp >= 0 ? (pDp * scale + 0.5d) : (-(-pDp * scale + 0.5d));
    }

    /**
     * 获取自动调节的屏幕亮度
     */
    public static int getAutoScreenBrightness(Activity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        // If the setting cannot be read, the value stays 0, which the mapping below turns into
        // 127.
        float ajustValue = 0; // -1~1
        try {
            ajustValue = Settings.System.getFloat(contentResolver, "screen_auto_brightness_adj");
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        // Maps -1..1 linearly to 0..255. For example, -1 gives 0, 0 gives 127 and 1 gives 255.
        return (int) ((1 + ajustValue) / 2 * 255);
    }

    /**
     * 获取设备屏幕信息
     *
     * @param context Context
     */
    private void getDeviceScreenInformation(Context context) {
        WindowManager mWm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        // Without a WindowManager, dm keeps its zero defaults. The fields are then written as 0,
        // and the next getter call tries again.
        DisplayMetrics dm = new DisplayMetrics();
        if (mWm != null) {
            mWm.getDefaultDisplay().getMetrics(dm);
        }

        mScreenWidth = dm.widthPixels;

        mScreenHeight = dm.heightPixels;

        mDensity = dm.density;

        mDensityDpi = dm.densityDpi;
    }

    private int getHasVirtualKey(Context context) {
        WindowManager wm = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return (0);
        }

        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Display.getRealMetrics is reached through reflection and reports the full display
        // height, system bars included. Any failure gives 0, which leaves the caller's cache
        // unfilled.
        @SuppressWarnings("rawtypes") Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked") Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            return dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (0);
    }

    public static ScreenUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取手动调节的屏幕亮度
     */
    public static int getManualScreenBrightness(Activity activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        int ajustValue = 0;
        try {
            ajustValue = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
        return ajustValue;
    }

    /**
     * 获取系统亮度值
     */
    public static int getScreenBrightness(Activity activity) {
        int brightness = 0;
        // Auto mode yields the mapped 0–255 estimate and manual mode yields the raw setting. Read
        // errors give 127 in auto mode and 0 in manual mode.
        if (isAutoBrightness(activity)) {
            brightness = getAutoScreenBrightness(activity);
        } else {
            brightness = getManualScreenBrightness(activity);
        }

        return brightness;
    }

    public static int[] getScreenResolution(Context context){
        WindowManager mWm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int[] res = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        // Calls getRealMetrics directly, so the result is the full display resolution, with the
        // width at index 0 and the height at index 1.
        mWm.getDefaultDisplay().getRealMetrics(dm);
        res[0] = dm.widthPixels;
        res[1] = dm.heightPixels;
        return (res);
    }

    /**
     * 是否为自动调节亮度
     */
    public static boolean isAutoBrightness(Activity activity) {
        // A missing setting leaves this false, and getScreenBrightness then takes the manual path.
        boolean automicBrightness = false;
        ContentResolver aContentResolver = activity.getContentResolver();
        try {
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            LogUtil.e(e.toString());
        }
        return automicBrightness;
    }

    /**
     * 如果WindowManager.LayoutParams.FLAG_FULLSCREEN为1，则Windows全屏
     */
    public static boolean isFullScreen(Activity activity) {
        int flag = activity.getWindow().getAttributes().flags;
        // Tests only the FLAG_FULLSCREEN bit of this window's flags.
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * px转dip
     */
    public static int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same half-up rounding as dp2px. For example, 28 px at density 2.75 gives 10.18
        // + 0.5, which casts to 10.
        return (int) (px / scale + 0.5f);
    }

    /**
     * px转sp
     */
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Divides by scaledDensity, which includes the user's font size preference, and leaves the
        // result unrounded.
        return (pxValue / fontScale);
    }

    /**
     * 如果当前屏幕亮度小于参数，则设为参数值
     *
     * @param activity 上下文
     * @param b        新的亮度（范围0~255）
     */
    public static void setScreenBrightnessByGATLogic(Activity activity, float b) {
        // This method only ever raises brightness. With the current value at 120 and b at 200, the
        // window is set to 200 / 255 ≈ 0.78. When the current value is already 200 or more,
        // nothing changes. Only this window is affected, not the system setting.
        if (getScreenBrightness(activity) < b) {
            Window localWindow = activity.getWindow();
            WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
            // Window brightness is a fraction from 0 to 1, so b on the 0–255 scale is divided by
            // 255.
            localLayoutParams.screenBrightness = b / 255.0f;
            localWindow.setAttributes(localLayoutParams);
        }
    }

    /**
     * sp转px
     */
    public static float sp2px(Context context, int sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public float getDensity(Context context) {
        if (mDensity == 0) {
            getDeviceScreenInformation(context);
        }
        return mDensity;
    }

    public int getDensityDpi(Context context) {
        if (mDensityDpi == 0) {
            getDeviceScreenInformation(context);
        }

        return mDensityDpi;
    }

    /**
     * 得到Height
     *
     * @param height    int
     * @param srcWidth  int
     * @param desWidth  int
     */
    public float getDesiredHeight(int height, int srcWidth, int desWidth) {
        // Keeps the aspect ratio when the width changes from srcWidth to desWidth. Height 300,
        // srcWidth 600 and desWidth 400 give 400 / 600 × 300 = 200. The 1.0f forces float
        // division, since int division of 400 by 600 would give 0. Any non-positive argument
        // returns 0.
        if (srcWidth > 0 && desWidth > 0 && height > 0) {
            return (1.0f * desWidth / srcWidth) * height;
        }

        return 0;

    }

    /**
     * 获取屏幕高度
     *
     * @param context Context
     */
    public int getScreenHeight(Context context) {
        if (mScreenHeight == 0) {
            getDeviceScreenInformation(context);
        }
        return mScreenHeight;

    }

    /**
     * 获取包含虚拟键盘的屏幕高度
     *
     * @param context Context
     */
    public int getScreenHeightHasVirtualKey(Context context) {
        if (mScreenHeightHasVirtualKey == 0) {
            // Stays 0 when the reflective call fails, so the lookup is repeated on the next call.
            mScreenHeightHasVirtualKey =  getHasVirtualKey(context);
        }
        return mScreenHeightHasVirtualKey;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context Context
     */
    public int getScreenWidth(Context context) {
        if (mScreenWidth == 0) {
            // Takes the width from the Context's resources rather than from the WindowManager. A
            // later getDeviceScreenInformation run, reached through getScreenHeight, getDensity or
            // getDensityDpi while their field is 0, overwrites it.
            mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return mScreenWidth;
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight() {
        if (mStatusBarHeight == 0) {
            // Looks up the system dimension named status_bar_height in the android package and
            // caches its size in pixels.
            mStatusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
        }
        return mStatusBarHeight;
    }

}
