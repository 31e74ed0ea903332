/*
 * A Glide bitmap transformation that rotates each image by a fixed angle, returning a new filtered
 * bitmap from Bitmap.createBitmap and ignoring the pool and target size. The disk cache key,
 * equals and hashCode all depend only on the angle, so each angle is cached separately.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.fenlarex.jalvitro.utils.LogUtil
import java.security.MessageDigest

/**
 * 旋转
 */
class RotateTransformation : BitmapTransformation {
    /**
     * 旋转角度
     */
    private val rotateAngle: Float

    constructor(rotateAngle: Float) : super() {
        this.rotateAngle = rotateAngle
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotateAngle)
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        LogUtil.d("RotateTransformation.updateDiskCacheKey")
        // The key bytes are the class name followed by the angle as text, e.g. 90f appends "90.0".
        messageDigest.update(("unnamed.RotateTransformation" + rotateAngle).toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateTransformation && other.rotateAngle == rotateAngle
    }

    override fun hashCode(): Int {
        return "unnamed.RotateTransformation".hashCode() * 31 + rotateAngle.hashCode()
    }
}
