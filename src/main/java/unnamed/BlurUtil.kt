/*
 * Blurs a mutable ARGB_8888 copy of a bitmap and leaves the source untouched, by averaging along
 * rows and then columns of an int pixel array three times over.
 */
package unnamed

import android.graphics.Bitmap
import kotlin.math.roundToInt

/**
 * 图片模糊: three box-blur passes (horizontal and vertical) over the pixels approximate a Gaussian
 * blur of the given radius.
 */
object BlurUtil {

    fun blurBitmap(source: Bitmap, radius: Float): Bitmap {
        val r = radius.roundToInt()
        val width = source.width
        val height = source.height
        val result = source.copy(Bitmap.Config.ARGB_8888, true)
        // A radius below 0.5 rounds to 0, and an empty bitmap has no pixels; both cases get the
        // plain copy back.
        if (r < 1 || width == 0 || height == 0) {
            return result
        }
        val pixels = IntArray(width * height)
        result.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(width * height)
        // Each round writes rows into buffer and columns back into pixels, so pixels holds the
        // result after the loop.
        repeat(3) {
            boxBlur(pixels, buffer, width, height, r, true)
            boxBlur(buffer, pixels, width, height, r, false)
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height)
        return result
    }

    /**
     * Averages each pixel with its [r] neighbours on either side along a row (or a column), edges
     * clamped.
     */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val window = 2 * r + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                val c = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + c else c * width + line
            }
            // These are running channel sums over the window. The seed loop clamps its indices, so
            // at the start the edge pixel counts r + 1 times.
            var a = 0
            var red = 0
            var green = 0
            var blue = 0
            for (i in -r..r) {
                val p = src[index(i)]
                a += p ushr 24; red += (p shr 16) and 0xff; green += (p shr 8) and 0xff; blue += p and 0xff
            }
            for (i in 0 until length) {
                // Example with r = 1 on the row 0, 0, 90: the sums start at 0, so the first pixel
                // gets 0. Then 0 leaves and 90 enters, giving 30. Then the clamped 90 enters
                // again, giving 60. The division truncates.
                dst[index(i)] = ((a / window) shl 24) or ((red / window) shl 16) or ((green / window) shl 8) or (blue / window)
                val out = src[index(i - r)]
                val inp = src[index(i + r + 1)]
                a += (inp ushr 24) - (out ushr 24)
                red += ((inp shr 16) and 0xff) - ((out shr 16) and 0xff)
                green += ((inp shr 8) and 0xff) - ((out shr 8) and 0xff)
                blue += (inp and 0xff) - (out and 0xff)
            }
        }
    }
}
