/*
 * A Drawable that tiles a rotated text watermark across its bounds. draw takes its area from the
 * bounds' right and bottom and measures the text. It then rotates the canvas by angle and writes
 * the text in staggered rows spaced a tenth of the diagonal apart. The public fields are read on
 * every draw, so changes appear on the next draw.
 */
package com.fenlarex.jalvitro.watermark

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import kotlin.math.sqrt

class WatermarkDrawable(private val context: Context) : Drawable() {
    var text: String = "水印文字"
    var textSize: Int = 18
    var color: Int = 0xAEAEAEAE.toInt()
    var angle: Float = -25f
    private val paint by lazy { Paint() }

    override fun draw(canvas: Canvas) {
        var width = bounds.right
        var height = bounds.bottom
        // Empty bounds fall back to 1080 by 2094 so there is still an area to tile.
        if (width <= 0 || height <= 0) {
            width = 1080
            height = 2094
        }
        val logSize = (width * width + height * height).toDouble()
        // Example: 1080 by 2094 gives sqrt(5551236) ≈ 2356.1, truncated to 2356, so rows are 235
        // apart.
        val diagonal: Int = sqrt(logSize).toInt()
        LogUtil.d("width:$width ; height:$height ; diagonal:$diagonal")
        paint.color = color
        paint.textSize = ScreenUtils.sp2px(context, textSize)
        paint.isAntiAlias = true
        val textWidth = paint.measureText(text)

        //清屏 透明
        canvas.drawColor(Color.TRANSPARENT)
        canvas.save()
        // Rotation turns about the canvas origin; x starts at -width so the tilted rows still
        // reach the left part of the bounds.
        canvas.rotate(angle)
        try {
            // With a diagonal of 2356, rows fall at y = 235, 470 … 2350, ten in all. A diagonal
            // under 10, or empty text, makes a step of 0, which Kotlin rejects with an exception;
            // the catch stops drawing and restore still runs.
            var positionY: Int = diagonal / 10
            var row = 0

            // 行循环, 行间距为 diagonal / 10
            for (y in positionY..diagonal step diagonal / 10) {
                // 奇数行向右偏移一个文字宽度, 与偶数行交错
                val positionX: Int = (-width + row % 2 * textWidth).toInt()
                // 同一行内以两倍文字宽度为间距重复绘制
                val textDrawSize: Int = (2 * textWidth).toInt()
                for (x in positionX..width step textDrawSize) {
                    canvas.drawText(text, x.toFloat(), y.toFloat(), paint)
                }
                row++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Pairs with save so the rotation does not leak to later drawing on this canvas.
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        // 透明底的背景
        return PixelFormat.TRANSPARENT
    }
}
