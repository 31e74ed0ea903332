/*
 * Loads popup images into ImageViews with Glide and shows a gray logo placeholder when a load
 * fails. It also reports popup clicks, builds tracking names, makes a dialog full-screen and
 * non-cancelable, and wires a mute toggle to a video fragment. Each load pairs a listener with a
 * custom target. On failure the listener puts up the placeholder and returns true. On success it
 * returns false, so the target's setResource shows the drawable and starts GIF playback. In the
 * sized path, the target and the failure listener both go through fitImageToSize, which sets the
 * view's layout size before anything is shown.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.fenlarex.R
import com.fenlarex.jalvitro.track.event.PopClickEvent
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.video.VideoPlayerFragment
import com.fenlarex.home.popup.entities.PopupInfo

/**
 * 弹窗的图片加载和处理辅助类
 */
object PopupImageHelper {

    // --------- 图片加载相关 ---------

    /**
     * 加载图片（带默认占位和fallback逻辑）
     */
    fun loadImageWithFallback(imageView: ImageView, imageUrl: String) {
        // SIZE_ORIGINAL requests the source's full dimensions rather than the view's size.
        // Failures go to ImageLoadListener and successful results to GifAwareImageTarget.
        Glide.with(imageView.context)
            .load(imageUrl)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .addListener(ImageLoadListener(imageView))
            .into(GifAwareImageTarget(imageView))
    }

    /**
     * 设置占位图
     */
    private fun applyPlaceholder(imageView: ImageView) {
        // Called only from the two failure listeners after Glide has reported an error. It sets a
        // background color, CENTER_INSIDE scaling and the logo.
        imageView.setBackgroundResource(R.color.color_eeeeee)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.setImageResource(R.drawable.gray_geidao_logo)
    }

    /**
     * 加载图片并自适应尺寸
     */
    fun loadImageWithSizedFallback(imageView: ImageView, imageUrl: String) {
        // This is the same request as loadImageWithFallback, but the target also resizes the view
        // to the image. On failure the view is first sized as if the image were 500 by 700.
        Glide.with(imageView.context)
            .load(imageUrl)
            .downsample(DownsampleStrategy.CENTER_INSIDE)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .addListener(SizedFallbackListener(imageView))
            .into(SizedGifImageTarget(imageView))
    }

    // --------- 图片尺寸处理相关 ---------

    /**
     * 设置图片尺寸并适配屏幕
     */
    fun setResizedDrawable(imageView: ImageView, resource: Drawable) {
        // The view's layout size is set from the drawable's intrinsic size before the drawable is
        // assigned.
        val intrinsicWidth = resource.intrinsicWidth
        val intrinsicHeight = resource.intrinsicHeight
        fitImageToSize(imageView, intrinsicWidth, intrinsicHeight)
        imageView.setImageDrawable(resource)
    }

    /**
     * 根据指定宽高自适应图片尺寸
     */
    private fun fitImageToSize(imageView: ImageView, originImgWidth: Int, originImgHeight: Int) {
        val displayMetrics = imageView.context.resources.displayMetrics
        val scrWidth = displayMetrics.widthPixels
        val density = displayMetrics.density
        // Source pixels are halved and then scaled by density. For example, a 500x700 image at
        // density 3 gives 750x1050 px, which fits a 1080-px-wide screen unchanged.
        val realWidth = originImgWidth / 2f * density
        val realHeight = originImgHeight / 2f * density
        val showWidth: Int
        val showHeight: Int
        // Only the width is capped at the screen width, and the height is scaled to keep the
        // aspect ratio. A 1000x1400 image at density 3 gives realWidth 1500 > 1080, so the result
        // is 1080 by 1080*2100/1500 = 1512. Height is never capped.
        if (realWidth > scrWidth) {
            showWidth = scrWidth
            // The math is done in float, and toInt truncates toward zero.
            showHeight = ((scrWidth * realHeight / realWidth).toInt())
        } else {
            showWidth = realWidth.toInt()
            showHeight = realHeight.toInt()
        }
        // The view must already have layout params, for example from being inflated into a parent;
        // a null here would throw when the width is assigned.
        val params = imageView.layoutParams
        params.width = showWidth
        params.height = showHeight
        // Reassigning the params object is what makes the view apply the new size and request a
        // layout.
        imageView.layoutParams = params
    }

    // --------- Glide Listener 相关 ---------

    /**
     * 处理图片加载结果
     */
    private class ImageLoadListener(private val imageView: ImageView) : RequestListener<Drawable> {

