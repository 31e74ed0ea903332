/*
 * Contract between an auto-deduction screen and its presenter. Presenter requests take an app id
 * and protocol number. The view shows the loaded DeductionDetailAppInfo and has success and
 * failure callbacks for closing and for switching the asset.
 */
package unnamed

import com.fenlarex.mine.entities.resp.DeductionDetailAppInfo

/**
 * 功能描述：自动扣款契约类
 */
interface AutoDeductionContract {

    interface View: BaseView {
        fun showPageUi(deductionDetailEntity: DeductionDetailAppInfo)

        fun closeAutoDeductionServiceSuccess()

        fun closeAutoDeductionServiceFailed()

        fun switchAssetSuccess(selectAssetName: String, selectAssetCode: String)

        fun switchAssetFailed(selectAsset: String)
    }

    interface Presenter {
        fun closeAutoDeduction(appId: String, protocolNumber: String)

        fun loadAppInfo(appId: String, protocolNumber: String)

        fun switchDeductionAsset(appId: String, assetCode: String, protocolNumber: String, selectAssetName: String)

    }

}
