/*
 * Floor of payment enterprise entries whose index is fixed at 0.
 */
package com.fenlarex.home.entities

class PaymentEnterpriseInfoFloorData(values: MutableList<PaymentEnterpriseInfo>? = null) : FloorInfo<PaymentEnterpriseInfo>(null, 0, values) {
    /**
     * Null when values is null or empty.
     */
    val getPaymentEnterpriseInfo: PaymentEnterpriseInfo?
        get() = values?.firstOrNull()
}
