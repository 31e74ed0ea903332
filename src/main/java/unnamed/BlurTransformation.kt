/*
 * Glide bitmap transformation that replaces each bitmap with the result of BlurUtil.blurBitmap at
 * the given radius. The disk-cache key, equals and hashCode are all built from the same class
 * string plus radius, so results with different radii are cached apart.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.fenlarex.jalvitro.utils.LogUtil
import java.security.MessageDigest

/**
 * 高斯模糊
 *
 * @property radius [Float] 模版半径
 */
class BlurTransformation(
    private val radius: Float,
) : BitmapTransformation() {

    fun blur(source: Bitmap): Bitmap {
        return BlurUtil.blurBitmap(source, radius)
    }

    /**
     * The pool and the target size are ignored; the incoming bitmap goes straight to blur whatever
     * outWidth and outHeight are.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        return blur(toTransform)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        LogUtil.d("BlurTransformation.updateDiskCacheKey")
        // The radius is appended as text, so radii 10.0 and 10.5 give different keys and separate
        // disk-cache entries.
        messageDigest.update(("unnamed.BlurTransformation" + radius).toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        // Equality by radius alone lets Glide treat two instances with equal radius as the same
        // transformation.
        return other is BlurTransformation && other.radius == radius
    }

    override fun hashCode(): Int {
        return "unnamed.BlurTransformation".hashCode() * 31 + radius.hashCode()
    }
}
