/*
 * Loads a URL into an ImageView through Glide and exposes placeholder configurations built once at
 * class load from AppImageLoader. Both load methods bind Glide to the application context rather
 * than the view's own context.
 */
package unnamed;

import android.widget.ImageView;

import com.fenlarex.R;
import com.fenlarex.jalvitro.ImageLoadConfig;
import com.fenlarex.jalvitro.AppImageLoader;

public class ImageLoaders {
    public static final ImageLoadConfig placeholderE7;

    public static final ImageLoadConfig placeholderF4;

    public static final ImageLoadConfig placeholderEf;

    /**
     * Color ids in the same order as the placeholders array: first and last are the same color.
     */
    public static final int[] placeholderColors = {
            R.color.color_efefef,
            R.color.color_f4f4f4,
            R.color.color_efefef,
    };

    public static final ImageLoadConfig[] placeholders;


    public static void loadImage(ImageView imageView, String url) {
        GlideApp.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
    }

    /**
     * override asks Glide to resize the loaded image to w by h pixels before it is shown.
     */
    public static void loadImageResized(ImageView imageView, String url, int w, int h) {
        GlideApp.with(imageView.getContext().getApplicationContext()).load(url).override(w,h).into(imageView);
    }

    static {
        // Built once at class load. A null AppImageLoader.instance here makes class initialization
        // fail.
        final AppImageLoader instance = AppImageLoader.INSTANCE;
        placeholderE7 = instance.placeholderConfig(R.color.color_e7e7e7);
        placeholderF4 = instance.placeholderConfig(R.color.color_f4f4f4);
        placeholderEf = instance.placeholderConfig(R.color.color_efefef);
        // placeholderE7 is built but not included in this array.
        placeholders = new ImageLoadConfig[] {
            ImageLoaders.placeholderEf,
            ImageLoaders.placeholderF4,
            ImageLoaders.placeholderEf,
        };
    }
}
