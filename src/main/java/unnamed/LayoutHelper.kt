package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.qmuiteam.qmui.layout.QMUILayoutHelper

/**
 * The UI kit's shape helper (radius, shadow, border, dividers) of a view: QMUI's QMUILayoutHelper,
 * under the member names that the kit's views call.
 */
class LayoutHelper(context: Context, attrs: AttributeSet?, defStyleAttr: Int, private val owner: View) :
    QMUILayoutHelper(context, attrs, defStyleAttr, owner) {

    /** Whether radius and shadow are drawn through the view's outline (QMUI's feature check). */
    fun isStyleEnabled(): Boolean = useFeature()

    fun drawBorder(canvas: Canvas) = dispatchRoundBorderDraw(canvas)

    fun getWidthMeasureSpec(widthMeasureSpec: Int): Int = getMeasuredWidthSpec(widthMeasureSpec)

    fun getHeightMeasureSpec(heightMeasureSpec: Int): Int = getMeasuredHeightSpec(heightMeasureSpec)

    fun handleMinWidth(widthMeasureSpec: Int, measuredWidth: Int): Int = handleMiniWidth(widthMeasureSpec, measuredWidth)

    fun handleMinHeight(heightMeasureSpec: Int, measuredHeight: Int): Int = handleMiniHeight(heightMeasureSpec, measuredHeight)

    /** The outline follows the view's size, so it is computed again for the new one. */
    fun onSizeChanged(w: Int, h: Int) {
        if (w > 0 && h > 0) owner.invalidateOutline()
    }
}
