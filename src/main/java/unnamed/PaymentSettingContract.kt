package unnamed

import com.fenlarex.jalvitro.gatui.views.compound.GatCheckBox
import com.fenlarex.mine.entities.resp.PaymentSettingListRsp

/**
 * View covers the list, empty and error states, and the success or failure of each close action.
 * Presenter loads the list and closes fingerprint payment or password-free payment.
 */
interface PaymentSettingContract {

    interface View : BaseView {
        fun showListData(paymentSettingListRsp: PaymentSettingListRsp)
        fun showEmptyUi()
        fun showErrorUi()
        fun closeFreePaySuccess()
        fun closeFreePayFailed()
        fun closeFingerPrintSuccess(gcbFingerPrint: GatCheckBox, isSystemClear: Boolean)
        fun closeFingerPrintFailed()
    }

    /** The name the payment setting page implements. */
    interface PaymentSettingView : View

    interface Presenter {
        fun loadSettingList()
        fun closeFingerPrint(gcbFingerPrint: GatCheckBox, checked: Boolean)
        fun closeFreePay(closeSuccess: () -> Unit)
    }
}
