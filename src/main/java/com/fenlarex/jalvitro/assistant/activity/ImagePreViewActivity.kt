/*
 * Shows one image full screen in a zoomable PhotoView. start puts the URL into the launch intent
 * under KEY_IMAGE_URL, onCreate reads it and loads it with Glide, and a tap on the image closes
 * the page with no exit animation.
 */
package com.fenlarex.jalvitro.assistant.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.github.chrisbanes.photoview.PhotoView

import unnamed.ResIds

open class ImagePreViewActivity : Activity() {

    companion object {
        private const val KEY_IMAGE_URL = "key_image_url"
        fun start(context: Context, imageUrl: String) {
            context.startActivity(Intent(context, ImagePreViewActivity::class.java).also {
                it.putExtra(KEY_IMAGE_URL, imageUrl)
            })
        }
    }

    /**
     * Passing 0, 0 right after finishing removes the transition animation when this page closes.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResIds.layout.activity_image_scale)
        val imageUrl = intent.getStringExtra(KEY_IMAGE_URL)
        val ivBigImage = findViewById<PhotoView>(ResIds.Id.ivBigImage)!!
        ivBigImage.setZoomable(true)
        // Loads the image at its original pixel size for sharp zooming, caches all variants on
        // disk, and prefers RGB_565, which uses half the memory per pixel of ARGB_8888.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .format(DecodeFormat.PREFER_RGB_565)
        Glide.with(this)
            .setDefaultRequestOptions(options)
            .load(imageUrl)
            .into(ivBigImage)
        ivBigImage.setOnClickListener {
            finish()
        }
    }
}
