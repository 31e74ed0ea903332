/*
 * Reads theme attributes. Each method resolves attrRes in the context's theme, following
 * references, and returns the resolved data either as whole pixels, using the display metrics, or
 * as a float.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

object ThemeAttrUtils {
    fun getThemeDimensionPixelSize(context: Context, attrRes: Int): Int {
        val tv = TypedValue()
        context.theme.resolveAttribute(attrRes, tv, true)
        return TypedValue.complexToDimensionPixelSize(tv.data, context.displayMetrics2)
    }

    fun getThemeFloat(context: Context, attrRes: Int): Float {
        val tv = TypedValue()
        context.theme.resolveAttribute(attrRes, tv, true)
        return tv.float
    }

    val Context.displayMetrics2: DisplayMetrics get() = resources.displayMetrics
}
