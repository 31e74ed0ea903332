/*
 * Process-wide singleton that reads the screen's pixel width and height from display metrics on
 * first request and then keeps them.
 */
package unnamed;

import android.content.Context;

public class ScreenSize {

    public int width = 0;
    public int height = 0;

    private ScreenSize() {}

    /**
     * @return 屏幕宽高的工具类
     */
    public static ScreenSize getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 获取屏幕的高度
     *
     * @return 屏幕高度
     */
    public int getHeight(Context context) {
        // Zero means not read yet. Once set, later calls return the stored value and ignore the
        // context, so later display changes are not picked up.
        if (height == 0) {
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        return height;
    }

    /**
     * 获取屏幕的宽度
     *
     * @return 屏幕宽度
     */
    public int getWidth(Context context) {
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized on the first
     * getInstance call.
     */
    public static class InstanceHolder {

        public static final ScreenSize INSTANCE = new ScreenSize();

        private InstanceHolder() {}

        public static ScreenSize getInstance() {
            return INSTANCE;
        }
    }
}
