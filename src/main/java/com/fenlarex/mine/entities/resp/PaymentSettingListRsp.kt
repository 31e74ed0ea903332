/*
 * Wraps the payment setting list from one Gson-parsed response.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class PaymentSettingListRsp(
    val list: ArrayList<PaymentSettingEntity>
)
