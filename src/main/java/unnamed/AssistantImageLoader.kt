package unnamed

import android.content.Context
import android.widget.ImageView
import com.fenlarex.jalvitro.AppImageLoader

/**
 * The AI assistant's image loading: the app's [AppImageLoader] with its default (centerInside)
 * settings, bound to [context]'s lifecycle.
 */
object AssistantImageLoader {

    @JvmStatic
    fun load(context: Context, imageView: ImageView?, url: String?) {
        AppImageLoader.loadImage(context, imageView, url, AppImageLoader.defaultConfig, null)
    }

    /**
     * Shows [placeholderRes] when the image can't be loaded.
     */
    @JvmStatic
    fun loadWithPlaceholder(context: Context, imageView: ImageView, url: String?, placeholderRes: Int) {
        AppImageLoader.loadWithPlaceholder(context, imageView, url, placeholderRes)
    }
}
