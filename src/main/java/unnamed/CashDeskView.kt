/*
 * Lists the callbacks a cash desk presenter makes on its page: order loading, payment
 * verification, third-party payment, status checks, the give-up reasons and finally closing the
 * page.
 */
package unnamed

import com.fenlarex.jalvitro.cashdesk.entity.DoPayEntity
import com.fenlarex.jalvitro.cashdesk.entity.GiveUpReasonResp
import com.fenlarex.jalvitro.cashdesk.entity.PayCheckStatusEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayOrderEntity
import com.fenlarex.jalvitro.cashdesk.entity.PayVerifyEntity

/**
 * 收银台首页：presenter 回调页面的方法
 */
interface CashDeskView : BaseView {

    /** 支付状态查询的结果 */
    fun onPayCheckStatus(payCheckStatusEntity: PayCheckStatusEntity?)

    fun onDialogDismissed()

    fun stopSmsTimer()

    fun showOrderDetail()

    /**
     * showMore's default body only calls this, so a page that overrides just this method also
     * covers the more-payment-methods row.
     */
    fun appendPaymentAssets()

    /** 点了"更多支付方式"那一行：追加其余支付方式 */
    fun showMore() = appendPaymentAssets()

    fun reloadPayOrder(isPaySuccess: Boolean)

    fun onPayOrderLoaded(payOrder: PayOrderEntity)

    /** 订单加载失败：清空按钮、提示和订单信息 */
    fun onPayOrderCleared()

    /** 需要第三方（微信/宝付）继续支付 */
    fun onDoPayEntityLoaded(doPayEntity: DoPayEntity)

    fun onPayVerifyLoaded(payVerify: PayVerifyEntity)

    fun onGiveUpReasonLoaded(giveUpReason: GiveUpReasonResp)

    fun onPayError(errorCode: Int, message: String)

    /** 支付流程结束；paySuccess 为 true 时关闭页面 */
    fun onPageClosed(paySuccess: Boolean)
}
