package unnamed

import com.fenlarex.mine.entities.resp.PaymentSettingListRsp

/**
 * Fetches the payment settings list; the response is parsed as PaymentSettingListRsp.
 */
class PaymentSettingRepository : PaymentSettingSource {

    override fun fetchPaymentSettings(): mk4<PaymentSettingListRsp> {
        return ApiClient.getInstance().request(
            "api/v2/my/setting/payment",
            PaymentSettingListRsp::class.java
        )
    }

    companion object {
    }

}
