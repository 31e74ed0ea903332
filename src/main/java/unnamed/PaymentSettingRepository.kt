/*
 * Fetches the payment settings list through the shared ApiClient's request call and returns it as
 * an Observable of PaymentSettingListRsp, keeping no state.
 */
package unnamed

import com.fenlarex.mine.entities.resp.PaymentSettingListRsp
import io.reactivex.Observable

class PaymentSettingRepository : PaymentSettingSource {

    override fun fetchPaymentSettings(): Observable<PaymentSettingListRsp> {
        return ApiClient.getInstance().request(
            "api/v2/my/setting/payment",
            PaymentSettingListRsp::class.java
        )
    }

    companion object {
    }

}
