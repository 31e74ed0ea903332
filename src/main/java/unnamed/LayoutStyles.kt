/*
 * Shared setup for layout helpers. One call gives a section its drawable background, set when the
 * layout view binds and cleared when it unbinds; the others set margins and padding.
 */
package unnamed

import android.content.Context
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.fenlarex.R

object LayoutStyles {
    /** 应用背景样式 */
    fun applyHeaderStyle(baseLayoutHelper: BaseLayoutHelper) {
        baseLayoutHelper.setLayoutViewBindListener(BackgroundHelper(R.drawable.bg_work_mental_health))
        baseLayoutHelper.setLayoutViewUnBindListener(LayoutBackgroundClearer())
    }

    /** 应用通用间距 */
    fun applySpacing(
        context: Context,
        baseLayoutHelper: BaseLayoutHelper,
        marginBottom: Int = context.resources.getDimensionPixelSize(R.dimen.dp_6)
    ) {
        // The left and right margins are always dp_12 and the top is dp_6. Only the bottom can be
        // chosen, and it also defaults to dp_6.
        baseLayoutHelper.setMarginLeft(context.resources.getDimensionPixelSize(R.dimen.dp_12))
        baseLayoutHelper.setMarginRight(context.resources.getDimensionPixelSize(R.dimen.dp_12))
        baseLayoutHelper.setMarginTop(context.resources.getDimensionPixelSize(R.dimen.dp_6))
        baseLayoutHelper.setMarginBottom(marginBottom)
    }

    /** 统一设置内边距 */
    fun setPadding(
        baseLayoutHelper: BaseLayoutHelper,
        top: Int,
        right: Int,
        left: Int,
        bottom: Int
    ) {
        // Parameters arrive in the order top, right, left, bottom, not the order they are applied
        // here, so positional callers must follow that order.
        baseLayoutHelper.setPaddingLeft(left)
        baseLayoutHelper.setPaddingRight(right)
        baseLayoutHelper.setPaddingTop(top)
        baseLayoutHelper.setPaddingBottom(bottom)
    }
}
