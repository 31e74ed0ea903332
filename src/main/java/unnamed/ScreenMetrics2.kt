package unnamed

import android.content.Context
import com.fenlarex.jalvitro.utils.ScreenUtils

/** The screen size of a context, read when created (floors size their cells from it). */
class ScreenMetrics2 private constructor(context: Context) {

    val screenWidth: Int = ScreenUtils.getInstance().getScreenWidth(context)

    val screenHeight: Int = ScreenUtils.getInstance().getScreenHeight(context)

    companion object {
        @JvmStatic
        fun get(context: Context): ScreenMetrics2 = ScreenMetrics2(context)
    }
}
