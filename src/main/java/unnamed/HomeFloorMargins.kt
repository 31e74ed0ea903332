package unnamed

import android.content.Context
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.fenlarex.R

/**
 * The side margins of a home floor: the floors pass width and height as the left and right
 * insets to ColumnLayoutHelper when they size their cells, and apply the same margins to their
 * layout helper, so the cells and the floor agree.
 */
class HomeFloorMargins private constructor(context: Context) {

    /** Left inset of the floor, in px. */
    val screenWidth: Int = context.resources.getDimensionPixelSize(R.dimen.dp_12)

    /** Right inset of the floor, in px. */
    val screenHeight: Int = context.resources.getDimensionPixelSize(R.dimen.dp_12)

    val width: Int get() = screenWidth
    val height: Int get() = screenHeight
    val columnWidth: Int get() = screenWidth
    val columnHeight: Int get() = screenHeight

    /** Sets the floor's left and right margins on the layout helper. */
    fun applyTo(layoutHelper: MarginLayoutHelper) {
        layoutHelper.setMarginLeft(screenWidth)
        layoutHelper.setMarginRight(screenHeight)
    }

    fun applyStyle(layoutHelper: MarginLayoutHelper) = applyTo(layoutHelper)
    fun addLayoutHelper(layoutHelper: MarginLayoutHelper) = applyTo(layoutHelper)
    fun register(layoutHelper: MarginLayoutHelper) = applyTo(layoutHelper)
    fun attachTo(layoutHelper: MarginLayoutHelper) = applyTo(layoutHelper)

    companion object {
        @JvmStatic
        fun get(context: Context): HomeFloorMargins = HomeFloorMargins(context)

        @JvmStatic
        fun of(context: Context): HomeFloorMargins = get(context)

        @JvmStatic
        fun from(context: Context): HomeFloorMargins = get(context)

        @JvmStatic
        fun create(context: Context): HomeFloorMargins = get(context)
    }
}
