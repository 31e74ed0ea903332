package unnamed;

import com.fenlarex.R;
import com.fenlarex.jalvitro.ImageLoadConfig;
import com.fenlarex.jalvitro.imageload.ImageLoadConfigs;

public class ImageConfigs {

    /**
     * Shared config using the color_f7f7f7 resource as placeholder while an image loads.
     */
    public static final ImageLoadConfig backgroundConfig = ImageLoadConfigs.placeholderConfig(R.color.color_f7f7f7);
}
