/*
 * Measures the display and converts dp to pixels. getScreenSize either reads the real display size
 * on every call or uses a per-orientation cache, and getScreenHeight takes its height from there.
 * getStatusBarHeight reads the system dimension either by resource name or by reflection,
 * depending on SDK level. The static size caches are shared by all callers and this class never
 * resets them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenSizeUtils
{
    /**
     * Read once at class load from system resources, so dpToPx ignores any per-context density
     * that dipToPx would see.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public static Boolean hasNavBar = null;
    /**
     * Filled only by the older-SDK path of getScreenSize, and only with a result whose shape
     * matches the orientation.
     */
    public static int[] portraitSize = null;
    public static int[] landscapeSize = null;

    /**
     * Each step overrides width and height only if it succeeds, since failures are swallowed:
     * plain metrics first, then getRawWidth and getRawHeight by reflection, then getRealSize.
     */
    public static int[] getRealScreenSize(Context context)
    {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        try
        {
            width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
            height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
        } catch (Exception ignored)
        {

        }
        try
        {
            Point point = new Point();
            display.getRealSize(point);
            Display.class.getMethod("getRealSize", Point.class).invoke(display, point);
            width = point.x;
            height = point.y;
        } catch (Exception ignored)
        {

        }
        return new int[]{width, height};
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dipToPx(Context context, int dip)
    {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dip at density 2.75
        // gives 27.5 + 0.5 = 28.0, so 28. For negatives the cast truncates toward zero, so -10
        // gives -27.
        return (int) (dip * getDensity(context) + 0.5);

    }

    public static int dpToPx(int dp)
    {
        // Same rounding as dipToPx, but with the system density captured at class load.
        return (int) (dp * density + 0.5F);
    }

    public static float getDensity(Context context)
    {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int[] getScreenSize(Context context)
    {
        // On this branch the caches are bypassed and the real size is measured on every call.
        if (SdkVersion.isAtLeastJellyBeanMr1())
        {
            return getRealScreenSize(context);
        }

        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            int[] landSize;
            if (landscapeSize == null)
            {
                landSize = getRealScreenSize(context);
                // Caches only a wider-than-tall result. A reading taken mid-rotation, such as
                // 1080x1920 while the configuration says landscape, is returned this once but not
                // stored, and is measured again on the next call.
                if (landSize[0] > landSize[1])
                {
                    landscapeSize = landSize;
                }
            } else
            {
                landSize = landscapeSize;
            }
            return landSize;

        } else
        {
            int[] portSize;
            if (portraitSize == null)
            {
                portSize = getRealScreenSize(context);
                // The mirror of the landscape check: only a taller-than-wide result is cached.
                if (portSize[0] < portSize[1])
                {
                    portraitSize = portSize;
                }
            } else
            {
                portSize = portraitSize;
            }
            return portSize;
        }
    }

    public static int getStatusBarHeight(Context context)
    {
        //获取status_bar_height资源的ID
        if (SdkVersion.isAtLeastLollipop())
        {
            // getIdentifier gives 0 for an unknown name, which this check sends to the fallback of
            // 0 below.
            int resourceId1 = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId1 > 0)
            {
                //根据资源ID获取响应的尺寸值
                return context.getResources().getDimensionPixelSize(resourceId1);
            }
        } else
        {
            try
            {
                // Reads the integer resource ID from the internal R$dimen class by reflection. Any
                // failure, from a missing class to a bad field, is printed and the method returns
                // 0.
                Class clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();//获取class的属性值
                int _height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                if (_height > 0)
                {
                    //根据资源ID获取响应的尺寸值
                    return context.getResources().getDimensionPixelSize(_height);
                }
            } catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static int getScreenHeight(Activity activity)
    {
        // The navigation-bar check result is passed as the fullScreen flag.
        return getScreenHeight(activity, StatusBarUtil.hasNavigationBar(activity));
    }

    public static int getScreenHeight(Context context, boolean fullScreen)
    {
        int screenHeight = getScreenSize(context)[1];
        int orientation = context.getResources().getConfiguration().orientation;
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
        if (!fullScreen && isPortrait)
        {
            if (SdkVersion.isAtLeastJellyBeanMr1())
            {

            } else
            {

            }
        }

        // The value is the height element of getScreenSize, so it follows that method's SDK and
        // cache rules.
        return screenHeight;
    }
}
