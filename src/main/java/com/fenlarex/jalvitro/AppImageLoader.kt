/*
 * Builds Glide requests for images from an ImageLoadConfig or from fixed settings, and delivers
 * the results into an ImageView or a bitmap callback. Most entry points take the context from the
 * view and return early when it is missing. They then pass to loadImage, which turns the config
 * into RequestOptions, picks the decode type, attaches a GlideRequestListener and adds the
 * cache-version signature before loading. The shared config fields are read each time a load
 * starts, so reassigning the var ones changes later loads. loadApng, loadBitmap and
 * loadWithErrorIcon build their own requests with other listener classes.
 */
package com.fenlarex.jalvitro

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.fenlarex.jalvitro.utils.LogUtil
import unnamed.BitmapCallback
import unnamed.BlurTransformation
import unnamed.CropCircleTransformation
import unnamed.DrawableLoadListener
import unnamed.GlideApp
import unnamed.GlideRequest
import unnamed.ImageLoadCacheVersion
import unnamed.ImageLoadCallback
import unnamed.RotateTransformation
import unnamed.RoundedCornersTransformation

/**
 * 图片加载类.
 *
 * 1.[loadIcon] 以默认图标作为占位图和失败图加载.
 * 2.[loadImage] 封装基础加载逻辑.
 * 3.[loadWithPlaceholderAndListener] 加载带占位图和回调监听.
 * 4.[loadApng] 加载APNG图片.
 * 5.[loadWithErrorIcon] 加载页面 icon .
 * 6.[loadDefault] 默认加载
 * 7.[loadWithPlaceholder] 根据给出的占位图加载
 * 8.[loadWithConfigAndListener] 根据设置加载，带监听
 * 9.[loadWithConfig] 根据设置加载
 * 10.[loadBitmap] 将加载的图片转为Bitmap原始图
 *
 * 加载时使用 [signatureKey] 作为缓存签名.
 */
internal object AppImageLoader {
    /**
     * The loader itself, for callers that reach it as `AppImageLoader.instance`.
     */
    val instance: AppImageLoader
        get() = this

    /**
     * [ImageLoadConfig] 默认配置. centerInside 模式，不设置占位图及失败图.
     */
    val defaultConfig = ImageLoadConfig.Builder()
        .scaleType(2)
        .asBitmap(true)
        .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
        .priority(ImageLoadConfig.LoadPriority.HIGH)
        .build()

    /**
     * fitCenter 模式.
     */
    val fitCenterConfig = ImageLoadConfig.Builder().scaleType(1)
        .asBitmap(true)
        .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
        .priority(ImageLoadConfig.LoadPriority.HIGH)
        .build()

    /**
     * centerCrop模式.
     */
    var centerCropConfig = ImageLoadConfig.Builder().scaleType(0)
        .asBitmap(true)
        .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
        .priority(ImageLoadConfig.LoadPriority.HIGH)
        .build()

    /**
     * No scaleType is set here. Because asBitmap and asDrawable are both true, loadImage takes its
     * drawable branch, and these loads skip the memory cache.
     */
    var skipAnimConfig = ImageLoadConfig.Builder()
        .asBitmap(true)
        .asDrawable(true)
        .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
        .skipMemoryCache(true)
        .priority(ImageLoadConfig.LoadPriority.HIGH)
        .build()

    /**
     * 根据[placeHolderOrErrorResId] 生成配置.
     */
    fun placeholderConfig(placeHolderOrErrorResId: Int): ImageLoadConfig {
        // The id is used as both the placeholder and the error image, and scaling is
        // centerCrop.
        return ImageLoadConfig.Builder()
            .scaleType(0)
            .asBitmap(true)
            .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
            .placeholderResId(placeHolderOrErrorResId)
            .errorResId(placeHolderOrErrorResId)
            .priority(ImageLoadConfig.LoadPriority.HIGH)
            .build()
    }

    /**
     * 需根据[Context]获取对应签名.
     */
    fun signatureKey(context: Context): ObjectKey {
        // Called on every load by loadImage and loadBitmap, so the version is read through
        // ImageLoadCacheVersion each time rather than kept in this object.
        return ObjectKey(
            ImageLoadCacheVersion.getCachedVersion(context)
        )
    }

