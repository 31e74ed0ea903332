package com.fenlarex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class GVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : VideoView(context, attrs, defStyle) {
    /**
     * With zero as the fallback, an UNSPECIFIED spec measures to 0, while AT_MOST and EXACTLY take
     * the spec size.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Take the spec sizes as they are instead of fitting the video's aspect ratio
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
