package unnamed

import android.view.View
import com.alibaba.android.vlayout.layout.BaseLayoutHelper

/**
 * Resets the view drawn behind a floor's items when the layout helper lets go of it: the card
 * background a bind listener set is removed, so a recycled layout view starts blank.
 */
class LayoutBackgroundClearer : BaseLayoutHelper.LayoutViewUnBindListener {

    override fun onUnbind(layoutView: View, baseLayoutHelper: BaseLayoutHelper) {
        layoutView.background = null
    }
}
