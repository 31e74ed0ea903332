package unnamed

import android.content.Context
import android.widget.ImageView
import com.fenlarex.jalvitro.ImageLoader2

/**
 * The AI assistant's image loading: the app's [ImageLoader2] with its default (centerInside)
 * settings, bound to [context]'s lifecycle.
 */
object ImageLoader3 {

    @JvmStatic
    fun load(context: Context, imageView: ImageView?, url: String?) {
        ImageLoader2.loadImage(context, imageView, url, ImageLoader2.defaultConfig, null)
    }

    /**
     * Shows [placeholderRes] when the image can't be loaded.
     */
    @JvmStatic
    fun loadWithPlaceholder(context: Context, imageView: ImageView, url: String?, placeholderRes: Int) {
        ImageLoader2.loadWithPlaceholder(context, imageView, url, placeholderRes)
    }
}
