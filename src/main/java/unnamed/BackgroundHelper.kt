package unnamed

import android.view.View
import androidx.annotation.DrawableRes
import com.alibaba.android.vlayout.layout.BaseLayoutHelper

/**
 * Puts a drawable behind a layout helper's items: sets it as the background of the helper's
 * layout view when that view is bound.
 */
class BackgroundHelper(@DrawableRes private val backgroundRes: Int) : BaseLayoutHelper.LayoutViewBindListener {

    override fun onBind(layoutView: View, baseLayoutHelper: BaseLayoutHelper) {
        layoutView.setBackgroundResource(backgroundRes)
    }
}
