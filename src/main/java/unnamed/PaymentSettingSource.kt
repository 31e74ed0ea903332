package unnamed

import com.fenlarex.mine.entities.resp.PaymentSettingListRsp

/**
 * Source of the payment settings list shown on the payment setting page.
 */
interface PaymentSettingSource {
    fun fetchPaymentSettings(): mk4<PaymentSettingListRsp>
}
