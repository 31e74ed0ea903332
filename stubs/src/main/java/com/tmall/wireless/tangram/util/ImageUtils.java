// Stand-in for Tangram's ImageUtils: loads images through the IInnerImageSetter given to TangramBuilder.init.
package com.tmall.wireless.tangram.util;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards image loads to the setter stored by setImageSetter; loading before one is set throws.
 */
public final class ImageUtils {

    static IInnerImageSetter sImageSetter;

    private ImageUtils() {
    }

    public static void setImageSetter(@Nullable IInnerImageSetter setter) {
        sImageSetter = setter;
    }

    public static <V extends ImageView> void doLoadImageUrl(@NonNull V view, @Nullable String url) {
        if (sImageSetter == null) {
            throw new IllegalStateException("TangramBuilder.init has not been called");
        }
        sImageSetter.doLoadImageUrl(view, url);
    }
}
