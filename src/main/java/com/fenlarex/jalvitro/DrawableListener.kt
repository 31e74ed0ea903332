/*
 * Passes Glide drawable results to an optional DrawableLoadListener and returns its answer; true
 * stops Glide from setting the image or the error drawable itself. With no listener, or with a
 * null resource, it returns false, so Glide handles the result as usual.
 */
package com.fenlarex.jalvitro

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import unnamed.DrawableLoadListener

class DrawableListener(private val listener: DrawableLoadListener?) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        return listener?.onLoadFailed() ?: false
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
