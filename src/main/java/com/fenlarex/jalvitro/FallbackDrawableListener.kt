/*
 * On a failed drawable load, the optional listener gets the first chance to handle it. If it does
 * not, a drawable looked up by asset name is set on the view. Successful loads go to the listener
 * as in DrawableListener.
 */
package com.fenlarex.jalvitro

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import unnamed.DrawableLoadListener
import unnamed.ResourceUtil

class FallbackDrawableListener(
    private val listener: DrawableLoadListener?,
    private val defaultApngAssetName: String?,
    private val imageView: ImageView,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean,
    ): Boolean {
        // A true answer from the listener ends handling, and the asset fallback is not used.
        if (listener?.onLoadFailed() == true) {
            return true
        }

        val assetName = defaultApngAssetName
        // The fallback is set directly on the view and true is returned, so Glide does not apply
        // its own error handling over it. With no asset name, false lets Glide proceed.
        if (assetName != null) {
            imageView.setImageDrawable(ResourceUtil.getDrawable(imageView.context, assetName))
            return true
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (listener != null && resource != null) {
            return listener.onResourceReady(resource)
        }
        return false
    }
}
