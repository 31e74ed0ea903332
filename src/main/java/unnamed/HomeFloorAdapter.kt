/*
 * Home floor adapter that reuses HomeAppsAdapter with the same arguments. It reports view type 22
 * for every position.
 */
package unnamed

import android.content.Context
import com.fenlarex.homepage.entites.HomeFloorContent

/**
 * 首页楼层item adapter
 */
class HomeFloorAdapter(
    val context: Context,
    val trackHelper: TrackEventListener,
    val floorContent: HomeFloorContent
) : HomeAppsAdapter(context, trackHelper, floorContent) {

    override fun getItemViewType(position: Int): Int {
        return 22
    }
}
