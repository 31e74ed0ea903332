/*
 * Gson-mapped response holding a balance and the value of the JSON key external_code.
 */
package com.fenlarex.mine.entities.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllCanExchangeLimitEntity(
    var balance : Double,
    @SerializedName("external_code")
    var externalCode : String
)