    /**
     * 按[config]加载图片.
     */
    fun loadImage(
        context: Context, imageView: ImageView?, objUrl: Any?, config: ImageLoadConfig,
        listener: ImageLoadCallback?
    ) {
        // A null URL is only logged and the load still goes on to Glide. In that case the
        // ObjectKey fallback below becomes the text "null".
        if (objUrl == null) {
            LogUtil.e("url is null.")
        }
        // A finishing or destroyed Activity stops the call here, before any request exists, so the
        // listener gets no callback.
        if (context is Activity) {
            val activity: Activity = context
            if (activity.isFinishing || activity.isDestroyed) {
                LogUtil.d("activity is finishing or destroyed.")
                return
            }
        }
        /*
         * signature 签名.用于版本校验，如果签名修改则相当于使用一个新的缓存键.
         * diskCacheStrategy 缓存策略.
         * skipMemoryCache 为true时跳过内存缓存.
         */
        val options: RequestOptions = RequestOptions()
        // GIF-only configs skip the scale and shape transforms. Scale types map as 0 centerCrop, 1
        // fitCenter and 2 centerInside; any other value, such as 3, gives circleCrop.
        if (config.isAsBitmap() || config.isAsDrawable() || config.isAsFile()) {
            when (config.getScaleType()) {
                0 -> options.centerCrop()
                1 -> options.fitCenter()
                2 -> options.centerInside()
                else -> options.circleCrop()
            }
            // Only the first matching extra transform is added, in this order: rounded corners,
            // circle crop, blur, rotate. For example, roundRadius 8 with cropCircle true gives
            // rounded corners only.
            if (config.getRoundRadius() > 0) {
                options.transform(RoundedCornersTransformation(config.getRoundRadius()))
            } else if (config.isCropCircle()) {
                options.transform(CropCircleTransformation())
            } else if (config.getBlurRadius() > 0) {
                options.transform(BlurTransformation(config.getBlurRadius()))
            } else if (config.isRotate()) {
                options.transform(RotateTransformation(config.getRotateDegree()))
            }
        }
        // These calls change options in place, which is why the chain's return value is dropped;
        // dontAnimate is set for every config.
        options.diskCacheStrategy(config.getDiskCacheStrategy().strategy)
            .skipMemoryCache(config.isSkipMemoryCache())
            .priority(config.getLoadPriority().getPriority())
            .dontAnimate()
            .signature(ObjectKey(config.getSignature() ?: "$objUrl"))
        // Placeholder and error images are set only when the config holds an id; placeholderConfig
        // and loadIcon put the same id in both.
        val errorResId: Int? = config.getErrorResId()
        if (errorResId != null) {
            options.error(errorResId)
        }
        val placeHolderResId: Int? = config.getPlaceholderResId()
        if (placeHolderResId != null) {
            options.placeholder(placeHolderResId)
        }
        val sizeHolder: ImageLoadConfig.Size? = config.getSize()
        if (sizeHolder != null) {
            options.override(sizeHolder.getWidth(), sizeHolder.getHeight())
        }
        // The decode type is chosen in the order gif, drawable, file, then bitmap. So a config
        // with both asBitmap and asDrawable, like skipAnimConfig, loads as a drawable.
        val request: GlideRequest<out Any> = when {
            //需要以gif方式加载
            config.isAsGif() -> {
                GlideApp.with(context).asGif().listener(GlideRequestListener(listener))
            }//指定以drawable加载
            config.isAsDrawable() -> {
                GlideApp.with(context).asDrawable()
                    .listener(GlideRequestListener(listener)).apply {
                        // Cross-fade can only be added on the drawable branch, with the duration
                        // taken from the config.
                        if (config.isCrossFade()) {
                            this.transition(DrawableTransitionOptions.withCrossFade(config.getCrossFadeDuration()))
                        }
                    }
            }
            config.isAsFile() -> {
                GlideApp.with(context).asFile()
                    .listener(GlideRequestListener(listener))
            }
            else -> {
                GlideApp.with(context).asBitmap()
                    .listener(GlideRequestListener(listener))
            }
        }
        // Without a view no request is started, so the listener is never called. Otherwise options
        // are applied first and the cache-version signature is set on the request after them.
        if (imageView != null) {
            request.apply(options).load(objUrl).signature(signatureKey(context))
                .into(imageView)
        }
    }

    /**
     * 默认图片加载.
     */
    fun loadDefault(view: ImageView?, imageUrl: String?) {
        // A null view gives a null context, and then the call does nothing.
        val context: Context? = view?.context
        if (context != null) {
            loadImage(context, view, imageUrl, centerCropConfig, null)
        }
    }

    /**
     * 背景图加载: the whole image, scaled to fit the view, with no placeholder.
     */
    fun loadBgImage(context: Context, view: ImageView, imageUrl: String?) {
        loadImage(context, view, imageUrl, fitCenterConfig, null)
    }

