/*
 * Reuses the message banner adapter for a home floor, giving it a fixed view type and a
 * single-item layout with a background colour and a bottom margin.
 */
package unnamed

import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import android.content.Context
import com.fenlarex.R
import com.fenlarex.homepage.entites.HomeFloorContent

class HomeMessageFloorAdapter(private val mContext: Context,
                          private val mTrackHelper: TrackEventListener,
                          private val mInfo: HomeFloorContent
) : MessageBannerAdapter(mContext, mTrackHelper, mInfo) {

    override fun getItemViewType(p0: Int): Int {
        // Every position reports type 20, so all rows share one holder type.
        return 20
    }

    override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
        val helper = SingleLayoutHelper()
        helper.setBgColor(-1)
        helper.setMarginBottom(mContext.resources.getDimensionPixelSize(R.dimen.dp_8))
        return helper
    }
}
