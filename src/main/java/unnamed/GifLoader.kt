/*
 * Plays a GIF resource in an ImageView, either once with an end callback or looping without end.
 * On API 28 and above it uses the platform AnimatedImageDrawable; below that it loads through
 * Glide tied to the fragment. The private callback and listener classes pass the end of a one-shot
 * animation on to the caller's lambda.
 */
package unnamed

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object GifLoader {

    @JvmStatic
    fun loadGif(
        f: Fragment,
        imageView: ImageView,
        gifResId: Int,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        // 28 is Android P, the lowest level with AnimatedImageDrawable, matching the RequiresApi
        // on the system loader.
        if (Build.VERSION.SDK_INT >= 28) {
            // 使用系统自带的 GIF 加载器
            loadGifWithSystemLoader(imageView, gifResId, onAnimationEnd)
        } else {
            // 使用 Glide 加载 GIF
            loadGifWithGlide(f, imageView, gifResId, onAnimationEnd)
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun loadGifWithSystemLoader(
        imageView: ImageView,
        gifResId: Int,
        onAnimationEnd: (() -> Unit)?,
    ) {
        // The cast throws if the resource does not inflate to an AnimatedImageDrawable.
        val drawable = ContextCompat.getDrawable(
            imageView.context,
            gifResId
        ) as AnimatedImageDrawable
        imageView.setImageDrawable(drawable)

        if (onAnimationEnd != null) {
            // 播放一次
            drawable.repeatCount = 0
            // With repeatCount 0 the animation plays a single pass, so the callback runs the
            // lambda once after that pass.
            drawable.registerAnimationCallback(AnimationEndCallback(onAnimationEnd))
        } else {
            // 一直播放
            drawable.repeatCount = AnimatedImageDrawable.REPEAT_INFINITE
        }
        // Playback starts only after the repeat count and callback are set, so the first run
        // already follows them.
        drawable.start()
    }

    private fun loadGifWithGlide(
        f: Fragment,
        imageView: ImageView,
        gifResId: Int,
        onAnimationEnd: (() -> Unit)?,
    ) {
        // Glide.with(f) binds the request to the fragment's lifecycle; the listener sets up
        // one-shot playback once the resource arrives.
        Glide.with(f)
            .asGif()
            .load(gifResId)
            .listener(GifLoadListener(onAnimationEnd))
            .into(imageView)
    }

}

@RequiresApi(Build.VERSION_CODES.P)
private class AnimationEndCallback(val callback: () -> Unit) :
    Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        callback.invoke()
    }
}

private class GifLoadListener(val onAnimationEnd: (() -> Unit)?) :
    RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable?>,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any,
        target: Target<GifDrawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Without an end callback the GifDrawable keeps Glide's default loop behaviour.
        if (onAnimationEnd != null) {
            resource?.apply {
                setLoopCount(1)  //播放一次
                registerAnimationCallback(object : CompatAnimationEndCallback(onAnimationEnd) {

                })
            }
        }
        // Returning false lets Glide continue its normal handling and place the resource into the
        // target.
        return false
    }
}

private open class CompatAnimationEndCallback(val callback: () -> Unit) :
    Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        callback.invoke()
    }

}
