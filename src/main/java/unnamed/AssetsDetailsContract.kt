/*
 * Pairs an empty model marker with the view contract for an assets-details screen. The view
 * handles loading, content, empty (with a history flag and year), error and data states, and
 * reports its item count.
 */
package unnamed

import com.fenlarex.mine.entities.resp.AssetsDetailsRsp

interface AssetsDetailsContract {
    interface ModelContract

    interface AssetsDetailsView : BaseView {

        fun showLoading()

        fun showContent()

        fun showEmpty(isExistHistory: Boolean, year: String?)

        fun showEmptyOfToastNull()

        fun showError(t: Throwable)

        fun showDeal(assetsDetails: AssetsDetailsRsp)

        fun getViewDataSize(): Int
    }


}
