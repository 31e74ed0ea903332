package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Holds the image loader that the picker's grid, folder list and cover images draw with. It starts
 * with a Glide loader; init() replaces it.
 */
public class ImageLoaderHolder {

    /** Draws a local image file into a view, optionally decoded at a given size. */
    public interface PickerImageLoader {
        void displayImage(ImageView imageView, String path);

        void displayImage(ImageView imageView, String path, int width, int height);
    }

    public static class Config {
        private final PickerImageLoader imageLoader;

        public Config(PickerImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public PickerImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /** Loads the file through Glide, centre-cropped as the square cells show it. */
    public static class GlideImageLoader implements PickerImageLoader {
        @Override
        public void displayImage(ImageView imageView, String path) {
            Glide.with(imageView).load(new File(path)).apply(new RequestOptions().centerCrop()).into(imageView);
        }

        @Override
        public void displayImage(ImageView imageView, String path, int width, int height) {
            Glide.with(imageView).load(new File(path)).apply(new RequestOptions().centerCrop().override(width, height)).into(imageView);
        }
    }

    private static final ImageLoaderHolder INSTANCE = new ImageLoaderHolder();

    private Config config = new Config(new GlideImageLoader());

    private ImageLoaderHolder() {
    }

    public static ImageLoaderHolder getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    public PickerImageLoader getImageLoader() {
        return config == null ? null : config.getImageLoader();
    }
}
