package unnamed

import android.view.View
import com.fenlarex.jalvitro.watermark.WatermarkDrawable

/**
 * Draws the enterprise watermark (the text repeated on slanted rows) over a view, as its
 * foreground; a later call only changes the text.
 */
object WatermarkDrawer {

    @JvmStatic
    fun draw(view: View, text: String) {
        val watermark = view.foreground as? WatermarkDrawable
            ?: WatermarkDrawable(view.context).also { view.foreground = it }
        watermark.text = text
        view.invalidate()
    }
}
