/*
 * Lets a window extend into a display cutout and works out the status bar height in pixels.
 * setCutoutMode changes the window only when the view already reports a cutout in its root insets,
 * so it has an effect only after the view is attached. getStatusBarHeight caches its result in the
 * static statusBarHeight, with -1 as the not-yet-computed marker. On the first call it reads an
 * internal dimension resource through reflection and falls back to 25dp when that gives nothing
 * usable.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

public class CutoutStatusBarUtils {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode{
    }

    /**
     * 状态栏高度
     */
    public static int statusBarHeight = -1;
    /**
     * 手机的屏幕密度
     */
    public static float scaleFactor = -1f;

    /**
     * 适配刘海屏：允许窗口延伸到刘海区域
     */
    public static void applyCutout(Window window,View view) {
        setCutoutMode(window,view);
    }

    /**
     * 设置延伸模式
     */
    public static void setCutoutMode(Window window,View view){
        if (view.getRootWindowInsets() != null && view.getRootWindowInsets().getDisplayCutout() != null) {
            WindowManager.LayoutParams lp  = window.getAttributes();
            // 1 即 LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            WindowLayoutUtils.setLayoutInDisplayCutoutMode(lp,1);
            window.setAttributes(lp);
        }
    }

    public static int getStatusBarHeight(Context context){
        // A computed value of 0, as in the notch case, is also cached, so only -1 triggers
        // recalculation.
        if (statusBarHeight == -1) {
            calculateStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    /**
     * 计算状态栏高度
     */
    public static void calculateStatusBarHeight(Context context) {
        int id;
        Field field = null;
        Object obj = null;
        //调用系统口子获取状态栏高度
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            if(SdkVersion.isAndroidPOrLater()){
                try {
                    // On Android P and later the large variant is tried first, and the plain
                    // status_bar_height name is used when it is absent.
                    field = c.getField("status_bar_height_large");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (field == null) {
                field = c.getField("status_bar_height");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (field != null && obj != null) {
            try {
                // The reflected field holds a resource ID, which is then resolved to a pixel size
                // for this context's resources.
                id = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // On a notched device a height above 25dp becomes 0. Otherwise a non-positive result falls
        // back to 25dp; with scaleFactor 2.0 that gives (int)(25 * 2.0 + 0.5) = 50px.
        if(SdkVersion.hasNotch(context) && statusBarHeight > ScreenSizeUtils.dipToPx(context,25)){
            statusBarHeight = 0;
        } else if (statusBarHeight <= 0) {
            //获取不到的情况下
            if(scaleFactor==-1f){
                //无法获取则使用25dp
                statusBarHeight = ScreenSizeUtils.dipToPx(context,25);
            }else{
                //依据屏幕密度获取
                statusBarHeight=(int) (25 * scaleFactor +0.5f);
            }
        }
    }

}
