package unnamed

import com.fenlarex.verify.entity.FreePaymentInfoEntity
import com.fenlarex.verify.entity.UpdateFreePayResultEntity
import io.reactivex.Observable

/**
 * Requests of the low-limit password-free payment (小额免密): its current state and amounts, and
 * switching it off. Paths follow the neighbouring my/setting payment switches
 * (disable_fingerprint_payment, disable_qrcode_payment).
 */
class FreePayRepository {

    fun getFreePaymentInfo(): Observable<FreePaymentInfoEntity> =
        ApiClient.getInstance().request("api/v1/my/setting/free_payment_info", FreePaymentInfoEntity::class.java)

    fun disableFreePay(): Observable<UpdateFreePayResultEntity> =
        ApiClient.getInstance().post("api/v1/my/setting/disable_free_payment", UpdateFreePayResultEntity::class.java)

    /** Opens (isOpen 1) password-free payment up to the chosen amount. */
    fun updateFreePay(isOpen: Int, amount: String): Observable<UpdateFreePayResultEntity> =
        ApiClient.getInstance().post("api/v1/my/setting/update_free_payment",
            mapOf("is_open" to isOpen, "select_amount" to amount), UpdateFreePayResultEntity::class.java)
}
