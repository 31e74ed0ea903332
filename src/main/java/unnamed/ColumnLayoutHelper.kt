/*
 * Computes pixel sizes for items laid out in equal columns across the screen width, returned as a
 * width and height pair. calculateHeight and calculateColumnSizeInt both pass through to
 * calculateColumnSize. That method reads the screen width from ScreenUtils and gets the height by
 * dividing the width by a width-to-height ratio.
 */
package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.ScreenUtils

internal object ColumnLayoutHelper {

    fun calculateHeight(
        context: Context,
        paddingLeft: Int,
        paddingRight: Int,
        w: Int,
        h: Int,
        defaultHeight: Int,
    ): Int {
        // A zero w or h would make the ratio zero or infinite, so defaultHeight is used instead.
        // Otherwise one full-width column with no gap is sized: w=400, h=200 gives ratio 2, so the
        // height is half the usable width.
        return if (w != 0 && h != 0) {
            calculateColumnSizeInt(
                context,
                1,
                paddingLeft,
                paddingRight,
                0,
                1.0f * w / h
            ).second
        } else {
            defaultHeight
        }
    }

    fun calculateColumnSize(
        context: Context,
        columnCount: Float,
        paddingLeft: Int,
        paddingRight: Int,
        hGap: Int,
        ratio: Float,
    ): Pair<Int, Int> {
        // The usable width is the screen minus the gaps between columns and both paddings, split
        // evenly. For example, screen 1080, 3 columns, gap 10 and paddings 20 each give
        // (1080-20-40)/3 = 340, truncated by toInt.
        val width =
            ((ScreenUtils.getInstance()
                .getScreenWidth(context) - hGap * (columnCount - 1) - paddingLeft - paddingRight) / columnCount).toInt()
        // The height is the width over the ratio, truncated, so a width of 340 with ratio 2 gives
        // 170.
        return width pairOf (width / ratio).toInt()
    }

    fun calculateColumnSizeInt(
        context: Context,
        columnCount: Int,
        paddingLeft: Int,
        paddingRight: Int,
        hGap: Int,
        ratio: Float,
    ): Pair<Int, Int> {
        return calculateColumnSize(
            context,
            columnCount * 1.0f,
            paddingLeft,
            paddingRight,
            hGap,
            ratio
        )
    }
}
