/*
 * Dim overlay that leaves a target area visible. In onDraw, a bitmap for the target is drawn at
 * the target's position inside an offscreen layer. A full-size bitmap filled with maskColor is
 * then composited over it with XOR, cutting the mask where the target bitmap is opaque.
 * setTargetRect must be called before the first draw.
 */
package com.fenlarex.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.LogUtil

class MaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val logTag = "InputLayout"
    private val maskColor = ContextCompat.getColor(context, R.color.color_EEF5F5F5)
    private val paint = Paint()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)

    /**
     * This is lateinit, so onDraw throws if setTargetRect has not been called first.
     */
    private lateinit var mTargetRect: Rect

    fun createCircleBitmap(left: Int, top: Int, right: Int, bottom: Int): Bitmap {
        val rect = Rect(left, top, right, bottom)
        val width = rect.width()
        val height = rect.height()
        // radLen is the shorter side, so the circle fits inside the bitmap. For example, 200×120
        // gives a circle of radius 60 centred at (100, 60).
        val radLen = width.coerceAtMost(height)
        val maxLen = width.coerceAtLeast(height)
        LogUtil.e(logTag, "makeCircle.width=${width},height=${height}")
        // A zero width or height, as from an empty target rect, makes createBitmap throw
        // IllegalArgumentException.
        val output = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(
            (width shr 1).toFloat(), (height shr 1).toFloat(),
            (radLen shr 1).toFloat(), paint
        )
        // rect keeps view coordinates, so it is drawn offset by (left, top) inside the bitmap, and
        // only its overlap with the bitmap's area gets filled.
        canvas.drawRect(rect, paint)
        return output
    }

    fun createMaskBitmap(w: Int, h: Int): Bitmap {
        val maskBM = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(maskBM)
        canvas.drawColor(maskColor)
        return maskBM
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        LogUtil.e("onDraw")

        paint.style = Paint.Style.STROKE
        paint.shader = null

        // Both bitmaps are allocated again on every draw.
        val maskBM = createMaskBitmap(width, height)

        // The offscreen layer makes XOR combine only these two bitmaps, not what lies beneath, and
        // restoreToCount then composites the result onto the view.
        val saveCount =
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)

        val left = mTargetRect.left
        val top = mTargetRect.top
        val right = mTargetRect.right
        val bottom = mTargetRect.bottom

        val tarBM = createCircleBitmap(left, top, right, bottom)

        canvas.drawBitmap(tarBM, left.toFloat(), top.toFloat(), paint)

        // The xfermode is set only for the mask draw and cleared afterwards, so the target bitmap
        // draws normally and later draws with this paint are unaffected.
        paint.xfermode = xfermode

        canvas.drawBitmap(maskBM, 0f, 0f, paint)

        paint.xfermode = null

        canvas.restoreToCount(saveCount)
    }

    fun setTargetRect(rect: Rect) {
        this.mTargetRect = rect
    }
}
