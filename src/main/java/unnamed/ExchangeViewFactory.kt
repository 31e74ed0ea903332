/*
 * Produces shared title styling and precomputed layout sizes for the exchange area.
 * createTitleParams builds a 14sp bold title style in color_111 with fixed top, bottom and left
 * margins. createTitleView applies such a params object to a new TextView. createViewHeights reads
 * the screen width, the theme's action bar height and fixed dimensions. From these it derives the
 * grid sizes and bundles them with the adapter and status bar heights.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.DeviceUtil
import com.fenlarex.jalvitro.utils.StatusBarUtils
import com.fenlarex.home.entities.ExchangeAllViewHeightEntity
import com.fenlarex.home.entities.ExchangeTitleParams

/**
 * 用于创建兑换区域通用的 View 或 Params。
 */
object ExchangeViewFactory {

    /**
     * 创建通用的标题参数。
     */
    fun createTitleParams(context: Context): ExchangeTitleParams {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            bottomMargin = context.resources.getDimensionPixelSize(R.dimen.dp_10)
            leftMargin = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        }
        return ExchangeTitleParams(
            14f,
            ContextCompat.getColor(context, R.color.color_111),
            layoutParams,
            Typeface.defaultFromStyle(Typeface.BOLD)
        )
    }

    /**
     * 计算所有视图的高度。
     */
    fun createViewHeights(context: Activity): ExchangeAllViewHeightEntity {
        val width = DeviceUtil.getCurrentWidth(context)
        // Reads the theme's actionBarSize, falling back to 0 when it is absent; the TypedArray is
        // recycled right after reading.
        val a = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val actionBarHeight = a.getDimensionPixelSize(0, 0)
        a.recycle()

        val floorTitlePaddingTop = context.resources.getDimensionPixelSize(R.dimen.dp_34)
        val topMagic = context.resources.getDimensionPixelSize(R.dimen.dp_44)
        // Integer division by 2 happens before the Double division, e.g. width 1080 and dp_58 of
        // 174 px give 906 / 2 = 453, then 453 / 1.5 = 302.0.
        val floorAppGridWidth = (width - context.resources.getDimensionPixelSize(R.dimen.dp_58)) / 2 / 1.5
        // For example, width 1080 and dp_24 of 72 px give 1008 / 2 = 504, then 504 / 2.5 = 201.6,
        // stored as 201 after toInt.
        val floorBannerGridHeight = (width - context.resources.getDimensionPixelSize(R.dimen.dp_24)) / 2 / 2.5

        return ExchangeAllViewHeightEntity(
            actionBarHeight,
            floorTitlePaddingTop,
            topMagic,
            floorAppGridWidth.toInt(),
            floorBannerGridHeight.toInt(),
            DeviceUtil.getAdapterHeight(context),
            StatusBarUtils.getStatusBarHeight(context)
        )
    }

    /**
     * 通用创建 TextView。
     */
    fun createTitleView(context: Context, exchangeTitleParams: ExchangeTitleParams): TextView {
        return TextView(context).apply {
            textSize = exchangeTitleParams.textSize
            typeface = exchangeTitleParams.typeface
            setTextColor(exchangeTitleParams.textColor)
            // The params object's LayoutParams instance is assigned directly, so every view built
            // from one params object shares it.
            layoutParams = exchangeTitleParams.layoutParams
        }
    }
}
