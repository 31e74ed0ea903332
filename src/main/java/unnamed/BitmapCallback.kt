package unnamed

import android.graphics.Bitmap

/**
 * No failure callback is declared.
 */
internal interface BitmapCallback {
    fun onStart()
    fun onBitmapLoaded(bitmap: Bitmap)
}
