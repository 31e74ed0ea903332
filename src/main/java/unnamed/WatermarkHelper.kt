package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.fenlarex.jalvitro.watermark.WatermarkDrawable

/**
 * Lays the enterprise watermark over a page: the user's name and staff number, repeated on slanted
 * rows, on a view that covers the activity's content and takes no touches.
 */
object WatermarkHelper {

    private const val TAG_WATERMARK = "mine_watermark"

    /**
     * Adds the watermark once per activity; a later call only refreshes its text.
     */
    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val profile = UserSession.getInstance().profile
        // A null name or staff number is left out, as on the other watermarked pages.
        val text = listOfNotNull(profile.name, profile.empCode).joinToString(" ")
        val existing = content.findViewWithTag<View>(TAG_WATERMARK)
        if (existing != null) {
            (existing.background as? WatermarkDrawable)?.let {
                it.text = text
                existing.invalidate()
            }
            return
        }
        val watermark = View(activity).apply {
            tag = TAG_WATERMARK
            isClickable = false
            isFocusable = false
            background = WatermarkDrawable(activity).also { it.text = text }
        }
        content.addView(
            watermark,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }
}
