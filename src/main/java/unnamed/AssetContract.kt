/*
 * Pairs an asset-tab presenter that can set loading with a view that shows assets and ends
 * refreshes.
 */
package unnamed

import com.fenlarex.mine.entities.AssetEntity

interface AssetContract {

    interface Presenter{
        fun setLoading(withLoading: Boolean = false)
    }

    interface AssetTabView : BaseView {
        fun completeRefresh()
        fun showTabData(assets: ArrayList<AssetEntity>)
    }
}
