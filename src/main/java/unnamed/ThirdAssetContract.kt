package unnamed

import com.fenlarex.mine.entities.ThirdAssetItemViewEntity

/**
 * 第三方资产: the page shows an optional balance header and the asset's apps; the presenter loads
 * them and opens the details link.
 */
interface ThirdAssetContract {

    interface View : BaseView {
        /** Opens the details url the last load gave. */
        fun jumpGiveLimitDetail(url: String)

        /** Replaces the shown items with entityList. */
        fun notifyViewDataSetChanged(entityList: MutableList<ThirdAssetItemViewEntity>)

        fun onRefreshComplete()
    }

    interface Presenter {
        fun openDetails()

        fun loadThirdAsset(businessOrgId: Int, showDetailButton: Boolean, showLoading: Boolean)
    }
}