    /**
     * 带占位图和监听器加载图片.
     */
    fun loadWithPlaceholderAndListener(
        view: ImageView?,
        imageUrl: String?,
        defaultResId: Int,
        listener: ImageLoadCallback?
    ) {
        // defaultResId becomes both the placeholder and the error image through placeholderConfig.
        val context: Context? = view?.context
        if (context != null) {
            loadImage(context, view, imageUrl, placeholderConfig(defaultResId), listener)
        }
    }

    /**
     * 带占位图加载图片.
     */
    fun loadWithPlaceholder(imageView: ImageView, url: String?, defRes: Int) {
        // The same id is used, so this behaves like placeholderConfig: placeholder and error image.
        loadWithConfig(imageView, url, placeholderConfig(defRes))
    }

    /**
     * 带占位图加载图片，按[context]加载.
     */
    fun loadWithPlaceholder(context: Context, imageView: ImageView, url: String?, defRes: Int) {
        loadImage(context, imageView, url, placeholderConfig(defRes), null)
    }

    /**
     * 带配置加载图片.
     */
    fun loadWithConfig(view: ImageView?, imageUrl: String?, config: ImageLoadConfig) {
        val context = view?.context
        if (context != null) {
            loadImage(context, view, imageUrl, config, null)
        }
    }

    /**
     * 带配置和监听器加载图片.
     */
    fun loadWithConfigAndListener(
        view: ImageView?,
        imageUrl: String?,
        config: ImageLoadConfig, listener: ImageLoadCallback?
    ) {
        val context = view?.context
        if (context != null) {
            loadImage(context, view, imageUrl, config, listener)
        }
    }

    /**
     * 加载APNG动图，失败时显示[defaultApngAssetName]对应的默认图.
     */
    fun loadApng(
        imageView: ImageView,
        imageUrl: String?,
        defaultApngAssetName: String? = null,
        listener: DrawableLoadListener? = null
    ) {
        // No RequestOptions and no cache-version signature are used here. Glide's default drawable
        // decoding applies, and failures are left to FallbackDrawableListener.
        GlideApp.with(imageView)
            .load(imageUrl)
            .listener(FallbackDrawableListener(listener, defaultApngAssetName, imageView))
            .into(imageView)
    }

    /**
     * 加载原始图为Bitmap的图片.
     */
    fun loadBitmap(context: Context, url: Any?, listener: BitmapCallback?) {
        // A null URL makes no request and only calls onStart, so onBitmapLoaded never follows.
        if (url == null) {
            listener?.onStart()
        } else {
            // The bitmap skips the disk cache but still carries the cache-version signature, so
            // memory entries from an older version are not reused.
            GlideApp.with(context).asBitmap()
                .load(url)
                .signature(signatureKey(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(BitmapCallbackTarget(listener))
        }
    }

    /**
     * 加载icon，[defaultIcon]作为占位图和失败图.
     */
    fun loadWithErrorIcon(
        context: Context, imageView: ImageView, imageUrl: String?,
        defaultIcon: Int = 0, listener: DrawableLoadListener? = null
    ) {
        // DrawableListener lets the caller's listener decide whether Glide still sets the result
        // or the defaultIcon error image itself.
        GlideApp.with(context).load(imageUrl)
            .placeholder(defaultIcon)
            .error(defaultIcon)
            .listener(DrawableListener(listener))
            .into(imageView)
    }

    /**
     * 以[defaultIcon]作为占位图和失败图加载.
     */
    fun loadIcon(context: Context, imageView: ImageView, imageUrl: String?, defaultIcon: Int = 0) {
        // The load goes through loadWithConfigAndListener, so the view's context drives both the
        // load and the Activity check.
        loadWithConfigAndListener(
            imageView, imageUrl,
            ImageLoadConfig.Builder()
                .asBitmap(true)
                .diskCacheStrategy(ImageLoadConfig.DiskCache.ALL)
                .placeholderResId(defaultIcon)
                .errorResId(defaultIcon)
                .priority(ImageLoadConfig.LoadPriority.HIGH)
                .build(),
            null
        )
    }

    /**
     * Adapts Glide callbacks to ImageLoadCallback. Both methods return false, so Glide still sets
     * the loaded image or the error image itself.
     */
    private class GlideRequestListener<T>(val listener: ImageLoadCallback?) :
        RequestListener<T> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<T>?,
            isFirstResource: Boolean
        ): Boolean {
            // onFailed is skipped when the exception is null or its message contains "divide by
            // zero". An exception with a null message still reports failure.
            if (e != null && e.message?.contains("divide by zero") != true) {
                listener?.onFailed()
            }
            return false
        }

        override fun onResourceReady(
            resource: T,
            model: Any?,
            target: Target<T>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            listener?.onSuccess()
            return false
        }
    }
}
