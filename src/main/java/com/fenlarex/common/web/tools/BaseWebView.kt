/*
 * Provides a WebView that can detect a blank rendered page. BlankMonitorRunnable takes a snapshot
 * of the view and reports through the callback registered with setBlankMonitorCallback. The view
 * implements LifecycleEventObserver but ignores every event.
 */
package com.fenlarex.common.web.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), LifecycleEventObserver {
    interface BlankPageCallback {
        fun onBlankPage()
    }

    private var blankCallback: BlankPageCallback? = null
    private val mBlankMonitorRunnable by lazy { BlankMonitorRunnable() }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    fun setBlankMonitorCallback(callback: BlankPageCallback) {
        this.blankCallback = callback
    }

    /**
     * Renders the page at 1/6 scale on the thread that runs it, the view's UI thread, and counts
     * the pixels on a worker thread; reports a blank page when more than 95% of them are white.
     */
    inner class BlankMonitorRunnable : Runnable {

        override fun run() {
            // Integer division by 6: a 1080x2340 view gives a 180x390 bitmap. createBitmap throws
            // if either side comes out as 0.
            val bitmap = Bitmap.createBitmap(measuredWidth / 6, measuredHeight / 6, Bitmap.Config.ARGB_8888)
            draw(Canvas(bitmap).apply { scale(1 / 6f, 1 / 6f) })
            Thread {
                val total = (bitmap.width * bitmap.height).toFloat()
                var whiteCount = 0
                for (x in 0 until bitmap.width) {
                    for (y in 0 until bitmap.height) {
                        // Only exact opaque white counts; near-white pixels do not.
                        if (bitmap.getPixel(x, y) == Color.WHITE) {
                            whiteCount++
                        }
                    }
                }
                bitmap.recycle()
                // A snapshot with no white pixels is treated as not blank.
                if (whiteCount == 0) return@Thread
                // For 180x390 = 70200 pixels, more than 66690 must be white.
                if (whiteCount / total * 100 > 95f) {
                    // Posts back to the view's thread; the callback is read at that moment, so
                    // nothing happens if none is set.
                    post { blankCallback?.onBlankPage() }
                }
            }.start()
        }
    }
}
