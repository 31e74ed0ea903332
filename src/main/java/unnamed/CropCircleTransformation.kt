/*
 * Glide bitmap transformation that crops the centred square of the source and paints it as an
 * anti-aliased circle on a square ARGB_8888 bitmap, taken from the pool or newly created. The side
 * always equals the shorter source side, whatever outWidth and outHeight request.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.fenlarex.jalvitro.utils.LogUtil
import java.security.MessageDigest

class CropCircleTransformation() : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        LogUtil.d("CropCircleTransformation.updateDiskCacheKey")
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return cropCircle(pool, toTransform)
    }

    private fun cropCircle(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null

        // For a 400x300 source, size is 300, x is 50 and y is 0, so 50 pixels are cut from each
        // side.
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)

        var result: Bitmap? = pool.get(size, size, Bitmap.Config.ARGB_8888)
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(result!!)
        val paint = Paint()
        // The shader and the canvas are both size by size and start at the origin, so each point
        // of the circle takes the matching square pixel.
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        // With size 300, the circle is centred at (150, 150) with radius 150 and touches all four
        // edges.
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        return result
    }

}
