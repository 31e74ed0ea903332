/*
 * Downloads an image to a file through Glide and reads its pixel size without decoding the pixels.
 * It then sizes the ImageView to the screen width, with the height scaled by the same ratio, and
 * loads the file into it. The first request only fetches the file; the second displays it after
 * the layout params are set.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import java.io.File

object ImageSizer {

    @JvmStatic
    fun loadScaledImage(context: Context, res: String, imageView: ImageView) {
        GlideApp.with(context).downloadOnly().load(res).into(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                //首先获取未缩放前图片的长、宽
                val options = BitmapFactory.Options()
                // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(resource.absolutePath, options)
                val sWidth = options.outWidth
                val sHeight = options.outHeight
                LogUtil.d("sWidth: " + sWidth + ", sHeight: " + sHeight)

                //获取屏幕长、宽、以便进行缩放
                options.inJustDecodeBounds = false
                val width = ScreenUtils.getInstance().getScreenWidth(context)
                val height = ScreenUtils.getInstance().getScreenHeight(context)
                LogUtil.d("width: " + width + ", height: " + height)

                //设置宽度为屏幕的宽度，而高度等比例缩放
                val imageWidth = width
                // Multiplying before dividing keeps integer precision: a 1000x500 image on a
                // 1080-wide screen gives 500*1080/1000 = 540.
                val imageHeight = sHeight * width / sWidth

                imageView.layoutParams.width  = imageWidth
                imageView.layoutParams.height = imageHeight
                // The layout params are changed in place, so a layout pass is requested for the
                // new size to take effect.
                imageView.requestLayout()
                LogUtil.d("imageWidth: $imageWidth , imageHeight: $imageHeight")
                GlideApp.with(imageView).load(resource).into(imageView)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
            }
        })
    }



}
