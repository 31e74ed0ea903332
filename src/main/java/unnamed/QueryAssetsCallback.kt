/*
 * Handles a query-assets response for the cash desk. It hides loading, copies the current
 * selectAssets into the response, stores the response's dataList as paymentAssets, then shows the
 * pay items rebuilt from that state.
 */
package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.rsp.PayInfoRsp
import com.fenlarex.jalvitro.cashdesk.entity.rsp.QueryAssetsRsp
import com.fenlarex.jalvitro.cashdesk.presenter.CashDeskPresenter

class QueryAssetsCallback(private val presenter: CashDeskPresenter) :
    Function1<QueryAssetsRsp, Unit> {
    override fun invoke(data: QueryAssetsRsp) {
        presenter.view.loadingHelper.hideLoading()
        val selectAssets = presenter.payInfo?.selectAssets
        selectAssets?.let { data.selectAssets(it) }
        // This runs before getPayItems so that the rebuilt items see the new assets.
        presenter.payInfo?.paymentAssets = data.dataList
        val dataList = mutableListOf<Any>()
        dataList.addAll(
            presenter.getPayItems(
                presenter.payInfo?.selectPosition() ?: -1
            )
        )
        presenter.view.showListData(dataList)
    }
}
