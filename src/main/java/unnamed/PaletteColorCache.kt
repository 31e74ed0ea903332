/*
 * Caches one darkened accent color per image URL for banner images. Bitmaps are loaded either from
 * the banner feed or from a given URL list. When a bitmap arrives, its target callback runs
 * Palette generation, and the listener stores the chosen color in colorCache under that URL.
 * getCachedColor only reads the map, so it returns DEFAULT_COLOR until a preload for that URL has
 * finished. The shared target is used both when generating and when extracting, so it should be
 * set before preloading.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.home.entities.BannerInfo
import com.fenlarex.home.entities.BannerItemInfo

object PaletteColorCache {
    /**
     * This gray fallback is returned as is on a cache miss or a null palette, but is darkened when
     * a palette has no usable swatch.
     */
    val DEFAULT_COLOR = Color.parseColor("#999999")
    private val colorCache = mutableMapOf<String, Int>()
    private val bannerRepository = HomeBannerApi()
    /**
     * The swatch profile wants lightness between 0.3 and 0.7 (aiming at 0.5) and saturation of at
     * least 0.35 (aiming at 0.9). Reassigning it changes later generation and extraction alike.
     */
    var target: Target = Target.Builder()
        .setMinimumLightness(0.3f)
        .setTargetLightness(0.5f)
        .setMaximumLightness(0.7f)
        .setTargetSaturation(0.9f)
        .setMinimumSaturation(0.35f)
        .build()

    fun getCachedColor(imageUrl: String?): Int {
        // Both preload paths skip empty URLs, so null and empty URLs never become keys and go
        // straight to the default.
        return if (imageUrl.isNullOrEmpty()) {
            DEFAULT_COLOR
        } else {
            colorCache[imageUrl] ?: DEFAULT_COLOR
        }
    }

    fun preloadBanners(context: Context) {
        // Banner loading runs as a side effect inside map; the emitted Unit is discarded and
        // errors are only logged.
        bannerRepository.fetchBanners().map(BannerInfoLoader(context)).subscribe({ }, { error ->
            LogUtil.e("preloadBanners: ${error.message}")
        })
    }

    private class BannerInfoLoader(private val context: Context) : (BannerInfo) -> Unit? {
        override fun invoke(bannerInfo: BannerInfo): Unit? {
            // forEach yields Unit, and the elvis turns a null values list into Unit as well, so
            // this mapper never returns null.
            return bannerInfo.values?.forEach { info ->
                ImageLoader.with(context).asBitmap().load(info.image)
                    .into(BannerItemTarget(info))
            } ?: Unit
        }
    }

    private class BannerItemTarget(private val info: BannerItemInfo) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // The cache key is the banner item's image URL, the same string that was loaded.
            info.image?.let { imageUrl ->
                if (imageUrl.isNotEmpty()) {
                    generatePalette(imageUrl, resource)
                }
            }
        }
    }

    fun preloadImages(context: Context, imageUrls: List<String>?) {
        // A null list does nothing, and empty URLs are dropped before any load starts.
        imageUrls?.filter { it.isNotEmpty() }?.forEach {
            loadBitmap(context, it)
        }
    }

    private fun generatePalette(imageUrl: String, bitmap: Bitmap) {
        // Palette computes asynchronously; the colorCache write happens in the listener and
        // overwrites any earlier color for the URL.
        Palette.from(bitmap).addTarget(target).generate { palette ->
            colorCache[imageUrl] = if (null == palette) DEFAULT_COLOR else extractColor(imageUrl, palette)
        }
    }

    private fun loadBitmap(context: Context, imageUrl: String) {
        ImageLoader.with(context).asBitmap().load(imageUrl)
            .into(ImageUrlTarget(imageUrl))
    }

    internal fun extractColor(key: String, palette: Palette): Int {
        val mutedColor = palette.getMutedColor(0)
        val darkMutedColor = palette.getDarkMutedColor(0)
        val lightMutedColor = palette.getLightMutedColor(0)
        val vibrantColor = palette.getVibrantColor(0)
        val lightVibrantColor = palette.getLightVibrantColor(0)
        val darkVibrantColor = palette.getDarkVibrantColor(0)
        val targetColor = palette.getColorForTarget(target, 0)
        LogUtil.e(
            "acquireColorFromBitmap:$key: targetColor:${toHexColor(targetColor)},getVibrantColor:${toHexColor(vibrantColor)},getLightVibrantColor:${toHexColor(lightVibrantColor)},getDarkVibrantColor:${toHexColor(darkVibrantColor)},getLightMutedColor:${toHexColor(lightMutedColor)},getDarkMutedColor:${toHexColor(darkMutedColor)},getMutedColor:${toHexColor(mutedColor)}"
        )
        // Picks the first non-zero color in this order: target, dark vibrant, vibrant, muted,
        // light vibrant, light muted, dark muted. 0 is the missing-swatch default passed to every
        // getter above, and every branch darkens its pick.
        return when {
            targetColor != 0 -> {
                LogUtil.d("topbanner.color.tagrgetColor")
                darkenColor(targetColor)
            }
            darkVibrantColor != 0 -> {
                LogUtil.d("topbanner.color.darkVibrantColor")
                darkenColor(darkVibrantColor)
            }
            vibrantColor != 0 -> {
                LogUtil.d("topbanner.color.vibrantColor")
                darkenColor(vibrantColor)
            }
            mutedColor != 0 -> {
                LogUtil.d("topbanner.color.mutedColor")
                darkenColor(mutedColor)
            }
            lightVibrantColor != 0 -> {
                LogUtil.d("topbanner.color.lightVibrantColor")
                darkenColor(lightVibrantColor)
            }
            lightMutedColor != 0 -> {
                LogUtil.d("topbanner.color.lightMutedColor")
                darkenColor(lightMutedColor)
            }
            darkMutedColor != 0 -> {
                LogUtil.d("topbanner.color.darkMutedColor")
                darkenColor(darkMutedColor)
            }
            else -> {
                darkenColor(DEFAULT_COLOR)
            }
        }
    }

    @ColorInt
    fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Lowers saturation and value by 0.2 each and keeps the hue; for example, S 0.8 and V 0.9
        // become S 0.6 and V 0.7. HSVToColor returns a fully opaque color.
        hsv[1] = hsv[1] - 0.2f
        hsv[2] = hsv[2] - 0.2f
        return Color.HSVToColor(hsv)
    }

    fun toHexColor(color: Int): String {
        // Masks out red, green and blue and drops alpha; for example, 0xFF336699 gives 0x33, 0x66
        // and 0x99, formatted as "#336699".
        val red = (16711680 and color) shr 16
        val green = (65280 and color) shr 8
        val blue = 255 and color
        return formatRgb(red, green, blue)
    }

    private fun formatRgb(
        red: Int,
        green: Int,
        blue: Int
    ): String {
        // Each channel is 0 to 255, so two lowercase hex digits always suffice.
        return "#%02x%02x%02x".format(red, green, blue)
    }

    private class ImageUrlTarget(private val url: String) :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // This is the same empty-URL guard as the banner path, so no empty key reaches
            // colorCache.
            if (url.isNotEmpty()) {
                generatePalette(url, resource)
            }
        }
    }
}
