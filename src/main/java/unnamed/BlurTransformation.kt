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
     * Blurs the whole bitmap. The pool, outWidth and outHeight are not used, so the output size is
     * whatever BlurUtil returns.
     */
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        return blur(toTransform)
    }

    /**
     * Only logs. Nothing is written into messageDigest.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        LogUtil.d("BlurTransformation.updateDiskCacheKey")
    }
}
