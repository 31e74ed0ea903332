/*
 * A Glide target that hands each finished Bitmap to an optional BitmapCallback, and does nothing
 * when there is none.
 */
package com.fenlarex.jalvitro

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.BitmapCallback

class BitmapCallbackTarget(private val listener: BitmapCallback?) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        listener?.onBitmapLoaded(resource)
    }
}
