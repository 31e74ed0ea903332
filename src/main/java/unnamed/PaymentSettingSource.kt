package unnamed

import com.fenlarex.mine.entities.resp.PaymentSettingListRsp
import io.reactivex.Observable

/**
 * Source of the payment settings list shown on the payment setting page.
 */
interface PaymentSettingSource {
    fun fetchPaymentSettings(): Observable<PaymentSettingListRsp>
}
