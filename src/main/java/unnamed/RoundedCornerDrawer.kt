/*
 * Clips a view's drawing to a rounded rectangle and can draw a border. Callers set the radius,
 * border and halfCircle, call onSizeChanged to build rect and path, then wrap their content
 * between draw and restore. When the radius is positive, draw pushes two layers so that content
 * drawn next is masked by the path, and restore pops both.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

class RoundedCornerDrawer {
    @JvmField
    val pathPaint: Paint
    @JvmField
    var cornerRadius: Float = 0.0f
    @JvmField
    val rect: RectF

    @JvmField
    val contentRect: RectF
    @JvmField
    var borderWidth: Float = 0.0f
    @JvmField
    var borderColor: Int = 0
    @JvmField
    val borderPaint: Paint
    @JvmField
    val path: Path
    @JvmField
    var halfCircle = false
    @JvmField
    val fillPaint: Paint

    init {
        this.rect = RectF()
        this.fillPaint = Paint()
        this.pathPaint = Paint()
        this.borderPaint = Paint()
        this.path = Path()
        this.contentRect = RectF()
        this.fillPaint.setAntiAlias(true)
        // SRC_IN keeps content only where the path already painted the layer below.
        this.fillPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        this.pathPaint.setAntiAlias(true)
        this.borderPaint.setAntiAlias(true)
        this.borderPaint.setStyle(Paint.Style.STROKE)
    }

    fun draw(canvas: Canvas) {
        if (borderWidth > 0.0f) {
            val radius: Float = cornerRadius
            canvas.drawRoundRect(rect, radius, radius, borderPaint)
        }
        if (cornerRadius > 0.0f) {
            // The path must be drawn before the SRC_IN layer opens, and these two saves need the
            // two restores in restore.
            canvas.saveLayer(rect, pathPaint)
            canvas.drawPath(path, pathPaint)
            canvas.saveLayer(rect, fillPaint)
        }
    }

    fun restore(canvas: Canvas) {
        if (cornerRadius > 0.0f) {
            canvas.restore()
            canvas.restore()
        }
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        borderPaint.color = borderColor
    }

    fun setBorderWidth(borderWidth: Float) {
        this.borderWidth = borderWidth
        borderPaint.strokeWidth = borderWidth
    }

    fun setHalfCircle(half: Boolean) {
        halfCircle = half
    }

    fun onSizeChanged(w: Int, h: Int) {
        rect.set(0.0f, 0.0f, w.toFloat(), h.toFloat())
        contentRect.set(rect)
        if (halfCircle) {
            // This replaces any set radius: a height of 40 gives 20, so both ends are semicircles.
            cornerRadius = h.toFloat() / 2
        }
        // contentRect keeps the full bounds, but rect shrinks: 100x40 with border 2 becomes
        // (2,2)-(98,38).
        rect.inset(borderWidth, borderWidth)
        updatePath()
    }

    fun updatePath() {
        path.reset()
        if (cornerRadius > 0.0f) {
            val radius: Float = cornerRadius
            path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        }
    }

    /**
     * The path is not rebuilt here, so call updatePath or onSizeChanged afterwards.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }
}
