package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an employee's avatar into an ImageView; an empty url keeps the view's own image.
 */
object AvatarLoader {
    @JvmStatic
    fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(imageView).load(url).into(imageView)
    }
}
