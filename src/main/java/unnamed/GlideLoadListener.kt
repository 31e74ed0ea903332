/*
 * Passes Glide bitmap request results to an optional ImageLoadCallback, calling onSuccess when the
 * image is ready and onFailed when loading fails. A null callback makes both of these no-ops.
 */
package unnamed

import android.graphics.Bitmap

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideLoadListener(private val callback: ImageLoadCallback?) : RequestListener<Bitmap> {
    override fun onResourceReady(
        resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        callback?.onSuccess()
        // Returning false leaves Glide's own target update in place.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean
    ): Boolean {
        callback?.onFailed()
        return false
    }
}
