package unnamed;

import com.fenlarex.R;
import com.fenlarex.jalvitro.ImageLoadConfig;
import com.fenlarex.jalvitro.AppImageLoader;

public class ImageConfigs {

    /**
     * Shared config using the color_f7f7f7 resource as placeholder while an image loads.
     */
    public static final ImageLoadConfig backgroundConfig = AppImageLoader.INSTANCE.placeholderConfig(R.color.color_f7f7f7);

    /**
     * The app's default image config (AppImageLoader's default).
     */
    public static ImageLoadConfig defaultConfig() {
        return AppImageLoader.INSTANCE.getDefaultConfig();
    }

    /**
     * A user's avatar: cropped to a circle, with the default avatar shown when it fails to load.
     */
    public static ImageLoadConfig avatarConfig() {
        return new ImageLoadConfig.Builder()
                .cropCircle(true)
                .asBitmap(true)
                .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .errorResId(R.drawable.icon_default_avatar)
                .priority(ImageLoadConfig.LoadPriority.HIGH)
                .build();
    }
}
