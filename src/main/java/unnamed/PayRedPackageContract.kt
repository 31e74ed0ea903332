package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.PayRedPackageResp

/**
 * Choosing a red package at checkout: the page shows the packages of the order's asset type, the
 * presenter loads them.
 */
interface PayRedPackageContract {

    interface RedPackageView : BaseView {
        fun onRedPackagesLoaded(payRedPackageResp: PayRedPackageResp)
    }

    interface Presenter {
        fun loadRedPackages(traceId: String, assetType: String, selectedNo: String)
    }
}

/** The red-package page's view, under the name the page implements it by. */
typealias PayRedPackageView = PayRedPackageContract.RedPackageView
