package unnamed;

import com.fenlarex.R;
import com.fenlarex.jalvitro.ImageLoadConfig;
import com.fenlarex.jalvitro.ImageLoader2;

public class ImageConfigs {

    /**
     * Shared config using the color_f7f7f7 resource as placeholder while an image loads.
     */
    public static final ImageLoadConfig backgroundConfig = ImageLoader2.INSTANCE.placeholderConfig(R.color.color_f7f7f7);

    /**
     * The app's default image config (ImageLoader2's default).
     */
    public static ImageLoadConfig defaultConfig() {
        return ImageLoader2.INSTANCE.getDefaultConfig();
    }
}
