/*
 * Pairs a queried order with its verify session. isPasswordFree is true only when no_auth is
 * exactly 1, so the default 0 or any other value means verification is needed.
 */
package com.fenlarex.jalvitro.pay.verify.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class OrderAndSessionQueryEntity(
    @SerializedName("query_order_response") val orderQueryResponse: NativePayVerifyEntity,
    @SerializedName("verify_session") val verifySession: VerifyResultEntity,
    @SerializedName("no_auth") var noAuth: Int = 0
) : Serializable {
    val isPasswordFree: Boolean
        get() = noAuth == 1
}