        /**
         * Returning true marks the failure as handled, so Glide does not apply its own error
         * drawable to the target. The placeholder is set directly instead.
         */
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            LogUtil.e("onLoadFailed: ${e?.message}, model: $model, target: $target, isFirstResource: $isFirstResource")
            applyPlaceholder(imageView)
            return true
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            LogUtil.d("onResourceReady“: resource: $resource, model: $model, target: $target, dataSource: $dataSource, isFirstResource: $isFirstResource")
            // Returning false lets Glide pass the resource on to GifAwareImageTarget.setResource.
            return false
        }
    }

    /**
     * 加载失败时显示固定尺寸的占位图
     */
    private class SizedFallbackListener(private val imageView: ImageView) : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // The placeholder area works out to 250x350 dp, or the screen width with the same
            // aspect ratio if the screen is narrower.
            fitImageToSize(imageView, 500, 700) // 默认尺寸
            applyPlaceholder(imageView)
            // Returning true marks the failure as handled, so Glide leaves the resized placeholder
            // in place.
            return true
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            LogUtil.d("onResourceReady“: resource: $resource, model: $model, target: $target, dataSource: $dataSource, isFirstResource: $isFirstResource")
            // Returning false hands the drawable to SizedGifImageTarget, which resizes the view.
            return false
        }
    }

    // --------- 自定义Target相关 ---------

    /**
     * 自定义GIF感知的ImageView目标
     */
    private class GifAwareImageTarget(private val imageView: ImageView) :
        ImageViewTarget<Drawable>(imageView) {

        override fun setResource(resource: Drawable?) {
            // A null resource is ignored, so the view keeps whatever it was showing.
            resource?.let {
                imageView.setImageDrawable(it)
                if (it is GifDrawable) {
                    // A GifDrawable only animates once started, so playback begins right after it
                    // is attached to the view.
                    it.start()
                }
            }
        }
    }

    /**
     * 自定义带尺寸的GIF ImageView目标
     */
    private class SizedGifImageTarget(private val imageView: ImageView) :
        ImageViewTarget<Drawable>(imageView) {

        override fun setResource(resource: Drawable?) {
            resource?.let {
                // The view is resized before the drawable is set, in the same way as
                // setResizedDrawable.
                setResizedDrawable(imageView, it)
                if (it is GifDrawable) {
                    it.start()
                }
            }
        }
    }

    // --------- 用户行为相关 ---------

    /**
     * 处理Pop点击事件
     * @param trackTitle 埋点标题
     * @param popType  弹窗类型
     * @param imageUrl 图片链接
     * @param linkUrl  跳转链接
     * @param dialog  dialogFragment
     */
    @JvmStatic
    fun handlePopClick(context: Context, trackTitle: String, popType: String, imageUrl: String?, linkUrl: String?, dialog: DialogFragment){
        // 上报点击事件
        EventPoster.post(context, PopClickEvent(PopClickEvent.Properties(popType, "点击", imageUrl, linkUrl, trackTitle)))

        // The click is reported first, then linkUrl, which may be null, is passed on to
        // ConfigMessenger.push. Only after that is the dialog dismissed.
        ConfigMessenger.push(context, linkUrl)
        dialog.dismiss()
    }

    /**
     * 构建Bless跟踪名称
     */
    @JvmStatic
    fun buildBlessTrackName(
        popupInfo: PopupInfo,
        defaultPopupType: String = "企业福利感知"
    ): String {
        // A null or empty blessTrackName yields the default alone. The value "abc" yields
        // "企业福利感知_abc".
        return if (popupInfo.blessTrackName.isNullOrEmpty()) {
            defaultPopupType
        } else {
            "${defaultPopupType}_${popupInfo.blessTrackName}"
        }
    }

    /**
     * 设置弹窗占满全屏
     */
    @JvmStatic
    fun makeDialogFullScreen(dialog: Dialog?) {
        // If the dialog or its window is null, the method returns without changing anything. It
        // must therefore run once the dialog has a window.
        val window = dialog?.window ?: return
        // The transparent background keeps the window's default background from showing around the
        // full-screen content.
        window.setBackgroundDrawable(ColorDrawable().apply { color = Color.TRANSPARENT })
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Writing the attributes back to the window is what applies the gravity and size.
        window.attributes = params
        // With both flags off, neither an outside touch nor the back key closes the dialog, so it
        // must be dismissed in code, as handlePopClick does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    /**
     *  静音按钮的显示与点击事件
     */
    fun setupMuteButton(
        view: View,
        popupInfo: PopupInfo,
        f: VideoPlayerFragment,
        isMute: Boolean
    ) {
        // requireViewById throws if the view has no ivMuteStatus child.
        val ivMuteStatus = view.requireViewById<ImageView>(R.id.ivMuteStatus)

        // The button is shown only when the popup has a non-empty video URL.
        if (popupInfo.videoUrl.isNullOrEmpty()) {
            ivMuteStatus.visibility = View.GONE
        } else {
            ivMuteStatus.visibility = View.VISIBLE

            // 初始化静音状态
            if (isMute) {
                // The first icon comes from the isMute argument, while later clicks read the
                // fragment's own mute state.
                ivMuteStatus.setImageResource(R.drawable.icon_mute)
            } else {
                ivMuteStatus.setImageResource(R.drawable.icon_unmute)
            }

            // 静音按钮点击事件：切换静音状态
            ivMuteStatus.setOnClickListener {
                // Clicks made while the fragment is not added are ignored, and the icon stays
                // unchanged.
                if (f.isAdded) {
                    if (f.isMute()) {
                        f.setMute(false)
                        ivMuteStatus.setImageResource(R.drawable.icon_unmute)
                    } else {
                        f.setMute(true)
                        ivMuteStatus.setImageResource(R.drawable.icon_mute)
                    }
                }
            }
        }
    }
}
