package unnamed

import android.graphics.Color
import com.tmall.wireless.tangram.structure.BaseCell

/**
 * A colour the cell carries: an {r, g, b, a} object under rgbaKey (a from 0 to 1) wins over a
 * colour string under colorKey. Null when the cell has neither, or the string does not parse.
 */
fun BaseCell<*>.fastGetColor(rgbaKey: String, colorKey: String): Int? {
    val rgba = optJsonObjectParam(rgbaKey)
    if (rgba != null) {
        return Color.argb((rgba.optDouble("a", 1.0) * 255).toInt(), rgba.optInt("r"), rgba.optInt("g"), rgba.optInt("b"))
    }
    val color = optStringParam(colorKey)
    return try {
        if (color.isNullOrEmpty()) null else Color.parseColor(color.trim())
    } catch (e: IllegalArgumentException) {
        null
    }
}
