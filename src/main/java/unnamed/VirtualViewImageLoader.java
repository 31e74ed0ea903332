package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 图片加载入口
 */
public class VirtualViewImageLoader {
    public Context context;

    public ImageLoadListener listener;

    /**
     * Keeps only the application context, so a loader does not hold an Activity.
     */
    private VirtualViewImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 创建ImageLoader对象
     *
     * @param context 上下文对象
     * @return VirtualViewImageLoader 对象
     */
    public static VirtualViewImageLoader create(Context context) {
        return new VirtualViewImageLoader(context);
    }


    /**
     * 加载图片，将图片与ImageComponent 绑定
     *
     * @param urlStr          图片地址
     * @param bindingComponent 加载的图片组件容器
     * @param width 要求加载的图片宽度
     * @param height 要求加载的图片高度
     */
    public void load(String urlStr, BaseImageComponent bindingComponent, int width, int height) {
        // Without a listener set, the request is dropped silently.
        if (listener != null) {
            listener.loadRequest(urlStr, bindingComponent, width, height);
        }
    }

    /**
     * 加载图片，结果通过回调返回
     */
    public void loadImage(String urlStr, int width, int height, ImageLoadCallback callBack) {
        // Without a listener the callback is never called, not even to report a failure.
        if (listener != null) {
            listener.loadBitmap(urlStr, width, height, callBack);
        }
    }

    public void setListener(ImageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the caller of loadImage how its load ended.
     */
    public interface ImageLoadCallback {
        void onPlaceholder(Drawable placeholder);

        /**
         * Called when image load fails.
         */
        void onLoadFailed();

        /**
         * Called when image load is complete.
         *
         * @param loadedImage the loaded bitmap
         */
        void onResourceReady(Bitmap loadedImage);
    }

    /**
     * 图片加载监听接口
     */
    public interface ImageLoadListener {
        /**
         * 图片数据绑定
         */
        void loadRequest(String urlStr, BaseImageComponent bindingComponent, int width, int height);

        void loadBitmap(String urlStr, int width, int height, ImageLoadCallback callBack);
    }
}
