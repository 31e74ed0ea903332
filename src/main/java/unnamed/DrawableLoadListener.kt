package unnamed

import android.graphics.drawable.Drawable

/**
 * Drawable load result. Returning true from either method tells Glide the caller handled it, so
 * Glide neither sets the drawable nor shows its error image.
 */
interface DrawableLoadListener {
    fun onLoadFailed(): Boolean

    fun onResourceReady(resource: Drawable): Boolean
}
