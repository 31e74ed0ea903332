/*
 * Signals that a bitmap load has started and delivers the resulting Bitmap.
 */
package unnamed

import android.graphics.Bitmap

interface BitmapCallback {
    fun onStart()
    fun onBitmapLoaded(bitmap: Bitmap)
}
